/*
 * Client-side proxy for the productivity feature operations: each interface method packs its
 * arguments, in parameter order, into an Object array and forwards them through a WebLogic
 * RemoteReference, then casts the returned value to the declared type. A method descriptor per
 * remote method is built once, in static fields shared by every instance, when the first instance
 * is constructed. Each call pairs its descriptor with the Method at the same index of the shared
 * methods array, so the two must stay aligned. Unchecked exceptions and the declared checked
 * exceptions reach the caller unchanged, while any other Throwable is wrapped in a
 * RemoteRuntimeException.
 */
package com.garderen.as.server.logic.feature;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.authz.client.AuthzAgent;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Set;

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

public final class ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_1033_WLStub
        extends Stub
        implements StubInfoIntf, ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf, BusinessObject {
    
    /**
     * Descriptor for addAgent, bound to methods[1]; like the other md fields it is assigned only
     * inside ensureInitialized and then reused by every instance.
     */
    private static RuntimeMethodDescriptor mdAddAgent;
    
    private static RuntimeMethodDescriptor mdBusinessObjectHandle;
    
    private static RuntimeMethodDescriptor mdCommit;
    
    private static RuntimeMethodDescriptor mdDelete;
    
    private static RuntimeMethodDescriptor mdFind;
    
    private static RuntimeMethodDescriptor mdFindByTypeAndAgent;
    
    private static RuntimeMethodDescriptor mdGc;
    
    private static RuntimeMethodDescriptor mdGetAgents;
    
    private static RuntimeMethodDescriptor mdQueryShortcutContent;
    
    private static RuntimeMethodDescriptor mdRemoveAgent;
    
    private static RuntimeMethodDescriptor mdSelect;
    
    private static RuntimeMethodDescriptor mdSetAgents;
    
    /**
     * Remote methods of the stub's interfaces, in the order Utilities.getRemoteRMIMethods returns
     * them. Each proxy method hard-codes its index here (0 for the business handle through 11 for
     * setAgents), so that order decides which remote method each call reaches.
     */
    private static Method[] methods;
    
    /**
     * Reference every proxy call goes through; it is taken from the StubInfo once in the
     * constructor and never replaced.
     */
    private final RemoteReference remoteRef;
    private final StubInfo stubinfo;
    /**
     * Flipped only as the last step of ensureInitialized, so if building any descriptor throws, it
     * stays false and the next constructor call rebuilds everything from the start.
     */
    private static boolean initialized = false;
    /**
     * Interface class loaded lazily by the first descriptor and reused by the eleven that follow,
     * so Class.forName runs at most once per successful initialization.
     */
    private static Class classRemoteIntf = null;
    
    /**
     * The remote reference must be stored before any proxy method runs, and ensureInitialized must
     * finish before any call reads the static descriptors. Those descriptors take their timeouts
     * and object ID from the StubInfo of the first instance built, and later instances reuse them.
     */
    public ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteImpl_1033_WLStub(StubInfo info) {
        super(info);
        this.stubinfo = info;
        this.remoteRef = this.stubinfo.getRemoteRef();
        // Any Error thrown while loading the interface class surfaces here, so the stub is never
        // handed out half built.
        ensureInitialized(this.stubinfo);
    }

    @Override // weblogic.rmi.internal.StubInfoIntf
    public StubInfo getStubInfo() {
        // Returns the same StubInfo passed to the constructor, not a copy made by this class.
        return this.stubinfo;
    }

    // Builds the method descriptors once; the index order follows the remote interface methods.
    private static synchronized void ensureInitialized(StubInfo stubInfo) {
        if (initialized) {
            return;
        }
        // Every descriptor below indexes this array directly, so it must hold at least twelve
        // methods or construction fails with an ArrayIndexOutOfBoundsException.
        methods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());
        // Each descriptor combines a Method, the remote interface class, four fixed flags, the
        // per-method timeout from the StubInfo and the object ID of the remote reference.
        mdBusinessObjectHandle = new MethodDescriptor(methods[0], 
            classRemoteIntf == null ? (classRemoteIntf = classForName("com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf")) : classRemoteIntf, 
            false, true, false, false, stubInfo.getTimeOut(methods[0]), stubInfo.getRemoteRef().getObjectID());
        mdAddAgent = new MethodDescriptor(methods[1], 
            classRemoteIntf == null ? (classRemoteIntf = classForName("com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf")) : classRemoteIntf, 
            false, true, false, false, stubInfo.getTimeOut(methods[1]), stubInfo.getRemoteRef().getObjectID());
        mdCommit = new MethodDescriptor(methods[2], 
            classRemoteIntf == null ? (classRemoteIntf = classForName("com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf")) : classRemoteIntf, 
            false, true, false, false, stubInfo.getTimeOut(methods[2]), stubInfo.getRemoteRef().getObjectID());
        mdDelete = new MethodDescriptor(methods[3], 
            classRemoteIntf == null ? (classRemoteIntf = classForName("com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf")) : classRemoteIntf, 
            false, true, false, false, stubInfo.getTimeOut(methods[3]), stubInfo.getRemoteRef().getObjectID());
        mdFind = new MethodDescriptor(methods[4], 
            classRemoteIntf == null ? (classRemoteIntf = classForName("com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf")) : classRemoteIntf, 
            false, true, false, false, stubInfo.getTimeOut(methods[4]), stubInfo.getRemoteRef().getObjectID());
        mdFindByTypeAndAgent = new MethodDescriptor(methods[5], 
            classRemoteIntf == null ? (classRemoteIntf = classForName("com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf")) : classRemoteIntf, 
            false, true, false, false, stubInfo.getTimeOut(methods[5]), stubInfo.getRemoteRef().getObjectID());
        mdGc = new MethodDescriptor(methods[6], 
            classRemoteIntf == null ? (classRemoteIntf = classForName("com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf")) : classRemoteIntf, 
            false, true, false, false, stubInfo.getTimeOut(methods[6]), stubInfo.getRemoteRef().getObjectID());
        mdGetAgents = new MethodDescriptor(methods[7], 
            classRemoteIntf == null ? (classRemoteIntf = classForName("com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf")) : classRemoteIntf, 
            false, true, false, false, stubInfo.getTimeOut(methods[7]), stubInfo.getRemoteRef().getObjectID());
        mdQueryShortcutContent = new MethodDescriptor(methods[8], 
            classRemoteIntf == null ? (classRemoteIntf = classForName("com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf")) : classRemoteIntf, 
            false, true, false, false, stubInfo.getTimeOut(methods[8]), stubInfo.getRemoteRef().getObjectID());
        mdRemoveAgent = new MethodDescriptor(methods[9], 
            classRemoteIntf == null ? (classRemoteIntf = classForName("com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf")) : classRemoteIntf, 
            false, true, false, false, stubInfo.getTimeOut(methods[9]), stubInfo.getRemoteRef().getObjectID());
        mdSelect = new MethodDescriptor(methods[10], 
            classRemoteIntf == null ? (classRemoteIntf = classForName("com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf")) : classRemoteIntf, 
            false, true, false, false, stubInfo.getTimeOut(methods[10]), stubInfo.getRemoteRef().getObjectID());
        mdSetAgents = new MethodDescriptor(methods[11], 
            classRemoteIntf == null ? (classRemoteIntf = classForName("com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf")) : classRemoteIntf, 
            false, true, false, false, stubInfo.getTimeOut(methods[11]), stubInfo.getRemoteRef().getObjectID());
        // Set only after all twelve descriptors exist, so a thread that sees true never reads a
        // null descriptor.
        initialized = true;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so
     * ensureInitialized needs no throws clause and the failure reaches the constructor's caller
     * without being caught.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Fetches a business handle for this remote object. It sends an empty argument array with
     * descriptor index 0, and the result is cast to BusinessHandle.
     */
    @Override // weblogic.ejb.spi.BusinessObject
    public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        try {
            Object[] args = new Object[0];
            return (BusinessHandle) this.remoteRef.invoke(null, mdBusinessObjectHandle, args, methods[0]);
        } catch (Error | RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable t) {
            // Keeps the original Throwable as the cause, so the wrapped exception still shows the
            // remote failure.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    /**
     * Sends the feature and the agent, in that order, with descriptor index 1; no result is
     * returned.
     */
    @Override // com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf
    public final void addAgent(ProductivityFeature productivityFeature, AuthzAgent authzAgent) throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = productivityFeature;
            args[1] = authzAgent;
            // The return value of invoke is ignored because the interface method is void.
            this.remoteRef.invoke(null, mdAddAgent, args, methods[1]);
        } catch (Error | RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable t) {
            // Reached only by a checked Throwable other than the four declared types; for example,
            // a checked exception of some other kind thrown during the call arrives wrapped, with
            // that exception as its cause.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    /**
     * Forwards a single feature argument with descriptor index 2; failures arrive as one of the
     * declared exceptions, as an unchecked exception or wrapped as described above.
     */
    @Override // com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf
    public final void commit(ProductivityFeature productivityFeature) throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = productivityFeature;
            this.remoteRef.invoke(null, mdCommit, args, methods[2]);
        } catch (Error | RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    /**
     * Forwards a single feature argument with descriptor index 3, in the same way as commit.
     */
    @Override // com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf
    public final void delete(ProductivityFeature productivityFeature) throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = productivityFeature;
            this.remoteRef.invoke(null, mdDelete, args, methods[3]);
        } catch (Error | RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    /**
     * Sends type then name with descriptor index 4. A null result passes through, because casting
     * null to ProductivityFeature succeeds, while a result of any other type throws
     * ClassCastException, which the first catch rethrows unchanged.
     */
    @Override // com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf
    public final ProductivityFeature find(String type, String name) throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = type;
            args[1] = name;
            return (ProductivityFeature) this.remoteRef.invoke(null, mdFind, args, methods[4]);
        } catch (Error | RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    /**
     * Sends type then agent with descriptor index 5 and returns the result as a raw Set, so the
     * element type is not checked here.
     */
    @Override // com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf
    public final Set findByTypeAndAgent(String type, AuthzAgent authzAgent) throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = type;
            args[1] = authzAgent;
            return (Set) this.remoteRef.invoke(null, mdFindByTypeAndAgent, args, methods[5]);
        } catch (Error | RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    /**
     * Sends no arguments with descriptor index 6; the empty array still has to be passed because
     * invoke takes an argument array on every call.
     */
    @Override // com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf
    public final void gc() throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[0];
            this.remoteRef.invoke(null, mdGc, args, methods[6]);
        } catch (Error | RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    /**
     * Sends one feature with descriptor index 7 and returns the raw Set produced by the remote
     * side.
     */
    @Override // com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf
    public final Set getAgents(ProductivityFeature productivityFeature) throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = productivityFeature;
            return (Set) this.remoteRef.invoke(null, mdGetAgents, args, methods[7]);
        } catch (Error | RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    /**
     * The only three-argument call, using descriptor index 8: query, request parameters and object
     * type ref go into slots 0 to 2, and the result comes back as a raw List.
     */
    @Override // com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf
    public final List queryShortcutContent(Query query, AsObjectRequestParameters asObjectRequestParameters, ObjectTypeRef objectTypeRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = query;
            args[1] = asObjectRequestParameters;
            args[2] = objectTypeRef;
            return (List) this.remoteRef.invoke(null, mdQueryShortcutContent, args, methods[8]);
        } catch (Error | RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    /**
     * Mirrors addAgent with descriptor index 9: the feature goes in slot 0 and the agent in slot
     * 1.
     */
    @Override // com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf
    public final void removeAgent(ProductivityFeature productivityFeature, AuthzAgent authzAgent) throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = productivityFeature;
            args[1] = authzAgent;
            this.remoteRef.invoke(null, mdRemoveAgent, args, methods[9]);
        } catch (Error | RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    /**
     * Sends the type string and the given Set with descriptor index 10, and returns the Set
     * produced by the remote side as a raw Set.
     */
    @Override // com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf
    public final Set select(String type, Set set) throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = type;
            args[1] = set;
            return (Set) this.remoteRef.invoke(null, mdSelect, args, methods[10]);
        } catch (Error | RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }

    /**
     * Sends the feature and the Set with descriptor index 11; as with the other void calls, the
     * value returned by invoke is discarded.
     */
    @Override // com.garderen.as.server.logic.feature.ProductivityFeatureOps_52w4ny_IProductivityFeatureOpsRemoteIntf
    public final void setAgents(ProductivityFeature productivityFeature, Set set) throws AuthorizationException, ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = productivityFeature;
            args[1] = set;
            this.remoteRef.invoke(null, mdSetAgents, args, methods[11]);
        } catch (Error | RuntimeException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
}
