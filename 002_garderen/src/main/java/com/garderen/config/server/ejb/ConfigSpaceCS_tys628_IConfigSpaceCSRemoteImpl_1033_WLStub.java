/*
 * Client-side proxy for the remote configuration-space interface. Each interface method packs its
 * parameters into an Object array and hands them to the RemoteReference obtained from the
 * StubInfo, together with a per-method descriptor and a reflective Method. The descriptors and the
 * Method array are static. The first constructor call builds them once, under a class-level lock,
 * and later instances reuse them. Each call picks its descriptor and its Method by a fixed index
 * into that array, so the index a method passes must match the one its descriptor was built from.
 * Errors, runtime exceptions and the declared checked exceptions reach the caller unchanged, and
 * any other Throwable is wrapped in an unchecked RemoteRuntimeException.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigExportXMLControl;
import com.garderen.config.client.common.IConfigImportXMLControl;
import com.garderen.config.client.data.ClobberResult;
import com.garderen.config.client.data.ConfigFile;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeRelation;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVariable;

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
 * Extends Stub and implements StubInfoIntf, so the StubInfo it was built from can be read back,
 * and also implements the remote interface and BusinessObject. The class is final and every
 * forwarding method is final, so no subclass can change how calls are routed.
 */
public final class ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf, BusinessObject {
    /**
     * One descriptor per remote operation, 39 in all from getBusinessObjectHandleMethod through
     * setVariablesMethod. ensureInitialized fills each one from the matching slot of methods. They
     * stay null until the first instance is constructed, so nothing may read them before then.
     */
    private static RuntimeMethodDescriptor getBusinessObjectHandleMethod;
    private static RuntimeMethodDescriptor clobberNodeMethod;
    private static RuntimeMethodDescriptor commitMethod;
    private static RuntimeMethodDescriptor createAgentAssociationMethod;
    private static RuntimeMethodDescriptor createAssociationMethod;
    /**
     * The createAssociation overload that also takes flags needs its own descriptor, apart from
     * createAssociationMethod, because the two overloads are distinct Method objects at slots 4
     * and 5.
     */
    private static RuntimeMethodDescriptor createAssociationWithFlagsMethod;
    private static RuntimeMethodDescriptor createNodeMethod;
    private static RuntimeMethodDescriptor createNodesMethod;
    private static RuntimeMethodDescriptor deleteAgentAssociationMethod;
    private static RuntimeMethodDescriptor deleteAssociationMethod;
    private static RuntimeMethodDescriptor deleteNodeMethod;
    private static RuntimeMethodDescriptor deleteVariableMethod;
    private static RuntimeMethodDescriptor exportNodeXMLMethod;
    private static RuntimeMethodDescriptor getAllNodeRelationshipsMethod;
    private static RuntimeMethodDescriptor getAllNodesRelatedFromMethod;
    private static RuntimeMethodDescriptor getAllNodesRelatedToMethod;
    private static RuntimeMethodDescriptor getAllProcessNodesMethod;
    private static RuntimeMethodDescriptor getChangedProcessNodesMethod;
    private static RuntimeMethodDescriptor getChangedVarsMethod;
    private static RuntimeMethodDescriptor getChildNodesMethod;
    private static RuntimeMethodDescriptor getConfigFileBundleMethod;
    private static RuntimeMethodDescriptor getConfigFileForProcessNodeMethod;
    private static RuntimeMethodDescriptor getConfigFileNodesMethod;
    private static RuntimeMethodDescriptor getNodeMethod;
    private static RuntimeMethodDescriptor getNodePathsRelatedFromMethod;
    private static RuntimeMethodDescriptor getNodePathsRelatedToMethod;
    private static RuntimeMethodDescriptor getNodesMethod;
    private static RuntimeMethodDescriptor getProcessNodePathMethod;
    private static RuntimeMethodDescriptor getVarPathsUsedByNodeMethod;
    private static RuntimeMethodDescriptor getVariableMethod;
    /**
     * The getVariables overload that takes a path needs its own descriptor, apart from
     * getVariablesMethod below it, because the two overloads sit at slots 30 and 31 with different
     * argument lists.
     */
    private static RuntimeMethodDescriptor getVariablesWithPathMethod;
    private static RuntimeMethodDescriptor getVariablesMethod;
    private static RuntimeMethodDescriptor importNodeXMLMethod;
    private static RuntimeMethodDescriptor pushMethod;
    private static RuntimeMethodDescriptor removeMethod;
    private static RuntimeMethodDescriptor revertMethod;
    private static RuntimeMethodDescriptor setConfigFileMethod;
    private static RuntimeMethodDescriptor setVariableMethod;
    private static RuntimeMethodDescriptor setVariablesMethod;
    /**
     * Remote methods of the stub's interfaces, as returned by Utilities.getRemoteRMIMethods. The
     * stub builds descriptors from this array and also passes its entries to invoke, using indexes
     * 0 to 38. The array must therefore hold at least 39 entries, in the order the descriptor
     * assignments expect.
     */
    private static Method[] methods;
    /**
     * Per-instance reference taken from the StubInfo at construction. Every forwarding method
     * sends its call through this field and never goes back to the StubInfo, so each stub targets
     * whatever object its own reference designates.
     */
    private final RemoteReference remoteRef;
    /**
     * Class of the remote interface. It is loaded by name on first use inside ensureInitialized
     * and reused for every later descriptor, and it is static, so all instances share it.
     */
    private static Class remoteIntfClass;
    /**
     * Kept so that getStubInfo can hand back exactly the object the constructor received.
     */
    private final StubInfo stubinfo;
    /**
     * Guards ensureInitialized and is set to true only after all 39 descriptors are assigned. If
     * any assignment throws, the flag stays false and the next constructor call retries the whole
     * build from the start.
     */
    private static boolean initialized;

    /**
     * The order here matters. remoteRef is read from the StubInfo first, then ensureInitialized
     * runs. The forwarding methods read the static descriptors, so running the build inside the
     * constructor means any stub whose constructor returned finds them set. If the build throws,
     * the constructor fails and no usable instance exists.
     */
    public ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub(final StubInfo stubInfo) {
        super(stubInfo);
        this.stubinfo = stubInfo;
        // Stored in a final field. The forwarding methods use only this copy, so a StubInfo whose
        // reference changed later would not affect an existing stub.
        this.remoteRef = this.stubinfo.getRemoteRef();
        // Passes this instance's StubInfo, but only the first StubInfo to reach a completed build
        // is used. The per-method timeouts and the object ID stored in the shared descriptors
        // therefore come from that first stub and apply to every later one.
        ensureInitialized(this.stubinfo);
    }

    /**
     * Returns the field set in the constructor directly, the same object that was passed in.
     */
    public StubInfo getStubInfo() {
        return this.stubinfo;
    }
    
    // Builds the shared method descriptors once for all stub instances.
    private static synchronized void ensureInitialized(final StubInfo si) {
        // Once an earlier call has completed the full build, later calls return here without
        // touching any static field. The method is synchronized on the class, so two constructors
        // racing on first use cannot build the descriptors twice.
        if (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.initialized) {
            return;
        }
        // Fetched first because every following statement indexes into this array. If it held
        // fewer than 39 methods, a later line would throw ArrayIndexOutOfBoundsException and leave
        // initialized false.
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods = Utilities.getRemoteRMIMethods(si.getInterfaces());
        // Each descriptor combines the Method at one slot with the remote interface class, the
        // timeout StubInfo reports for that same Method, and the remote object's ID. The
        // conditional loads the interface class by name only while remoteIntfClass is still null.
        // On a first build this line performs the load, and every line after it reuses the cached
        // class.
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getBusinessObjectHandleMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[0], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[0]), si.getRemoteRef().getObjectID());
        // Slot 1 backs clobberNode. clobberNode passes the same slot number to invoke, so the
        // number written here and the number used there must be changed together.
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.clobberNodeMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[1], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[1]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.commitMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[2], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[2]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.createAgentAssociationMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[3], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[3]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.createAssociationMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[4], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[4]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.createAssociationWithFlagsMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[5], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[5]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.createNodeMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[6], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[6]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.createNodesMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[7], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[7]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.deleteAgentAssociationMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[8], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[8]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.deleteAssociationMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[9], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[9]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.deleteNodeMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[10], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[10]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.deleteVariableMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[11], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[11]), si.getRemoteRef().getObjectID());
        // Slot 12 backs exportNodeXML, the only operation here whose parameters include an export
        // control object.
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.exportNodeXMLMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[12], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[12]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getAllNodeRelationshipsMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[13], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[13]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getAllNodesRelatedFromMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[14], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[14]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getAllNodesRelatedToMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[15], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[15]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getAllProcessNodesMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[16], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[16]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getChangedProcessNodesMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[17], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[17]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getChangedVarsMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[18], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[18]), si.getRemoteRef().getObjectID());
        // Slot 19 backs getChildNodes, whose three arguments mix strings and a boxed flag.
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getChildNodesMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[19], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[19]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getConfigFileBundleMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[20], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[20]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getConfigFileForProcessNodeMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[21], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[21]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getConfigFileNodesMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[22], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[22]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getNodeMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[23], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[23]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getNodePathsRelatedFromMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[24], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[24]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getNodePathsRelatedToMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[25], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[25]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getNodesMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[26], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[26]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getProcessNodePathMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[27], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[27]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getVarPathsUsedByNodeMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[28], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[28]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getVariableMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[29], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[29]), si.getRemoteRef().getObjectID());
        // Slot 30 backs the path-taking getVariables overload, one position ahead of the flag-only
        // overload at slot 31.
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getVariablesWithPathMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[30], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[30]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getVariablesMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[31], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[31]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.importNodeXMLMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[32], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[32]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.pushMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[33], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[33]), si.getRemoteRef().getObjectID());
        // Slot 34 backs remove, one of the operations that take no arguments.
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.removeMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[34], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[34]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.revertMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[35], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[35]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.setConfigFileMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[36], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[36]), si.getRemoteRef().getObjectID());
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.setVariableMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[37], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[37]), si.getRemoteRef().getObjectID());
        // Slot 38 is the highest index used, which is why methods must contain at least 39
        // entries.
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.setVariablesMethod = new MethodDescriptor(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[38], (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass == null) ? (ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf")) : ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.remoteIntfClass, false, true, false, false, si.getTimeOut(ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[38]), si.getRemoteRef().getObjectID());
        // Set only after every descriptor above is assigned. After this no later call rebuilds
        // anything, so a descriptor assignment added below this line would never run once the flag
        // is true.
        ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.initialized = true;
    }
    
    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, an Error, so
     * ensureInitialized can call this without declaring a checked exception. The message is
     * carried over, but the original exception is not attached as a cause.
     */
    static Class loadClass(final String className) {
        try {
            // The one-argument Class.forName resolves the name with the loader that defined this
            // stub class and initializes the loaded class.
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Takes no parameters, so an empty array is sent, and the reply from slot 0 is cast to
     * BusinessHandle. Only RemoteException is declared here, so unlike the other operations there
     * is no ConfigException branch.
     */
    public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        try {
            final Object[] args = new Object[0];
            // A null reply passes the cast and is returned as null. A reply of another type raises
            // ClassCastException inside the try, and the RuntimeException branch rethrows it
            // unchanged.
            return (BusinessHandle)this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getBusinessObjectHandleMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[0]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Sends nodePath as the only element and casts the reply to ClobberResult. The stub checks
     * nothing itself, so a null nodePath is sent as a null element.
     */
    public final ClobberResult clobberNode(final String nodePath) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = nodePath;
            return (ClobberResult)this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.clobberNodeMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[1]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * The primitive flag must be boxed into a Boolean because args is an Object array. The reply
     * from slot 2 is cast to ConfigStatus.
     */
    public final ConfigStatus commit(final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = new Boolean(flag);
            return (ConfigStatus)this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.commitMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[2]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * The three strings go out in parameter order: agentPath, nodePath, relationName. The remote
     * side sees them only by position, so reordering the assignments would swap their meaning. The
     * method returns nothing, so whatever invoke yields is discarded.
     */
    public final void createAgentAssociation(final String agentPath, final String nodePath, final String relationName) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[3];
            args[0] = agentPath;
            args[1] = nodePath;
            args[2] = relationName;
            this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.createAgentAssociationMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[3]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Forwards fromPath, toPath and the ConfigRelation through createAssociationMethod at slot 4.
     * The overload below, which also takes flags, uses a different descriptor and slot.
     */
    public final void createAssociation(final String fromPath, final String toPath, final ConfigRelation configRelation) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[3];
            args[0] = fromPath;
            args[1] = toPath;
            args[2] = configRelation;
            this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.createAssociationMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[4]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Four-argument overload. It keeps the same first three positions as the overload above,
     * appends configRelationFlags at position 3 and is sent through slot 5.
     */
    public final void createAssociation(final String fromPath, final String toPath, final ConfigRelation configRelation, final ConfigRelationFlags configRelationFlags) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[4];
            args[0] = fromPath;
            args[1] = toPath;
            args[2] = configRelation;
            args[3] = configRelationFlags;
            this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.createAssociationWithFlagsMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[5]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Sends one ConfigNode through slot 6 and returns nothing.
     */
    public final void createNode(final ConfigNode configNode) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = configNode;
            this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.createNodeMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[6]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * The whole ConfigNode array fills a single position in args and is not spread out. args
     * therefore always has length 1, whatever the array's length, including an empty or null
     * array.
     */
    public final void createNodes(final ConfigNode[] nodes) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = nodes;
            this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.createNodesMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[7]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Two positional string arguments through slot 8. Unlike createAgentAssociation, no relation
     * name is sent.
     */
    public final void deleteAgentAssociation(final String agentPath, final String nodePath) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[2];
            args[0] = agentPath;
            args[1] = nodePath;
            this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.deleteAgentAssociationMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[8]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Uses the same argument order as the three-argument createAssociation but goes through slot
     * 9.
     */
    public final void deleteAssociation(final String fromPath, final String toPath, final ConfigRelation configRelation) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[3];
            args[0] = fromPath;
            args[1] = toPath;
            args[2] = configRelation;
            this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.deleteAssociationMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[9]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * A single path argument through slot 10, with no return value.
     */
    public final void deleteNode(final String nodePath) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = nodePath;
            this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.deleteNodeMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[10]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * A single variable path through slot 11, with no return value.
     */
    public final void deleteVariable(final String variablePath) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = variablePath;
            this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.deleteVariableMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[11]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Sends nodePath and the export control object, and casts the reply from slot 12 to String.
     */
    public final String exportNodeXML(final String nodePath, final IConfigExportXMLControl configExportXMLControl) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[2];
            args[0] = nodePath;
            args[1] = configExportXMLControl;
            return (String)this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.exportNodeXMLMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[12]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * The boxed flag is the only argument. The reply from slot 13 is cast to a ConfigNodeRelation
     * array, so an array of an unrelated element type, such as Object[], would fail the cast with
     * ClassCastException.
     */
    public final ConfigNodeRelation[] getAllNodeRelationships(final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = new Boolean(flag);
            return (ConfigNodeRelation[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getAllNodeRelationshipsMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[13]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * nodePath goes at position 0 and the boxed flag at position 1. Goes through slot 14 and
     * replies with a ConfigNodeRelation array.
     */
    public final ConfigNodeRelation[] getAllNodesRelatedFrom(final String nodePath, final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[2];
            args[0] = nodePath;
            args[1] = new Boolean(flag);
            return (ConfigNodeRelation[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getAllNodesRelatedFromMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[14]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Same argument layout as getAllNodesRelatedFrom but routed through slot 15. The two differ
     * only in which descriptor and Method reach the remote side.
     */
    public final ConfigNodeRelation[] getAllNodesRelatedTo(final String nodePath, final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[2];
            args[0] = nodePath;
            args[1] = new Boolean(flag);
            return (ConfigNodeRelation[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getAllNodesRelatedToMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[15]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * No parameters, so an empty args array goes out. The reply from slot 16 is a String array.
     */
    public final String[] getAllProcessNodes() throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[0];
            return (String[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getAllProcessNodesMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[16]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * The boxed flag is the only argument. The reply from slot 17 is a String array.
     */
    public final String[] getChangedProcessNodes(final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = new Boolean(flag);
            return (String[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getChangedProcessNodesMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[17]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * The boxed flag is the only argument. The reply from slot 18 is cast to a ConfigVariable
     * array.
     */
    public final ConfigVariable[] getChangedVars(final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = new Boolean(flag);
            return (ConfigVariable[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getChangedVarsMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[18]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Mixed argument types: two strings, then the boxed flag at position 2. The reply from slot 19
     * is cast to a ConfigNode array.
     */
    public final ConfigNode[] getChildNodes(final String parentPath, final String filter, final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[3];
            args[0] = parentPath;
            args[1] = filter;
            args[2] = new Boolean(flag);
            return (ConfigNode[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getChildNodesMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[19]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * name is the only argument. Goes through slot 20, and the reply is cast to ConfigFileBundle.
     */
    public final ConfigFileBundle getConfigFileBundle(final String name) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = name;
            return (ConfigFileBundle)this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getConfigFileBundleMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[20]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Sends the processNode string through slot 21 and casts the reply to ConfigFile.
     * getConfigFileNodes below accepts a ConfigFile, so the value returned here has the type that
     * method expects.
     */
    public final ConfigFile getConfigFileForProcessNode(final String processNode) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = processNode;
            return (ConfigFile)this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getConfigFileForProcessNodeMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[21]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Takes a whole ConfigFile object rather than a path. Goes through slot 22, and the reply is a
     * String array.
     */
    public final String[] getConfigFileNodes(final ConfigFile configFile) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = configFile;
            return (String[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getConfigFileNodesMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[22]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * nodePath is the only argument. Goes through slot 23, and the reply is cast to ConfigNode.
     */
    public final ConfigNode getNode(final String nodePath) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = nodePath;
            return (ConfigNode)this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getNodeMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[23]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Together with getNodePathsRelatedTo, this has the largest argument list: four positions, the
     * last a boxed flag. Goes through slot 24 and replies with a String array.
     */
    public final String[] getNodePathsRelatedFrom(final String nodePath, final String filter, final ConfigRelation configRelation, final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[4];
            args[0] = nodePath;
            args[1] = filter;
            args[2] = configRelation;
            args[3] = new Boolean(flag);
            return (String[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getNodePathsRelatedFromMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[24]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Same four-position layout as getNodePathsRelatedFrom, routed through slot 25 instead.
     */
    public final String[] getNodePathsRelatedTo(final String nodePath, final String filter, final ConfigRelation configRelation, final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[4];
            args[0] = nodePath;
            args[1] = filter;
            args[2] = configRelation;
            args[3] = new Boolean(flag);
            return (String[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getNodePathsRelatedToMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[25]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * The boxed flag is the only argument. Goes through slot 26, and the reply is a ConfigNode
     * array.
     */
    public final ConfigNode[] getNodes(final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = new Boolean(flag);
            return (ConfigNode[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getNodesMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[26]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * processNode is the only argument. Goes through slot 27, and the reply is cast to String.
     */
    public final String getProcessNodePath(final String processNode) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = processNode;
            return (String)this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getProcessNodePathMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[27]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Sends nodePath plus the boxed flag. Goes through slot 28, and the reply is a String array.
     */
    public final String[] getVarPathsUsedByNode(final String nodePath, final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[2];
            args[0] = nodePath;
            args[1] = new Boolean(flag);
            return (String[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getVarPathsUsedByNodeMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[28]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Sends variablePath plus the boxed flag. Goes through slot 29, and the reply is cast to a
     * single ConfigVariable rather than an array.
     */
    public final ConfigVariable getVariable(final String variablePath, final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[2];
            args[0] = variablePath;
            args[1] = new Boolean(flag);
            return (ConfigVariable)this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getVariableMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[29]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * This path-taking overload uses getVariablesWithPathMethod at slot 30, with the flag boxed at
     * position 1.
     */
    public final ConfigVariable[] getVariables(final String path, final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[2];
            args[0] = path;
            args[1] = new Boolean(flag);
            return (ConfigVariable[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getVariablesWithPathMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[30]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * This overload has no path and uses getVariablesMethod at slot 31, with the boxed flag at
     * position 0. The two overloads cannot share a descriptor, even though both return
     * ConfigVariable arrays.
     */
    public final ConfigVariable[] getVariables(final boolean flag) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = new Boolean(flag);
            return (ConfigVariable[])this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.getVariablesMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[31]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Three arguments: parentPath, xml and the import control. Goes through slot 32, and the reply
     * is cast to ConfigNode.
     */
    public final ConfigNode importNodeXML(final String parentPath, final String xml, final IConfigImportXMLControl configImportXMLControl) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[3];
            args[0] = parentPath;
            args[1] = xml;
            args[2] = configImportXMLControl;
            return (ConfigNode)this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.importNodeXMLMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[32]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * No parameters. Goes through slot 33, and like commit and revert it casts the reply to
     * ConfigStatus.
     */
    public final ConfigStatus push() throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[0];
            return (ConfigStatus)this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.pushMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[33]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * No parameters and no return value; goes through slot 34. It changes none of the stub's own
     * fields, so the instance keeps the same reference and descriptors afterwards.
     */
    public final void remove() throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[0];
            this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.removeMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[34]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * No parameters. Goes through slot 35, and the reply is cast to ConfigStatus.
     */
    public final ConfigStatus revert() throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[0];
            return (ConfigStatus)this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.revertMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[35]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * A single ConfigFile through slot 36, with no return value.
     */
    public final void setConfigFile(final ConfigFile configFile) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = configFile;
            this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.setConfigFileMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[36]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * A single ConfigVariable through slot 37, with no return value.
     */
    public final void setVariable(final ConfigVariable configVariable) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[1];
            args[0] = configVariable;
            this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.setVariableMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[37]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * The last operation, at slot 38, the highest index the descriptors use. The path and the
     * whole variable array each take one position, so args has length 2 whatever the array holds.
     */
    public final void setVariables(final String path, final ConfigVariable[] variables) throws ConfigException, RemoteException {
        try {
            final Object[] args = new Object[2];
            args[0] = path;
            args[1] = variables;
            this.remoteRef.invoke(null, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.setVariablesMethod, args, ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_1033_WLStub.methods[38]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (ConfigException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            // Every operation wraps with the same fixed message, so only the attached cause tells
            // which failure occurred.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
}
