/*
 * A client-side proxy that forwards the calls it declares for WfDefinition, FileItem, ProjectItem,
 * CMSObject, EJBObject and EntityEJBObjectIntf to one remote object through a WebLogic
 * RemoteReference. The first constructor to run calls a synchronized static setup. That setup
 * lists the remote methods from the stub info's interfaces and builds one RuntimeMethodDescriptor
 * per method, each tied to a fixed index in the shared methods array. Each wrapper packs its
 * parameters into an Object array in declaration order, boxes primitives, calls invoke with its
 * descriptor and matching Method, and casts the reply to its return type. Errors, runtime
 * exceptions and declared exceptions pass through unchanged; any other Throwable is wrapped in
 * RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.client.ejb.ProjectItem;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

public final class WfDefinition_o130uk_EOImpl_1033_WLStub extends Stub implements StubInfoIntf, WfDefinition, FileItem, ProjectItem, CMSObject, EJBObject, EntityEJBObjectIntf {
    /**
     * The stub info given to the constructor. It supplies the remote reference, the interface list
     * and the per-method timeouts, and getStubInfo returns it.
     */
    private final StubInfo stubinfo;
    /**
     * The remote reference, read from the stub info once at construction. Every wrapper sends its
     * call through it, so a stub stays bound to one remote object for its whole life.
     */
    private final RemoteReference remoteRef;
    /**
     * Guards the one-time static setup in ensureInitialized. It turns true only after all 57
     * descriptors are assigned. If setup throws partway, it stays false and the next constructor
     * runs the whole setup again.
     */
    private static boolean initialized = false;
    /**
     * The remote method table shared by all instances. Each wrapper passes the entry at its own
     * fixed index to invoke, next to the descriptor built from that same entry. The index in a
     * wrapper and the index in ensureInitialized must always match, or a call would pair one
     * method's descriptor with another's Method.
     */
    private static Method[] methods = null;
    /**
     * Descriptor for addDefaultWorkflow, built from index 0. Like every descriptor field below, it
     * is static and built once. It therefore carries the timeout and object ID read from whichever
     * stub info first completed ensureInitialized, and later instances reuse it as is.
     */
    private static RuntimeMethodDescriptor addDefaultWorkflowDescriptor;
    /**
     * The WfDefinition Class, loaded by name the first time ensureInitialized needs it and then
     * reused for every later descriptor. Nothing resets it, so a later retry of the setup after a
     * failure also reuses it once it has been set.
     */
    private static Class wfDefinitionClass;
    private static RuntimeMethodDescriptor addNoteDescriptor;
    private static RuntimeMethodDescriptor addSnapshotCommentDescriptor;
    private static RuntimeMethodDescriptor addSnapshotLabelDescriptor;
    private static RuntimeMethodDescriptor addTaxonomyAssociationsDescriptor;
    private static RuntimeMethodDescriptor canModifyTaxonomyAssociationsDescriptor;
    private static RuntimeMethodDescriptor clearDefaultWorkflowDescriptor;
    private static RuntimeMethodDescriptor createLabelledSnapshotDescriptor;
    private static RuntimeMethodDescriptor createLabelledSnapshotWithTextDescriptor;
    private static RuntimeMethodDescriptor createScheduledWorkflowFullDescriptor;
    private static RuntimeMethodDescriptor createScheduledWorkflowShortDescriptor;
    private static RuntimeMethodDescriptor createSnapshotDescriptor;
    private static RuntimeMethodDescriptor createSnapshotWithLabelDescriptor;
    private static RuntimeMethodDescriptor deleteSnapshotDescriptor;
    private static RuntimeMethodDescriptor deleteSnapshotByLabelDescriptor;
    private static RuntimeMethodDescriptor getAllDefaultsDescriptor;
    private static RuntimeMethodDescriptor getBundleDescriptor;
    private static RuntimeMethodDescriptor getCapabilitiesForCurrentUserDescriptor;
    private static RuntimeMethodDescriptor getCapabilitiesForUserDescriptor;
    private static RuntimeMethodDescriptor getEJBHomeDescriptor;
    private static RuntimeMethodDescriptor getHandleDescriptor;
    private static RuntimeMethodDescriptor getIdDescriptor;
    private static RuntimeMethodDescriptor getPrimaryKeyDescriptor;
    private static RuntimeMethodDescriptor getProcessMgrDescriptor;
    private static RuntimeMethodDescriptor getScheduledCountDescriptor;
    private static RuntimeMethodDescriptor getScheduledWorkflowsDescriptor;
    private static RuntimeMethodDescriptor hasActiveProcessesDescriptor;
    private static RuntimeMethodDescriptor hasAncestorDescriptor;
    private static RuntimeMethodDescriptor importDefinitionDescriptor;
    private static RuntimeMethodDescriptor isIdenticalDescriptor;
    private static RuntimeMethodDescriptor isImportedDescriptor;
    private static RuntimeMethodDescriptor lockDescriptor;
    private static RuntimeMethodDescriptor objectUpdatedDescriptor;
    private static RuntimeMethodDescriptor objectUpdatedWithChangeDescriptor;
    private static RuntimeMethodDescriptor objectUpdatedWithFlagDescriptor;
    private static RuntimeMethodDescriptor objectUpdatedWithTwoFlagsDescriptor;
    private static RuntimeMethodDescriptor objectUpdatedWithFlagsAndIdDescriptor;
    private static RuntimeMethodDescriptor removeDescriptor;
    private static RuntimeMethodDescriptor removeWithFlagDescriptor;
    private static RuntimeMethodDescriptor removeAllTaxonomyAssociationsDescriptor;
    private static RuntimeMethodDescriptor removeNoteDescriptor;
    private static RuntimeMethodDescriptor removeScheduledWorkflowDescriptor;
    private static RuntimeMethodDescriptor removeSnapshotLabelDescriptor;
    private static RuntimeMethodDescriptor removeTaxonomyAssociationsDescriptor;
    private static RuntimeMethodDescriptor replaceNoteDescriptor;
    private static RuntimeMethodDescriptor restoreSnapshotDescriptor;
    private static RuntimeMethodDescriptor restoreSnapshotWithFlagDescriptor;
    private static RuntimeMethodDescriptor restoreSnapshotByLabelDescriptor;
    private static RuntimeMethodDescriptor restoreSnapshotByLabelWithFlagDescriptor;
    private static RuntimeMethodDescriptor setBundleDescriptor;
    private static RuntimeMethodDescriptor setBundleWithFlagDescriptor;
    private static RuntimeMethodDescriptor setPrimaryKeyDescriptor;
    private static RuntimeMethodDescriptor startDefaultWorkflowDescriptor;
    private static RuntimeMethodDescriptor startScheduledWorkflowDescriptor;
    private static RuntimeMethodDescriptor synchronizeDescriptor;
    private static RuntimeMethodDescriptor unimportDefinitionDescriptor;
    /**
     * Descriptor for unlock, built from index 56, the highest index the setup reads. A methods
     * array with fewer than 57 entries makes setup fail with ArrayIndexOutOfBoundsException, and
     * initialized is never set.
     */
    private static RuntimeMethodDescriptor unlockDescriptor;

    /**
     * Binds the new stub to one remote object and makes sure the shared descriptors exist. The
     * superclass constructor runs first, as Java requires, then the two final fields are set, then
     * the static setup runs. After the first successful run, the setup returns at once.
     */
    public WfDefinition_o130uk_EOImpl_1033_WLStub(StubInfo stubinfo) {
        super(stubinfo);
        this.stubinfo = stubinfo;
        this.remoteRef = stubinfo.getRemoteRef();
        // The argument is passed instead of the fields. Setup therefore reads this stub info's
        // interfaces, timeouts and object ID, but only if no earlier stub has already finished
        // setup.
        ensureInitialized(stubinfo);
    }

    /**
     * Returns the same stub info object given to the constructor, as StubInfoIntf requires. No
     * copy is made.
     */
    public StubInfo getStubInfo() {
        return this.stubinfo;
    }

    /**
     * Builds the shared method table and one descriptor per remote method. Because it is static
     * synchronized, concurrent constructors take turns on the class lock. Only the first one
     * through runs the body; the rest see initialized as true and return. Each descriptor gets the
     * WfDefinition class, the same four boolean settings, the timeout the stub info reports for
     * that Method, and the remote reference's object ID.
     */
    private static synchronized void ensureInitialized(StubInfo stubinfo) {
        if (!initialized) {
            // The order of this array sets every index that follows. The assignments below treat
            // it as sorted by method name with overloads next to each other; for example,
            // createSnapshot() is at 11 and createSnapshot(String) at 12. A change to the remote
            // interfaces that shifts this order must be matched both here and in the wrappers.
            methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
            // The conditional loads WfDefinition only when wfDefinitionClass is still null, which
            // happens on this first line; later lines find it cached. If loading fails,
            // classForName throws NoClassDefFoundError, no later assignment runs, and initialized
            // stays false.
            addDefaultWorkflowDescriptor = new MethodDescriptor(methods[0], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[0]), stubinfo.getRemoteRef().getObjectID());
            addNoteDescriptor = new MethodDescriptor(methods[1], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[1]), stubinfo.getRemoteRef().getObjectID());
            addSnapshotCommentDescriptor = new MethodDescriptor(methods[2], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[2]), stubinfo.getRemoteRef().getObjectID());
            addSnapshotLabelDescriptor = new MethodDescriptor(methods[3], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[3]), stubinfo.getRemoteRef().getObjectID());
            addTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[4], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[4]), stubinfo.getRemoteRef().getObjectID());
            canModifyTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[5], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[5]), stubinfo.getRemoteRef().getObjectID());
            clearDefaultWorkflowDescriptor = new MethodDescriptor(methods[6], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[6]), stubinfo.getRemoteRef().getObjectID());
            // Overloads get separate descriptors. createLabelledSnapshot(String) uses index 7 and
            // createLabelledSnapshot(String, String) uses index 8. Each wrapper must pass the
            // entry that matches its own parameter list.
            createLabelledSnapshotDescriptor = new MethodDescriptor(methods[7], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[7]), stubinfo.getRemoteRef().getObjectID());
            createLabelledSnapshotWithTextDescriptor = new MethodDescriptor(methods[8], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[8]), stubinfo.getRemoteRef().getObjectID());
            createScheduledWorkflowFullDescriptor = new MethodDescriptor(methods[9], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[9]), stubinfo.getRemoteRef().getObjectID());
            createScheduledWorkflowShortDescriptor = new MethodDescriptor(methods[10], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[10]), stubinfo.getRemoteRef().getObjectID());
            createSnapshotDescriptor = new MethodDescriptor(methods[11], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[11]), stubinfo.getRemoteRef().getObjectID());
            createSnapshotWithLabelDescriptor = new MethodDescriptor(methods[12], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[12]), stubinfo.getRemoteRef().getObjectID());
            deleteSnapshotDescriptor = new MethodDescriptor(methods[13], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[13]), stubinfo.getRemoteRef().getObjectID());
            deleteSnapshotByLabelDescriptor = new MethodDescriptor(methods[14], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[14]), stubinfo.getRemoteRef().getObjectID());
            getAllDefaultsDescriptor = new MethodDescriptor(methods[15], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[15]), stubinfo.getRemoteRef().getObjectID());
            getBundleDescriptor = new MethodDescriptor(methods[16], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[16]), stubinfo.getRemoteRef().getObjectID());
            getCapabilitiesForCurrentUserDescriptor = new MethodDescriptor(methods[17], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[17]), stubinfo.getRemoteRef().getObjectID());
            getCapabilitiesForUserDescriptor = new MethodDescriptor(methods[18], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[18]), stubinfo.getRemoteRef().getObjectID());
            getEJBHomeDescriptor = new MethodDescriptor(methods[19], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[19]), stubinfo.getRemoteRef().getObjectID());
            getHandleDescriptor = new MethodDescriptor(methods[20], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[20]), stubinfo.getRemoteRef().getObjectID());
            getIdDescriptor = new MethodDescriptor(methods[21], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[21]), stubinfo.getRemoteRef().getObjectID());
            getPrimaryKeyDescriptor = new MethodDescriptor(methods[22], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[22]), stubinfo.getRemoteRef().getObjectID());
            getProcessMgrDescriptor = new MethodDescriptor(methods[23], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[23]), stubinfo.getRemoteRef().getObjectID());
            getScheduledCountDescriptor = new MethodDescriptor(methods[24], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[24]), stubinfo.getRemoteRef().getObjectID());
            getScheduledWorkflowsDescriptor = new MethodDescriptor(methods[25], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[25]), stubinfo.getRemoteRef().getObjectID());
            hasActiveProcessesDescriptor = new MethodDescriptor(methods[26], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[26]), stubinfo.getRemoteRef().getObjectID());
            hasAncestorDescriptor = new MethodDescriptor(methods[27], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[27]), stubinfo.getRemoteRef().getObjectID());
            importDefinitionDescriptor = new MethodDescriptor(methods[28], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[28]), stubinfo.getRemoteRef().getObjectID());
            isIdenticalDescriptor = new MethodDescriptor(methods[29], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[29]), stubinfo.getRemoteRef().getObjectID());
            isImportedDescriptor = new MethodDescriptor(methods[30], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[30]), stubinfo.getRemoteRef().getObjectID());
            lockDescriptor = new MethodDescriptor(methods[31], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[31]), stubinfo.getRemoteRef().getObjectID());
            objectUpdatedDescriptor = new MethodDescriptor(methods[32], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[32]), stubinfo.getRemoteRef().getObjectID());
            objectUpdatedWithChangeDescriptor = new MethodDescriptor(methods[33], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[33]), stubinfo.getRemoteRef().getObjectID());
            objectUpdatedWithFlagDescriptor = new MethodDescriptor(methods[34], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[34]), stubinfo.getRemoteRef().getObjectID());
            objectUpdatedWithTwoFlagsDescriptor = new MethodDescriptor(methods[35], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[35]), stubinfo.getRemoteRef().getObjectID());
            objectUpdatedWithFlagsAndIdDescriptor = new MethodDescriptor(methods[36], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[36]), stubinfo.getRemoteRef().getObjectID());
            // remove() and remove(boolean) take neighbouring slots 37 and 38, even though the
            // first declares RemoveException and the second declares CMSException.
            removeDescriptor = new MethodDescriptor(methods[37], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[37]), stubinfo.getRemoteRef().getObjectID());
            removeWithFlagDescriptor = new MethodDescriptor(methods[38], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[38]), stubinfo.getRemoteRef().getObjectID());
            removeAllTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[39], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[39]), stubinfo.getRemoteRef().getObjectID());
            removeNoteDescriptor = new MethodDescriptor(methods[40], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[40]), stubinfo.getRemoteRef().getObjectID());
            removeScheduledWorkflowDescriptor = new MethodDescriptor(methods[41], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[41]), stubinfo.getRemoteRef().getObjectID());
            removeSnapshotLabelDescriptor = new MethodDescriptor(methods[42], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[42]), stubinfo.getRemoteRef().getObjectID());
            removeTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[43], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[43]), stubinfo.getRemoteRef().getObjectID());
            replaceNoteDescriptor = new MethodDescriptor(methods[44], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[44]), stubinfo.getRemoteRef().getObjectID());
            restoreSnapshotDescriptor = new MethodDescriptor(methods[45], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[45]), stubinfo.getRemoteRef().getObjectID());
            restoreSnapshotWithFlagDescriptor = new MethodDescriptor(methods[46], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[46]), stubinfo.getRemoteRef().getObjectID());
            restoreSnapshotByLabelDescriptor = new MethodDescriptor(methods[47], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[47]), stubinfo.getRemoteRef().getObjectID());
            restoreSnapshotByLabelWithFlagDescriptor = new MethodDescriptor(methods[48], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[48]), stubinfo.getRemoteRef().getObjectID());
            setBundleDescriptor = new MethodDescriptor(methods[49], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[49]), stubinfo.getRemoteRef().getObjectID());
            setBundleWithFlagDescriptor = new MethodDescriptor(methods[50], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[50]), stubinfo.getRemoteRef().getObjectID());
            setPrimaryKeyDescriptor = new MethodDescriptor(methods[51], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[51]), stubinfo.getRemoteRef().getObjectID());
            startDefaultWorkflowDescriptor = new MethodDescriptor(methods[52], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[52]), stubinfo.getRemoteRef().getObjectID());
            startScheduledWorkflowDescriptor = new MethodDescriptor(methods[53], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[53]), stubinfo.getRemoteRef().getObjectID());
            synchronizeDescriptor = new MethodDescriptor(methods[54], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[54]), stubinfo.getRemoteRef().getObjectID());
            unimportDefinitionDescriptor = new MethodDescriptor(methods[55], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[55]), stubinfo.getRemoteRef().getObjectID());
            unlockDescriptor = new MethodDescriptor(methods[56], (wfDefinitionClass == null) ? (wfDefinitionClass = classForName("com.garderen.cms.client.ejb.WfDefinition")) : wfDefinitionClass, false, true, false, false, stubinfo.getTimeOut(methods[56]), stubinfo.getRemoteRef().getObjectID());
            // Set last, so the flag is true only once every descriptor above has been assigned
            // without an exception.
            initialized = true;
        }
    }

    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, an
     * unchecked Error. That lets the static setup call it inside a conditional expression without
     * declaring a checked exception. The original message is kept, but the exception is not
     * attached as a cause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Sends the bundle as the only argument and casts the reply to ObjectId. The catch chain here,
     * repeated in every wrapper, passes Errors, RuntimeExceptions and the declared CMSException
     * and RemoteException through unchanged. Any other Throwable, such as a checked exception the
     * method does not declare, is wrapped, so callers see only declared or unchecked failures.
     */
    public final ObjectId addDefaultWorkflow(WfDefaultDefinitionBundle bundle) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{bundle};
            // Pairs descriptor 0 with methods[0]. A null reply passes the cast and reaches the
            // caller as null.
            return (ObjectId)this.remoteRef.invoke(null, addDefaultWorkflowDescriptor, args, methods[0]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            // This clause must come before the Throwable clause. Otherwise a RuntimeException
            // would also be wrapped instead of reaching the caller with its own type.
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            // Reached only by checked throwables that are not CMSException or RemoteException. The
            // original is kept as the cause of the new RemoteRuntimeException.
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the note text as the only argument, through index 1, and returns the remote side's int
     * reply.
     */
    public final int addNote(String note) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{note};
            Object result = this.remoteRef.invoke(null, addNoteDescriptor, args, methods[1]);
            // The reply arrives as an Object holding an Integer and is unboxed here. A null reply
            // throws NullPointerException at this point, and the RuntimeException clause passes it
            // on unchanged.
            return (Integer)result;
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the snapshot ID and the comment, in that order, as a two-element array through index
     * 2. Nothing is returned, and the invoke result is ignored.
     */
    public final void addSnapshotComment(ObjectId snapshotId, String comment) throws CMSException, RemoteException {
        try {
            // The array is typed Object[], so swapping the two entries would still compile. The
            // order has to follow the parameter list by hand.
            Object[] args = new Object[]{snapshotId, comment};
            this.remoteRef.invoke(null, addSnapshotCommentDescriptor, args, methods[2]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Same shape as addSnapshotComment but through index 3: the snapshot ID goes first and the
     * label second, and the reply is ignored.
     */
    public final void addSnapshotLabel(ObjectId snapshotId, String label) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{snapshotId, label};
            this.remoteRef.invoke(null, addSnapshotLabelDescriptor, args, methods[3]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the ID array and the text through index 4. The ID array is placed in args as a single
     * element, not spread out, so args always has two entries whatever the number of IDs, even for
     * an empty or null array.
     */
    public final void addTaxonomyAssociations(ObjectId[] ids, String text) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{ids, text};
            this.remoteRef.invoke(null, addTaxonomyAssociationsDescriptor, args, methods[4]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Takes no parameters, so an empty argument array is sent through index 5. The reply is
     * unboxed from Boolean, so a null reply surfaces as NullPointerException.
     */
    public final boolean canModifyTaxonomyAssociations() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            Object result = this.remoteRef.invoke(null, canModifyTaxonomyAssociationsDescriptor, args, methods[5]);
            return (Boolean)result;
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends one ObjectId through index 6 and ignores the reply.
     */
    public final void clearDefaultWorkflow(ObjectId id) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{id};
            this.remoteRef.invoke(null, clearDefaultWorkflowDescriptor, args, methods[6]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The single-label overload of createLabelledSnapshot. It sends the label through index 7 and
     * returns the reply cast to ObjectId.
     */
    public final ObjectId createLabelledSnapshot(String label) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{label};
            return (ObjectId)this.remoteRef.invoke(null, createLabelledSnapshotDescriptor, args, methods[7]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The two-string overload. It sends label and text, in that order, through index 8, a separate
     * descriptor from the one-argument form.
     */
    public final ObjectId createLabelledSnapshot(String label, String text) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{label, text};
            return (ObjectId)this.remoteRef.invoke(null, createLabelledSnapshotWithTextDescriptor, args, methods[8]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The longest call here: eight arguments sent through index 9, with the reply cast to
     * ObjectId. Both dates and all three arrays travel as single entries of the argument array.
     */
    public final ObjectId createScheduledWorkflow(String name, Date date, Date secondDate, int firstValue, int secondValue, String[] keys, Object[] values, ObjectId[] ids) throws CMSException, RemoteException {
        try {
            // The two ints are boxed and sit at positions 3 and 4. For example, firstValue 5 and
            // secondValue 10 travel as Integer 5 and Integer 10, between secondDate and keys.
            Object[] args = new Object[]{name, date, secondDate, new Integer(firstValue), new Integer(secondValue), keys, values, ids};
            return (ObjectId)this.remoteRef.invoke(null, createScheduledWorkflowFullDescriptor, args, methods[9]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The four-argument overload of createScheduledWorkflow, using index 10. It sends name, date,
     * keys and values in that order. No boxing is needed because every parameter is already an
     * object.
     */
    public final ObjectId createScheduledWorkflow(String name, Date date, String[] keys, Object[] values) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{name, date, keys, values};
            return (ObjectId)this.remoteRef.invoke(null, createScheduledWorkflowShortDescriptor, args, methods[10]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends an empty argument array through index 11 and returns the new ObjectId from the reply.
     */
    public final ObjectId createSnapshot() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (ObjectId)this.remoteRef.invoke(null, createSnapshotDescriptor, args, methods[11]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The one-label overload of createSnapshot, using index 12. Java picks the overload from the
     * static type of the argument, so passing a bare null needs a cast to String.
     */
    public final ObjectId createSnapshot(String label) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{label};
            return (ObjectId)this.remoteRef.invoke(null, createSnapshotWithLabelDescriptor, args, methods[12]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Deletes by ObjectId through index 13. A bare null argument would not compile, because
     * deleteSnapshot(String) also takes a reference and the call would be ambiguous.
     */
    public final void deleteSnapshot(ObjectId snapshotId) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{snapshotId};
            this.remoteRef.invoke(null, deleteSnapshotDescriptor, args, methods[13]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Deletes by label through index 14, a different remote method from the ObjectId form.
     */
    public final void deleteSnapshot(String label) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{label};
            this.remoteRef.invoke(null, deleteSnapshotByLabelDescriptor, args, methods[14]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the flags through index 15 and casts the reply to WfDefaultDefinitionBundle[]. The
     * cast checks the runtime array type, so a reply of another array type fails with
     * ClassCastException, which is passed on as a RuntimeException.
     */
    public final WfDefaultDefinitionBundle[] getAllDefaults(WfDefaultDefinitionBundleFlags flags) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{flags};
            return (WfDefaultDefinitionBundle[])this.remoteRef.invoke(null, getAllDefaultsDescriptor, args, methods[15]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the flags object through index 16 and returns the reply as a CMSObjectBundle.
     */
    public final CMSObjectBundle getBundle(CMSObjectBundleFlags flags) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{flags};
            return (CMSObjectBundle)this.remoteRef.invoke(null, getBundleDescriptor, args, methods[16]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Takes no arguments. It sends an empty array through index 17 and returns the reply cast to
     * Capability[].
     */
    public final Capability[] getCapabilitiesForCurrentUser() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (Capability[])this.remoteRef.invoke(null, getCapabilitiesForCurrentUserDescriptor, args, methods[17]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the user string through index 18. Apart from that argument, it works like
     * getCapabilitiesForCurrentUser.
     */
    public final Capability[] getCapabilitiesForUser(String user) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{user};
            return (Capability[])this.remoteRef.invoke(null, getCapabilitiesForUserDescriptor, args, methods[18]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * An EJBObject method that declares only RemoteException, so its catch chain has no
     * CMSException clause. Any checked exception other than RemoteException is wrapped in
     * RemoteRuntimeException. The reply from index 19 is cast to EJBHome.
     */
    public final EJBHome getEJBHome() throws RemoteException {
        try {
            Object[] args = new Object[0];
            return (EJBHome)this.remoteRef.invoke(null, getEJBHomeDescriptor, args, methods[19]);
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

    /**
     * Like getEJBHome, it declares only RemoteException. It fetches the handle remotely through
     * index 20 instead of building one locally.
     */
    public final Handle getHandle() throws RemoteException {
        try {
            Object[] args = new Object[0];
            return (Handle)this.remoteRef.invoke(null, getHandleDescriptor, args, methods[20]);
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

    /**
     * Sends no arguments through index 21 and returns the reply as ObjectId.
     */
    public final ObjectId getId() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (ObjectId)this.remoteRef.invoke(null, getIdDescriptor, args, methods[21]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The cast to Object has no effect, so whatever index 22 returns, null included, goes back as
     * is. Only RemoteException is passed through as a checked exception.
     */
    public final Object getPrimaryKey() throws RemoteException {
        try {
            Object[] args = new Object[0];
            return (Object)this.remoteRef.invoke(null, getPrimaryKeyDescriptor, args, methods[22]);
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

    /**
     * Sends no arguments through index 23 and casts the reply to the WfProcessMgr interface.
     */
    public final WfProcessMgr getProcessMgr() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (WfProcessMgr)this.remoteRef.invoke(null, getProcessMgrDescriptor, args, methods[23]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends no arguments through index 24 and unboxes the Integer reply into an int.
     */
    public final int getScheduledCount() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            Object result = this.remoteRef.invoke(null, getScheduledCountDescriptor, args, methods[24]);
            // Unboxing here means a null reply becomes a NullPointerException rather than a zero.
            return (Integer)result;
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends no arguments through index 25 and returns the reply cast to SchedOpBundle[].
     */
    public final SchedOpBundle[] getScheduledWorkflows() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (SchedOpBundle[])this.remoteRef.invoke(null, getScheduledWorkflowsDescriptor, args, methods[25]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends one ObjectId through index 26 and unboxes the Boolean reply.
     */
    public final boolean hasActiveProcesses(ObjectId id) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{id};
            Object result = this.remoteRef.invoke(null, hasActiveProcessesDescriptor, args, methods[26]);
            return (Boolean)result;
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the ancestor ID through index 27 and unboxes the Boolean reply.
     */
    public final boolean hasAncestor(ObjectId ancestorId) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{ancestorId};
            Object result = this.remoteRef.invoke(null, hasAncestorDescriptor, args, methods[27]);
            return (Boolean)result;
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the boolean through index 28 as a one-element array and ignores the reply.
     */
    public final void importDefinition(boolean flag) throws CMSException, RemoteException {
        try {
            // The primitive flag is boxed with new Boolean because the argument array holds only
            // objects.
            Object[] args = new Object[]{new Boolean(flag)};
            this.remoteRef.invoke(null, importDefinitionDescriptor, args, methods[28]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the other EJBObject as the argument through index 29. The answer comes from the remote
     * call, not from comparing stubs locally. Only RemoteException is passed through as a checked
     * exception.
     */
    public final boolean isIdentical(EJBObject other) throws RemoteException {
        try {
            Object[] args = new Object[]{other};
            Object result = this.remoteRef.invoke(null, isIdenticalDescriptor, args, methods[29]);
            return (Boolean)result;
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

    /**
     * Sends no arguments through index 30 and unboxes the Boolean reply.
     */
    public final boolean isImported() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            Object result = this.remoteRef.invoke(null, isImportedDescriptor, args, methods[30]);
            return (Boolean)result;
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the boxed flag through index 31 and ignores the reply.
     */
    public final void lock(boolean flag) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{new Boolean(flag)};
            this.remoteRef.invoke(null, lockDescriptor, args, methods[31]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The no-argument overload of objectUpdated. It sends an empty array through index 32.
     */
    public final void objectUpdated() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            this.remoteRef.invoke(null, objectUpdatedDescriptor, args, methods[32]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the change descriptor through index 33, a separate descriptor from the other
     * objectUpdated overloads.
     */
    public final void objectUpdated(ObjectChangeDescriptor change) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{change};
            this.remoteRef.invoke(null, objectUpdatedWithChangeDescriptor, args, methods[33]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends one boxed flag through index 34.
     */
    public final void objectUpdated(boolean flag) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{new Boolean(flag)};
            this.remoteRef.invoke(null, objectUpdatedWithFlagDescriptor, args, methods[34]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends two boxed flags, flag then secondFlag, through index 35.
     */
    public final void objectUpdated(boolean flag, boolean secondFlag) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{new Boolean(flag), new Boolean(secondFlag)};
            this.remoteRef.invoke(null, objectUpdatedWithTwoFlagsDescriptor, args, methods[35]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The widest objectUpdated overload: two boxed flags and an ObjectId, in that order, through
     * index 36.
     */
    public final void objectUpdated(boolean flag, boolean secondFlag, ObjectId id) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{new Boolean(flag), new Boolean(secondFlag), id};
            this.remoteRef.invoke(null, objectUpdatedWithFlagsAndIdDescriptor, args, methods[36]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Declares RemoveException instead of CMSException, so RemoveException and RemoteException are
     * the only checked exceptions passed through unchanged; any other checked exception is
     * wrapped. It uses index 37.
     */
    public final void remove() throws RemoteException, RemoveException {
        try {
            Object[] args = new Object[0];
            this.remoteRef.invoke(null, removeDescriptor, args, methods[37]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (RemoveException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The flag overload of remove, using index 38. Unlike remove(), it declares CMSException and
     * not RemoveException.
     */
    public final void remove(boolean flag) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{new Boolean(flag)};
            this.remoteRef.invoke(null, removeWithFlagDescriptor, args, methods[38]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends an empty argument array through index 39 and ignores the reply.
     */
    public final void removeAllTaxonomyAssociations() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            this.remoteRef.invoke(null, removeAllTaxonomyAssociationsDescriptor, args, methods[39]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Boxes the index into an Integer and sends it through 40. No range check is made here, so any
     * bound is checked only on the remote side, if at all.
     */
    public final void removeNote(int index) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{new Integer(index)};
            this.remoteRef.invoke(null, removeNoteDescriptor, args, methods[40]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the ObjectId through index 41 and ignores the reply.
     */
    public final void removeScheduledWorkflow(ObjectId id) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{id};
            this.remoteRef.invoke(null, removeScheduledWorkflowDescriptor, args, methods[41]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the label through index 42 and ignores the reply.
     */
    public final void removeSnapshotLabel(String label) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{label};
            this.remoteRef.invoke(null, removeSnapshotLabelDescriptor, args, methods[42]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Mirrors addTaxonomyAssociations but uses index 43. The ID array and the text again travel as
     * two single entries.
     */
    public final void removeTaxonomyAssociations(ObjectId[] ids, String text) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{ids, text};
            this.remoteRef.invoke(null, removeTaxonomyAssociationsDescriptor, args, methods[43]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Boxes the index and sends it, followed by the note text, through index 44. The order matches
     * the parameter list.
     */
    public final void replaceNote(int index, String note) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{new Integer(index), note};
            this.remoteRef.invoke(null, replaceNoteDescriptor, args, methods[44]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Restores by ObjectId through index 45.
     */
    public final void restoreSnapshot(ObjectId snapshotId) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{snapshotId};
            this.remoteRef.invoke(null, restoreSnapshotDescriptor, args, methods[45]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The ObjectId and boxed flag overload of restoreSnapshot, using index 46.
     */
    public final void restoreSnapshot(ObjectId snapshotId, boolean flag) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{snapshotId, new Boolean(flag)};
            this.remoteRef.invoke(null, restoreSnapshotWithFlagDescriptor, args, methods[46]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Restores by label through index 47.
     */
    public final void restoreSnapshot(String label) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{label};
            this.remoteRef.invoke(null, restoreSnapshotByLabelDescriptor, args, methods[47]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the label and the boxed flag, in that order, through index 48.
     */
    public final void restoreSnapshot(String label, boolean flag) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{label, new Boolean(flag)};
            this.remoteRef.invoke(null, restoreSnapshotByLabelWithFlagDescriptor, args, methods[48]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the bundle through index 49 and ignores the reply.
     */
    public final void setBundle(CMSObjectBundle bundle) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{bundle};
            this.remoteRef.invoke(null, setBundleDescriptor, args, methods[49]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The bundle and flag overload of setBundle, using index 50.
     */
    public final void setBundle(CMSObjectBundle bundle, boolean flag) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{bundle, new Boolean(flag)};
            this.remoteRef.invoke(null, setBundleWithFlagDescriptor, args, methods[50]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Declares only RemoteException. It sends the key object through index 51 as is, so null is
     * sent unchanged.
     */
    public final void setPrimaryKey(Object primaryKey) throws RemoteException {
        try {
            Object[] args = new Object[]{primaryKey};
            this.remoteRef.invoke(null, setPrimaryKeyDescriptor, args, methods[51]);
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

    /**
     * Sends the ObjectId, the ID array and the boxed flag, in that order, through index 52, and
     * casts the reply to WfId.
     */
    public final WfId startDefaultWorkflow(ObjectId id, ObjectId[] ids, boolean flag) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{id, ids, new Boolean(flag)};
            return (WfId)this.remoteRef.invoke(null, startDefaultWorkflowDescriptor, args, methods[52]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the ObjectId and the requester object through index 53 and ignores the reply.
     */
    public final void startScheduledWorkflow(ObjectId id, WfRequester requester) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{id, requester};
            this.remoteRef.invoke(null, startScheduledWorkflowDescriptor, args, methods[53]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends two boxed flags through index 54, in the same order as objectUpdated(boolean,
     * boolean), but with its own descriptor.
     */
    public final void synchronize(boolean flag, boolean secondFlag) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{new Boolean(flag), new Boolean(secondFlag)};
            this.remoteRef.invoke(null, synchronizeDescriptor, args, methods[54]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends an empty array through index 55 and ignores the reply.
     */
    public final void unimportDefinition() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            this.remoteRef.invoke(null, unimportDefinitionDescriptor, args, methods[55]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The last wrapper. It boxes the flag and sends it through index 56, the final entry the setup
     * filled in.
     */
    public final void unlock(boolean flag) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[]{new Boolean(flag)};
            this.remoteRef.invoke(null, unlockDescriptor, args, methods[56]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
}
