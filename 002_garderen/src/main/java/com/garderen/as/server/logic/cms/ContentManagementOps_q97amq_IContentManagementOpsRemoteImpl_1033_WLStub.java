/*
 * Client-side proxy that turns each call on the content management remote interface into a
 * WebLogic RMI invocation through a RemoteReference. The constructor takes the reference from the
 * supplied StubInfo. On the first successful construction only, it builds a static table of
 * MethodDescriptor objects, one per remote method, each tied to the Method at the same index in
 * the array from Utilities.getRemoteRMIMethods. Every business method packs its arguments into an
 * Object array in parameter order, boxing primitives, and calls invoke with its own descriptor and
 * Method at one shared index. It then casts or unboxes the result. Error, RuntimeException and the
 * method's declared exceptions pass through unchanged, and any other Throwable is wrapped in
 * RemoteRuntimeException.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.RestoreVersionParameters;
import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Date;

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
 * Each instance holds only its StubInfo and that StubInfo's RemoteReference. The descriptors, the
 * Method array and the cached interface Class are all static, so every instance shares one table
 * built from whichever StubInfo reached the initializer first. The timeouts and object ID baked
 * into that table therefore come from the first stub, not from later ones.
 */
public final class ContentManagementOps_q97amq_IContentManagementOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf, BusinessObject {
    /**
     * The descriptor fields stay null until the first constructor call runs the initializer. Each
     * one is read by exactly one business method below, paired with the Method at the same index
     * in _WLDF$$$remoteMethods. Their declaration order here means nothing: the binding to a
     * Method comes only from the index used when the descriptor is created.
     */
    private static RuntimeMethodDescriptor _WLDF$$$deleteVersionsByObjectTypeDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$removeTaxonomyClassificationsDescriptor;

    private static RuntimeMethodDescriptor _WLDF$$$createVersionWithNoteDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$createVersionDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$categoryExistsDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$addTaxonomyClassificationsDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$addLabelToVersionByIdDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$addLabelToVersionByNumberDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$addCommentToVersionDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$addCategoryDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$businessObjectHandleDescriptor;
    /**
     * Read and written only inside the synchronized initializer. It becomes true only after all 43
     * descriptors, indices 0 through 42, are assigned, so a construction that throws partway
     * leaves it false and the next construction rebuilds the whole table from the start.
     */
    private static boolean _WLDF$$$initialized;
    /**
     * Shared array of remote Method objects, filled once by the initializer. Only positions 0 to
     * 42 are used. Each business method passes the element at its own index to invoke together
     * with the descriptor built from that same element, so the two must always name the same
     * position.
     */
    private static Method[] _WLDF$$$remoteMethods;
    /**
     * Kept so getStubInfo can return the exact object this stub was built from. Being final, it
     * can't be swapped after construction, and remoteRef is derived from it once in the
     * constructor.
     */
    private final StubInfo _WLDF$$$stubinfo;
    private static RuntimeMethodDescriptor _WLDF$$$unlockArrayDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$unlockDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$setCategoryDescriptionDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$setAuthorizedGroupsDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$setAclDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$lockArrayDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$lockDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$listVersionsDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$importTaxonomyCategoriesDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$getVersionByIdDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$getVersionByNumberDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$getTaxonomyClassificationsDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$getModCountArrayDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$getModCountDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$getManagedObjectSystemMetadataArrayDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$getManagedObjectSystemMetadataDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$getLockStatusArrayDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$getLockStatusDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$getAuthorizedGroupsDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$getAclDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$deleteVersionsDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$deleteVersionsOfObjectDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$deleteVersionByIdDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$deleteVersionByNumberDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$deleteCategoryDescriptor;
    /**
     * Cached Class of the remote interface, loaded by name on first use inside the initializer and
     * reused for every later descriptor. The assignment sits inside each ternary, so only the
     * first descriptor built triggers the lookup; the rest find the field already set.
     */
    private static Class contentManagementOpsIntfClass;
    private static RuntimeMethodDescriptor _WLDF$$$nextIdDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$removeLabelDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$restoreVersionWithParametersDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$restoreVersionByIdDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$restoreVersionByNumberDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$retrieveVersionByIdDescriptor;
    private static RuntimeMethodDescriptor _WLDF$$$retrieveVersionByNumberDescriptor;
    /**
     * Per-instance reference taken from the StubInfo at construction. Every remote call in this
     * class goes through its invoke method, with null as the first argument, the method's
     * descriptor second, the packed argument array third and the matching Method fourth.
     */
    private final RemoteReference remoteRef;

    /**
     * Order matters here. The superclass and both fields are set before the shared initializer
     * runs, and that initializer reads the remote reference's object ID and the per-method
     * timeouts from this same StubInfo.
     */
    public ContentManagementOps_q97amq_IContentManagementOpsRemoteImpl_1033_WLStub(StubInfo stubInfo) {
        super(stubInfo);
        this._WLDF$$$stubinfo = stubInfo;
        // Fetched once here and used by every call on this instance. A later stub built from a
        // different StubInfo still invokes through its own reference, but the descriptors it
        // passes carry the object ID captured from the first stub's reference.
        this.remoteRef = this._WLDF$$$stubinfo.getRemoteRef();
        // Runs on every construction but does real work only the first time. A
        // NoClassDefFoundError from loading the interface class, or an index error from a short
        // Method array, propagates out of this constructor, and no stub instance is produced.
        _WLDF$$$ensureInitialized(this._WLDF$$$stubinfo);
    }

    /**
     * Returns the StubInfo passed to the constructor, as StubInfoIntf requires; it is never null
     * unless a null was passed in, in which case the constructor would already have failed on
     * getRemoteRef.
     */
    public StubInfo getStubInfo() {
        return this._WLDF$$$stubinfo;
    }

    // Builds the method descriptors once, indexed in the order of the remote interface methods.
    private static synchronized void _WLDF$$$ensureInitialized(StubInfo stubInfo) {
        // The synchronized static modifier takes the class-level lock, so threads constructing the
        // first stubs at the same time wait here and see the flag only after the table is
        // complete. Without the lock, two threads could both see false and build the table twice.
        if (!_WLDF$$$initialized) {
            // The Method table comes from the interfaces listed in the StubInfo. The fixed indices
            // below assume this array has at least 43 entries in the matching order. A shorter
            // array makes construction fail with ArrayIndexOutOfBoundsException, and a reordered
            // one routes calls to the wrong remote method.
            _WLDF$$$remoteMethods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());
            // Index 0 backs _WL_getBusinessObjectHandle. Every descriptor receives the same
            // interface Class, the same four flag values, the timeout the StubInfo reports for its
            // own Method, and the object ID of the reference from the StubInfo passed in.
            _WLDF$$$businessObjectHandleDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[0], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[0]), stubInfo.getRemoteRef().getObjectID());

            // Indices 1 through 42 run in alphabetical order of the business method names, with
            // overloads side by side. For example, addLabelToVersion taking an int sits at 3 and
            // the one taking an ObjectId at 4, and each of those methods passes that same index to
            // invoke.
            _WLDF$$$addCategoryDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[1], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[1]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$addCommentToVersionDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[2], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[2]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$addLabelToVersionByNumberDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[3], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[3]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$addLabelToVersionByIdDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[4], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[4]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$addTaxonomyClassificationsDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[5], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[5]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$categoryExistsDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[6], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[6]), stubInfo.getRemoteRef().getObjectID());

            // createVersion has two slots. Slot 7 is for the two-argument overload returning int,
            // and slot 8 for the three-argument overload returning ObjectId. Swapping them here or
            // in the call sites would send each overload's arguments to the other remote method.
            _WLDF$$$createVersionDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[7], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[7]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$createVersionWithNoteDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[8], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[8]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$deleteCategoryDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[9], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[9]), stubInfo.getRemoteRef().getObjectID());

            // deleteVersion takes 10 for the int version number and 11 for the ObjectId, matching
            // the two overloads further down.
            _WLDF$$$deleteVersionByNumberDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[10], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[10]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$deleteVersionByIdDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[11], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[11]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$deleteVersionsOfObjectDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[12], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[12]), stubInfo.getRemoteRef().getObjectID());

            // The deleteVersions overloads sit at 12, taking an object reference plus date and
            // status, and 13, taking only the date and status. The by-object-type variant follows
            // at 14 with its own descriptor.
            _WLDF$$$deleteVersionsDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[13], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[13]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$deleteVersionsByObjectTypeDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[14], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[14]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$getAclDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[15], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[15]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$getAuthorizedGroupsDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[16], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[16]), stubInfo.getRemoteRef().getObjectID());

            // The single and array forms of getLockStatus, getManagedObjectSystemMetadata and
            // getModCount occupy the consecutive slots 17 to 22, with the single-reference form
            // first in each pair.
            _WLDF$$$getLockStatusDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[17], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[17]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$getLockStatusArrayDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[18], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[18]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$getManagedObjectSystemMetadataDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[19], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[19]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$getManagedObjectSystemMetadataArrayDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[20], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[20]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$getModCountDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[21], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[21]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$getModCountArrayDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[22], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[22]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$getTaxonomyClassificationsDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[23], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[23]), stubInfo.getRemoteRef().getObjectID());

            // getVersion uses 24 for the int version number and 25 for the ObjectId; both return
            // VersionData.
            _WLDF$$$getVersionByNumberDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[24], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[24]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$getVersionByIdDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[25], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[25]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$importTaxonomyCategoriesDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[26], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[26]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$listVersionsDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[27], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[27]), stubInfo.getRemoteRef().getObjectID());

            // lock takes 28 for one reference and 29 for an array, mirroring unlock at 41 and 42.
            _WLDF$$$lockDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[28], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[28]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$lockArrayDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[29], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[29]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$nextIdDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[30], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[30]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$removeLabelDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[31], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[31]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$removeTaxonomyClassificationsDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[32], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[32]), stubInfo.getRemoteRef().getObjectID());

            // restoreVersion has three overloads at 33, 34 and 35: by int, by ObjectId, and by
            // ObjectId with RestoreVersionParameters. retrieveVersion follows at 36 and 37.
            _WLDF$$$restoreVersionByNumberDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[33], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[33]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$restoreVersionByIdDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[34], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[34]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$restoreVersionWithParametersDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[35], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[35]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$retrieveVersionByNumberDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[36], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[36]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$retrieveVersionByIdDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[37], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[37]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$setAclDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[38], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[38]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$setAuthorizedGroupsDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[39], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[39]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$setCategoryDescriptionDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[40], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[40]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$unlockDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[41], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[41]), stubInfo.getRemoteRef().getObjectID());

            _WLDF$$$unlockArrayDescriptor = new MethodDescriptor(_WLDF$$$remoteMethods[42], contentManagementOpsIntfClass == null ? (contentManagementOpsIntfClass = classForName("com.garderen.as.server.logic.cms.ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf")) : contentManagementOpsIntfClass, false, true, false, false, stubInfo.getTimeOut(_WLDF$$$remoteMethods[42]), stubInfo.getRemoteRef().getObjectID());

            // Set last on purpose. An exception from any step above leaves the flag false, so the
            // next constructor call retries the whole build instead of trusting a half-filled
            // table with null descriptors.
            _WLDF$$$initialized = true;
        }

    }

    /**
     * Looks up a class by name with the default class loader of this class. It turns a missing
     * class into NoClassDefFoundError, an unchecked Error, so the initializer needs no throws
     * clause; only the original message is carried over and the cause is not attached.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Fetches the business object handle with a zero-length argument array and descriptor slot 0.
     * As in every method below, Error, RuntimeException and the declared checked exceptions are
     * rethrown as they are. Any other Throwable from invoke becomes a RemoteRuntimeException.
     */
    public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
        try {
            Object[] args = new Object[0];
            return (BusinessHandle) this.remoteRef.invoke(null, _WLDF$$$businessObjectHandleDescriptor, args, _WLDF$$$remoteMethods[0]);
        } catch (Error e) {
            // Errors such as NoClassDefFoundError pass straight through and are never wrapped.
            throw e;
        } catch (RuntimeException e) {
            // Unchecked exceptions, including ClassCastException or NullPointerException from the
            // result conversion in other methods, reach the caller with their own type.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            // Reached only by checked throwables outside the throws clause. Wrapping them keeps
            // this method within its declared exceptions while keeping the original as the cause.
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Sends the category name and then the parent category name, in that order, and returns the
     * ObjectId the remote method produces. A null result passes through the cast and reaches the
     * caller as null.
     */
    public final ObjectId addCategory(String category, String parentCategory) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = category;
            args[1] = parentCategory;
            // Slot 1 ties this call to the second Method in the shared array. The descriptor and
            // the Method must come from the same index for the remote side to run addCategory.
            return (ObjectId) this.remoteRef.invoke(null, _WLDF$$$addCategoryDescriptor, args, _WLDF$$$remoteMethods[1]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Arguments travel as the object reference, the version id and the comment. Being void, the
     * method discards whatever invoke returns, so only an exception tells the caller that the
     * comment was not added.
     */
    public final void addCommentToVersion(ManagedObjectVCMRef objectRef, ObjectId id, String comment) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = objectRef;
            args[1] = id;
            args[2] = comment;
            this.remoteRef.invoke(null, _WLDF$$$addCommentToVersionDescriptor, args, _WLDF$$$remoteMethods[2]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * versionNumber is boxed into an Integer at args[1] because the argument array holds only
     * objects. The sibling overload at slot 4 sends an ObjectId in that same position instead.
     */
    public final void addLabelToVersion(ManagedObjectVCMRef objectRef, int versionNumber, String label) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = objectRef;
            args[1] = new Integer(versionNumber);
            args[2] = label;
            this.remoteRef.invoke(null, _WLDF$$$addLabelToVersionByNumberDescriptor, args, _WLDF$$$remoteMethods[3]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Same layout as the int overload, but the version is named by ObjectId and the call goes
     * through slot 4. A null versionId is sent as is, since nothing here checks it.
     */
    public final void addLabelToVersion(ManagedObjectVCMRef objectRef, ObjectId versionId, String label) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = objectRef;
            args[1] = versionId;
            args[2] = label;
            this.remoteRef.invoke(null, _WLDF$$$addLabelToVersionByIdDescriptor, args, _WLDF$$$remoteMethods[4]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * The String array is stored as a single element of args rather than spread into it. args
     * therefore has length 2 whatever the number of classifications, and an empty or null array is
     * forwarded unchanged.
     */
    public final void addTaxonomyClassifications(ManagedObjectRef objectRef, String[] classifications) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = objectRef;
            args[1] = classifications;
            this.remoteRef.invoke(null, _WLDF$$$addTaxonomyClassificationsDescriptor, args, _WLDF$$$remoteMethods[5]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * The result is cast to Boolean and unboxed. If invoke returned null, booleanValue would throw
     * NullPointerException, which the RuntimeException clause rethrows as it is rather than
     * turning it into RemoteRuntimeException.
     */
    public final boolean categoryExists(String categoryName) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = categoryName;
            return ((Boolean) this.remoteRef.invoke(null, _WLDF$$$categoryExistsDescriptor, args, _WLDF$$$remoteMethods[6])).booleanValue();
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Returns an int by unboxing the Integer from invoke. A result of another type would raise
     * ClassCastException, and a null result NullPointerException, and both reach the caller as
     * runtime exceptions.
     */
    public final int createVersion(ManagedObjectVCMRef managedObjRef, String note) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = managedObjRef;
            args[1] = note;
            return ((Integer) this.remoteRef.invoke(null, _WLDF$$$createVersionDescriptor, args, _WLDF$$$remoteMethods[7])).intValue();
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * The three-argument overload adds the user at args[2] and uses descriptor slot 8. Unlike the
     * two-argument form it returns an ObjectId, so a null reply reaches the caller as null instead
     * of failing on unboxing.
     */
    public final ObjectId createVersion(ManagedObjectVCMRef managedObjRef, String note, String user) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = managedObjRef;
            args[1] = note;
            args[2] = user;
            return (ObjectId) this.remoteRef.invoke(null, _WLDF$$$createVersionWithNoteDescriptor, args, _WLDF$$$remoteMethods[8]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Forwards the single category name as args[0]. The catch order among ApplicationException,
     * ValidationException and AuthorizationException varies between methods in this class, but
     * because each clause only rethrows, that order has no effect on what callers see.
     */
    public final void deleteCategory(String vignetteCategory) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = vignetteCategory;
            this.remoteRef.invoke(null, _WLDF$$$deleteCategoryDescriptor, args, _WLDF$$$remoteMethods[9]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Declares only ApplicationException and RemoteException. Any other checked exception thrown
     * by invoke, including ValidationException or AuthorizationException if those are checked, is
     * wrapped in RemoteRuntimeException here instead of reaching the caller as its own type.
     */
    public final int deleteVersion(ManagedObjectVCMRef managedObjRef, int versionNumber) throws ApplicationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = managedObjRef;
            // The version number is boxed into an Integer so it can ride in the Object array; the
            // int reply is unboxed the same way on return.
            args[1] = new Integer(versionNumber);
            return ((Integer) this.remoteRef.invoke(null, _WLDF$$$deleteVersionByNumberDescriptor, args, _WLDF$$$remoteMethods[10])).intValue();
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * The ObjectId variant of deleteVersion goes through slot 11. It has the same narrow throws
     * clause and the same int unboxing, including NullPointerException if invoke returns null.
     */
    public final int deleteVersion(ManagedObjectVCMRef managedObjRef, ObjectId versionId) throws ApplicationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = managedObjRef;
            args[1] = versionId;
            return ((Integer) this.remoteRef.invoke(null, _WLDF$$$deleteVersionByIdDescriptor, args, _WLDF$$$remoteMethods[11])).intValue();
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * olderThan goes in as is, while status is boxed. The order of args, reference then date then
     * status, must match the remote method at slot 12, and the int reply is unboxed.
     */
    public final int deleteVersions(ManagedObjectVCMRef managedObjRef, Date olderThan, int status) throws ApplicationException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = managedObjRef;
            args[1] = olderThan;
            args[2] = new Integer(status);
            return ((Integer) this.remoteRef.invoke(null, _WLDF$$$deleteVersionsOfObjectDescriptor, args, _WLDF$$$remoteMethods[12])).intValue();
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * The overload without an object reference uses slot 13 and sends only the date and status.
     * args has length 2 here, with status at args[1] rather than args[2].
     */
    public final int deleteVersions(Date olderThan, int status) throws ApplicationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = olderThan;
            args[1] = new Integer(status);
            return ((Integer) this.remoteRef.invoke(null, _WLDF$$$deleteVersionsDescriptor, args, _WLDF$$$remoteMethods[13])).intValue();
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Same date and status layout as the three-argument deleteVersions, but with an ObjectTypeRef
     * in first place, sent through its own descriptor at slot 14.
     */
    public final int deleteVersionsByObjectType(ObjectTypeRef typeRef, Date olderThan, int status) throws ApplicationException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = typeRef;
            args[1] = olderThan;
            args[2] = new Integer(status);
            return ((Integer) this.remoteRef.invoke(null, _WLDF$$$deleteVersionsByObjectTypeDescriptor, args, _WLDF$$$remoteMethods[14])).intValue();
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Returns the AccessControlList produced by invoke, cast directly. This method declares
     * AuthorizationException but not ValidationException, so a checked ValidationException from
     * invoke would arrive wrapped.
     */
    public final AccessControlList getAcl(ManagedObjectVCMRef objRef) throws ApplicationException, AuthorizationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = objRef;
            return (AccessControlList) this.remoteRef.invoke(null, _WLDF$$$getAclDescriptor, args, _WLDF$$$remoteMethods[15]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * The String array result is cast directly with no copying here. An empty array and null both
     * reach the caller unchanged.
     */
    public final String[] getAuthorizedGroups(ManagedObjectVCMRef objRef) throws ApplicationException, AuthorizationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = objRef;
            return (String[]) this.remoteRef.invoke(null, _WLDF$$$getAuthorizedGroupsDescriptor, args, _WLDF$$$remoteMethods[16]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Single-reference lock status at slot 17. The reply is cast to LockStatus, and null passes
     * through as null.
     */
    public final LockStatus getLockStatus(ManagedObjectVCMRef objectRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = objectRef;
            return (LockStatus) this.remoteRef.invoke(null, _WLDF$$$getLockStatusDescriptor, args, _WLDF$$$remoteMethods[17]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Sends the whole reference array as args[0] and casts the reply to LockStatus[]. Nothing here
     * checks that the reply has one entry per reference, so callers that walk the two arrays
     * together rely on the remote method for that.
     */
    public final LockStatus[] getLockStatus(ManagedObjectVCMRef[] objectRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = objectRef;
            return (LockStatus[]) this.remoteRef.invoke(null, _WLDF$$$getLockStatusArrayDescriptor, args, _WLDF$$$remoteMethods[18]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Declares ValidationException but not AuthorizationException, the reverse of getAcl. This
     * shapes which checked exceptions pass through and which are wrapped in
     * RemoteRuntimeException.
     */
    public final ManagedObjectSystemMetadata getManagedObjectSystemMetadata(ManagedObjectVCMRef objectRef) throws ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = objectRef;
            return (ManagedObjectSystemMetadata) this.remoteRef.invoke(null, _WLDF$$$getManagedObjectSystemMetadataDescriptor, args, _WLDF$$$remoteMethods[19]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The array form at slot 20 passes the reference array as one argument and casts the reply to
     * ManagedObjectSystemMetadata[] without checking its length.
     */
    public final ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(ManagedObjectVCMRef[] objectRefArray) throws ApplicationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = objectRefArray;
            return (ManagedObjectSystemMetadata[]) this.remoteRef.invoke(null, _WLDF$$$getManagedObjectSystemMetadataArrayDescriptor, args, _WLDF$$$remoteMethods[20]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Unboxes the Integer reply into an int. A null reply throws NullPointerException, which
     * passes through as a runtime exception.
     */
    public final int getModCount(ManagedObjectVCMRef objectRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = objectRef;
            return ((Integer) this.remoteRef.invoke(null, _WLDF$$$getModCountDescriptor, args, _WLDF$$$remoteMethods[21])).intValue();
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * The array form returns int[] by direct cast. No unboxing happens, so a null reply arrives as
     * null rather than raising NullPointerException, unlike the single-reference overload.
     */
    public final int[] getModCount(ManagedObjectVCMRef[] objectRef) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = objectRef;
            return (int[]) this.remoteRef.invoke(null, _WLDF$$$getModCountArrayDescriptor, args, _WLDF$$$remoteMethods[22]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Takes a ManagedObjectRef rather than a ManagedObjectVCMRef, like the add and remove
     * classification methods, and returns the String array from invoke as is.
     */
    public final String[] getTaxonomyClassifications(ManagedObjectRef objectRef) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = objectRef;
            return (String[]) this.remoteRef.invoke(null, _WLDF$$$getTaxonomyClassificationsDescriptor, args, _WLDF$$$remoteMethods[23]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Looks up version data by int number through slot 24. Only ApplicationException and
     * RemoteException pass through unwrapped among checked exceptions.
     */
    public final VersionData getVersion(ManagedObjectVCMRef managedObjRef, int versionNumber) throws ApplicationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = managedObjRef;
            args[1] = new Integer(versionNumber);
            return (VersionData) this.remoteRef.invoke(null, _WLDF$$$getVersionByNumberDescriptor, args, _WLDF$$$remoteMethods[24]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The ObjectId form uses slot 25 and returns the same VersionData type, cast directly.
     */
    public final VersionData getVersion(ManagedObjectVCMRef managedObjRef, ObjectId versionId) throws ApplicationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = managedObjRef;
            args[1] = versionId;
            return (VersionData) this.remoteRef.invoke(null, _WLDF$$$getVersionByIdDescriptor, args, _WLDF$$$remoteMethods[25]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Forwards the xml string without inspecting it on this side, so an empty or null value is
     * sent as is. Any failure is reported only through the exceptions of invoke.
     */
    public final void importTaxonomyCategories(String xml) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = xml;
            this.remoteRef.invoke(null, _WLDF$$$importTaxonomyCategoriesDescriptor, args, _WLDF$$$remoteMethods[26]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Returns the VersionData array for one object from slot 27, cast directly. An empty or null
     * array reaches the caller unchanged.
     */
    public final VersionData[] listVersions(ManagedObjectVCMRef managedObjRef) throws ApplicationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = managedObjRef;
            return (VersionData[]) this.remoteRef.invoke(null, _WLDF$$$listVersionsDescriptor, args, _WLDF$$$remoteMethods[27]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * checkedOut is boxed with new Boolean before sending. lock and unlock share this argument
     * layout: reference first, then the flag.
     */
    public final void lock(ManagedObjectVCMRef objectRef, boolean checkedOut) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = objectRef;
            args[1] = new Boolean(checkedOut);
            this.remoteRef.invoke(null, _WLDF$$$lockDescriptor, args, _WLDF$$$remoteMethods[28]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * The array overload at slot 29 sends the whole reference array as args[0] with the same boxed
     * flag, in one remote call rather than one per element.
     */
    public final void lock(ManagedObjectVCMRef[] objectRef, boolean checkedOut) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = objectRef;
            args[1] = new Boolean(checkedOut);
            this.remoteRef.invoke(null, _WLDF$$$lockArrayDescriptor, args, _WLDF$$$remoteMethods[29]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Declared to return Object, so the cast does nothing. The caller must know which concrete
     * type the remote method returns for the given container name.
     */
    public final Object nextId(String container) throws ApplicationException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = container;
            return (Object) this.remoteRef.invoke(null, _WLDF$$$nextIdDescriptor, args, _WLDF$$$remoteMethods[30]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Takes only the object reference and the label, with no version argument. Slot 31 binds it to
     * the remote removeLabel method.
     */
    public final void removeLabel(ManagedObjectVCMRef managedObjRef, String label) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = managedObjRef;
            args[1] = label;
            this.remoteRef.invoke(null, _WLDF$$$removeLabelDescriptor, args, _WLDF$$$remoteMethods[31]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Mirrors addTaxonomyClassifications with the same two-element argument layout, but goes
     * through slot 32.
     */
    public final void removeTaxonomyClassifications(ManagedObjectRef objectRef, String[] classifications) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = objectRef;
            args[1] = classifications;
            this.remoteRef.invoke(null, _WLDF$$$removeTaxonomyClassificationsDescriptor, args, _WLDF$$$remoteMethods[32]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * The int parameter, named modCount here, is boxed into args[1] and sent through the
     * descriptor at slot 33, the field named restoreVersionByNumberDescriptor.
     */
    public final void restoreVersion(ManagedObjectVCMRef managedObjRef, int modCount) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = managedObjRef;
            args[1] = new Integer(modCount);
            this.remoteRef.invoke(null, _WLDF$$$restoreVersionByNumberDescriptor, args, _WLDF$$$remoteMethods[33]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * The ObjectId overload uses slot 34 and sends the version id unchanged as args[1].
     */
    public final void restoreVersion(ManagedObjectVCMRef managedObjRef, ObjectId versionId) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = managedObjRef;
            args[1] = versionId;
            this.remoteRef.invoke(null, _WLDF$$$restoreVersionByIdDescriptor, args, _WLDF$$$remoteMethods[34]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * The three-argument overload adds the RestoreVersionParameters at args[2] and uses slot 35.
     * The parameters object is forwarded without any inspection here.
     */
    public final void restoreVersion(ManagedObjectVCMRef managedObjRef, ObjectId versionId, RestoreVersionParameters params) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = managedObjRef;
            args[1] = versionId;
            args[2] = params;
            this.remoteRef.invoke(null, _WLDF$$$restoreVersionWithParametersDescriptor, args, _WLDF$$$remoteMethods[35]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Boxes modCount into args[1] and returns the ManagedObject reply from slot 36. Only
     * ApplicationException and RemoteException are declared, so other checked exceptions arrive
     * wrapped.
     */
    public final ManagedObject retrieveVersion(ManagedObjectVCMRef managedObjRef, int modCount, RequestParameters params) throws ApplicationException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = managedObjRef;
            args[1] = new Integer(modCount);
            args[2] = params;
            return (ManagedObject) this.remoteRef.invoke(null, _WLDF$$$retrieveVersionByNumberDescriptor, args, _WLDF$$$remoteMethods[36]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Same layout as the int form but identifies the version by ObjectId at slot 37. The
     * RequestParameters is passed through as args[2].
     */
    public final ManagedObject retrieveVersion(ManagedObjectVCMRef managedObjRef, ObjectId versionId, RequestParameters params) throws ApplicationException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = managedObjRef;
            args[1] = versionId;
            args[2] = params;
            return (ManagedObject) this.remoteRef.invoke(null, _WLDF$$$retrieveVersionByIdDescriptor, args, _WLDF$$$remoteMethods[37]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Sends the reference and the new AccessControlList as a pair through slot 38. Being void, it
     * reports failure only by exception.
     */
    public final void setAcl(ManagedObjectVCMRef objRef, AccessControlList acl) throws ApplicationException, AuthorizationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = objRef;
            args[1] = acl;
            this.remoteRef.invoke(null, _WLDF$$$setAclDescriptor, args, _WLDF$$$remoteMethods[38]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * The groups array travels as the single element args[1], so an empty array is sent as an
     * empty array, not as a missing argument.
     */
    public final void setAuthorizedGroups(ManagedObjectVCMRef objRef, String[] groups) throws ApplicationException, AuthorizationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = objRef;
            args[1] = groups;
            this.remoteRef.invoke(null, _WLDF$$$setAuthorizedGroupsDescriptor, args, _WLDF$$$remoteMethods[39]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Sends the category name, then the description, through slot 40. Both strings are forwarded
     * unchanged.
     */
    public final void setCategoryDescription(String vignetteCategory, String categoryDescription) throws ApplicationException, ValidationException, AuthorizationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = vignetteCategory;
            args[1] = categoryDescription;
            this.remoteRef.invoke(null, _WLDF$$$setCategoryDescriptionDescriptor, args, _WLDF$$$remoteMethods[40]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Single-reference unlock at slot 41, with checkedOut boxed exactly as in lock.
     */
    public final void unlock(ManagedObjectVCMRef objectRef, boolean checkedOut) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = objectRef;
            args[1] = new Boolean(checkedOut);
            this.remoteRef.invoke(null, _WLDF$$$unlockDescriptor, args, _WLDF$$$remoteMethods[41]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Uses slot 42, the highest index the initializer fills. Adding a remote method would require
     * a new descriptor and keeping every index aligned with the Method array.
     */
    public final void unlock(ManagedObjectVCMRef[] objectRef, boolean checkedOut) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = objectRef;
            args[1] = new Boolean(checkedOut);
            this.remoteRef.invoke(null, _WLDF$$$unlockArrayDescriptor, args, _WLDF$$$remoteMethods[42]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (ApplicationException e) {
            throw e;
        } catch (AuthorizationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
}
