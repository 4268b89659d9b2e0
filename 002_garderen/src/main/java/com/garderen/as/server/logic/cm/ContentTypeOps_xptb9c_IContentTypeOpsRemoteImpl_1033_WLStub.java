/*
 * Client-side proxy for the content-type operations remote interface: each business method packs
 * its arguments into an Object array and sends them through one RemoteReference, naming the target
 * with a RuntimeMethodDescriptor and a Method entry. The descriptors and the Method table are
 * static and shared by all instances. The constructor calls ensureInitialized, which builds them
 * once, so they exist before any business method can run. Each business method is tied to one
 * fixed index into methods and to the descriptor built from that same index. Failures come back as
 * the declared checked exceptions, as unchanged Errors or RuntimeExceptions, or wrapped in
 * RemoteRuntimeException.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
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
 * Implements the remote interface, StubInfoIntf and BusinessObject, so a client holding this
 * object calls content-type operations as ordinary methods. Every business method is final and
 * follows the same three steps: build the argument array, call remoteReference.invoke with its own
 * descriptor and Method, then cast, unbox or discard the reply.
 */
public final class ContentTypeOps_xptb9c_IContentTypeOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf,ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf, BusinessObject
{
  /**
   * One descriptor per remote method, static so it is built once and shared by every stub
   * instance. Each stays null until ensureInitialized runs, and each is bound to a fixed position
   * in methods that the matching business method passes again when it calls invoke.
   */
  private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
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
  /**
   * Overloads of one name, such as the two findAll forms, get separate descriptors and separate
   * indices, because each overload is a distinct remote method with its own parameter list.
   */
  private static RuntimeMethodDescriptor findAllWithParametersDescriptor;
  private static RuntimeMethodDescriptor findAllReferencedTypesDescriptor;
  private static RuntimeMethodDescriptor findAllWhoReferToMeDescriptor;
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
  private static RuntimeMethodDescriptor flushAllContentTypesDescriptor;
  private static RuntimeMethodDescriptor flushObjectTypeDescriptor;
  private static RuntimeMethodDescriptor getAllCapabilitiesDescriptor;
  private static RuntimeMethodDescriptor getNewCapabilitiesDescriptor;
  /**
   * The two getRecordSourceXML overloads differ only by parameter type, ObjectTypeData or
   * ManagedObjectRef, and so use indices 32 and 33.
   */
  private static RuntimeMethodDescriptor getRecordSourceXMLForObjectTypeDataDescriptor;
  private static RuntimeMethodDescriptor getRecordSourceXMLForManagedObjectRefDescriptor;
  private static RuntimeMethodDescriptor getReferredManagedObjectsDescriptor;
  private static RuntimeMethodDescriptor getReferringManagedObjectsDescriptor;
  private static RuntimeMethodDescriptor hasInstancesDescriptor;
  private static RuntimeMethodDescriptor hasReferencesDescriptor;
  private static RuntimeMethodDescriptor importXMLWithStreamOpsDescriptor;
  /**
   * Three import entry points share a name pattern but not a descriptor: the StreamOps form, the
   * String-and-boolean form and the Reader-based local form sit at indices 38, 39 and 40.
   */
  private static RuntimeMethodDescriptor importXMLWithSourceDescriptor;
  private static RuntimeMethodDescriptor importXMLLocalDescriptor;
  private static RuntimeMethodDescriptor isReferencedDescriptor;
  private static RuntimeMethodDescriptor loadReferenceDataDescriptor;
  private static RuntimeMethodDescriptor projectNameChangedDescriptor;
  private static RuntimeMethodDescriptor toXMLDescriptor;
  private static RuntimeMethodDescriptor touchDescriptor;
  /**
   * Guard for ensureInitialized. It is set only after all descriptors are built, so a failure
   * partway, such as classForName throwing, leaves it false, and the next construction rebuilds
   * the whole table from the start.
   */
  private static boolean initialized;
  /**
   * Remote methods of the stub's interfaces as returned by Utilities.getRemoteRMIMethods. Indices
   * 0 to 45 are read, so the array must hold at least 46 entries in the order the descriptors
   * assume; a shorter array stops initialization with ArrayIndexOutOfBoundsException.
   */
  private static Method[] methods;
  /**
   * Kept per instance for getStubInfo, so each stub reports the StubInfo it was built with even
   * though the descriptors are shared.
   */
  private final StubInfo stubinfo;
  /**
   * Taken from the StubInfo once at construction; all business methods of this instance send
   * through this single reference.
   */
  private final RemoteReference remoteReference;
  /**
   * Interface Class passed to every MethodDescriptor. It starts null and is resolved by name the
   * first time a descriptor needs it, then reused.
   */
  private static Class contentTypeOpsRemoteIntfClass;

  /**
   * Order matters here: the superclass and both fields are set before ensureInitialized, which
   * reads timeouts and the object ID from the same StubInfo. Only the StubInfo of the first stub
   * to complete initialization feeds the shared descriptors; later stubs, even with a different
   * StubInfo, reuse those timeouts and that object ID.
   */
  public ContentTypeOps_xptb9c_IContentTypeOpsRemoteImpl_1033_WLStub(StubInfo stubInfo) {
    super(stubInfo);
    this.stubinfo = stubInfo;
    this.remoteReference = this.stubinfo.getRemoteRef();
    ensureInitialized(this.stubinfo);
  }

  /**
   * Returns the exact StubInfo passed to the constructor, as StubInfoIntf requires.
   */
  public StubInfo getStubInfo() {
    return this.stubinfo;
  }

  /**
   * Synchronized on the class, so two threads constructing stubs at once cannot both build the
   * table; the second waits, then sees initialized true and returns at once.
   */
  private static synchronized void ensureInitialized(StubInfo stubInfo)
  {
    if (initialized) return;
    // Fetched first because every descriptor below takes one of its entries and that entry's
    // timeout.
    methods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());
    // Each descriptor receives its Method, the interface Class, four fixed boolean flags, the
    // timeout StubInfo gives for that Method, and the remote object's ID. On this first line the
    // ternary finds contentTypeOpsRemoteIntfClass null, resolves it through classForName and
    // stores it.
    businessObjectHandleDescriptor = new MethodDescriptor(methods[0], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[0]), stubInfo.getRemoteRef().getObjectID());

    // From here on the ternary finds the interface class already set and reuses it. The same shape
    // repeats for indices 1 to 45, so adding a remote method means a new field, a new line here
    // with the next index, and a business method that passes both the field and methods at that
    // index.
    asManagedObjectRefDescriptor = new MethodDescriptor(methods[1], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[1]), stubInfo.getRemoteRef().getObjectID());

    asManagedObjectVCMRefDescriptor = new MethodDescriptor(methods[2], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[2]), stubInfo.getRemoteRef().getObjectID());

    clearCacheDescriptor = new MethodDescriptor(methods[3], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[3]), stubInfo.getRemoteRef().getObjectID());

    commitDescriptor = new MethodDescriptor(methods[4], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[4]), stubInfo.getRemoteRef().getObjectID());

    deleteDescriptor = new MethodDescriptor(methods[5], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[5]), stubInfo.getRemoteRef().getObjectID());

    expireFromCacheDescriptor = new MethodDescriptor(methods[6], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[6]), stubInfo.getRemoteRef().getObjectID());

    // exportXML and exportXMLLocal take indices 7 and 8; the business methods below must name the
    // same indices, or a call would go out described as one method while carrying another's Method
    // entry.
    exportXMLDescriptor = new MethodDescriptor(methods[7], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[7]), stubInfo.getRemoteRef().getObjectID());

    exportXMLLocalDescriptor = new MethodDescriptor(methods[8], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[8]), stubInfo.getRemoteRef().getObjectID());

    filterRefsForCurrentStageDescriptor = new MethodDescriptor(methods[9], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[9]), stubInfo.getRemoteRef().getObjectID());

    // Index 10 is the no-argument findAll and index 11 the overload taking RequestParameters.
    findAllDescriptor = new MethodDescriptor(methods[10], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[10]), stubInfo.getRemoteRef().getObjectID());

    findAllWithParametersDescriptor = new MethodDescriptor(methods[11], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[11]), stubInfo.getRemoteRef().getObjectID());

    findAllReferencedTypesDescriptor = new MethodDescriptor(methods[12], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[12]), stubInfo.getRemoteRef().getObjectID());

    findAllWhoReferToMeDescriptor = new MethodDescriptor(methods[13], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[13]), stubInfo.getRemoteRef().getObjectID());

    findByContentManagementIdDescriptor = new MethodDescriptor(methods[14], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[14]), stubInfo.getRemoteRef().getObjectID());

    findByContentManagementIdWithParametersDescriptor = new MethodDescriptor(methods[15], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[15]), stubInfo.getRemoteRef().getObjectID());

    findByContentManagementIdsDescriptor = new MethodDescriptor(methods[16], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[16]), stubInfo.getRemoteRef().getObjectID());

    findByContentManagementIdsWithParametersDescriptor = new MethodDescriptor(methods[17], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[17]), stubInfo.getRemoteRef().getObjectID());

    // findById and its RequestParameters overload use indices 18 and 19; findByIds and its
    // overload follow at 20 and 21.
    findByIdDescriptor = new MethodDescriptor(methods[18], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[18]), stubInfo.getRemoteRef().getObjectID());

    findByIdWithParametersDescriptor = new MethodDescriptor(methods[19], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[19]), stubInfo.getRemoteRef().getObjectID());

    findByIdsDescriptor = new MethodDescriptor(methods[20], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[20]), stubInfo.getRemoteRef().getObjectID());

    findByIdsWithParametersDescriptor = new MethodDescriptor(methods[21], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[21]), stubInfo.getRemoteRef().getObjectID());

    findByNameDescriptor = new MethodDescriptor(methods[22], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[22]), stubInfo.getRemoteRef().getObjectID());

    findManagedObjectsByQueryDescriptor = new MethodDescriptor(methods[23], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[23]), stubInfo.getRemoteRef().getObjectID());

    findManagedObjectsByQueryWithParametersDescriptor = new MethodDescriptor(methods[24], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[24]), stubInfo.getRemoteRef().getObjectID());

    findObjectCountDescriptor = new MethodDescriptor(methods[25], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[25]), stubInfo.getRemoteRef().getObjectID());

    findObjectTypeByJavaClassNameDescriptor = new MethodDescriptor(methods[26], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[26]), stubInfo.getRemoteRef().getObjectID());

    findObjectTypeRefDescriptor = new MethodDescriptor(methods[27], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[27]), stubInfo.getRemoteRef().getObjectID());

    // flushAllContentTypes and flushObjectType use indices 28 and 29.
    flushAllContentTypesDescriptor = new MethodDescriptor(methods[28], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[28]), stubInfo.getRemoteRef().getObjectID());

    flushObjectTypeDescriptor = new MethodDescriptor(methods[29], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[29]), stubInfo.getRemoteRef().getObjectID());

    // Indices 30 and 31 back the two Capability-returning methods, the only business methods
    // besides the handle method that declare RemoteException alone.
    getAllCapabilitiesDescriptor = new MethodDescriptor(methods[30], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[30]), stubInfo.getRemoteRef().getObjectID());

    getNewCapabilitiesDescriptor = new MethodDescriptor(methods[31], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[31]), stubInfo.getRemoteRef().getObjectID());

    getRecordSourceXMLForObjectTypeDataDescriptor = new MethodDescriptor(methods[32], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[32]), stubInfo.getRemoteRef().getObjectID());

    getRecordSourceXMLForManagedObjectRefDescriptor = new MethodDescriptor(methods[33], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[33]), stubInfo.getRemoteRef().getObjectID());

    getReferredManagedObjectsDescriptor = new MethodDescriptor(methods[34], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[34]), stubInfo.getRemoteRef().getObjectID());

    getReferringManagedObjectsDescriptor = new MethodDescriptor(methods[35], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[35]), stubInfo.getRemoteRef().getObjectID());

    hasInstancesDescriptor = new MethodDescriptor(methods[36], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[36]), stubInfo.getRemoteRef().getObjectID());

    hasReferencesDescriptor = new MethodDescriptor(methods[37], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[37]), stubInfo.getRemoteRef().getObjectID());

    // The three import descriptors are built in a row at indices 38 to 40, matching the order of
    // the fields declared above.
    importXMLWithStreamOpsDescriptor = new MethodDescriptor(methods[38], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[38]), stubInfo.getRemoteRef().getObjectID());

    importXMLWithSourceDescriptor = new MethodDescriptor(methods[39], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[39]), stubInfo.getRemoteRef().getObjectID());

    importXMLLocalDescriptor = new MethodDescriptor(methods[40], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[40]), stubInfo.getRemoteRef().getObjectID());

    isReferencedDescriptor = new MethodDescriptor(methods[41], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[41]), stubInfo.getRemoteRef().getObjectID());

    loadReferenceDataDescriptor = new MethodDescriptor(methods[42], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[42]), stubInfo.getRemoteRef().getObjectID());

    projectNameChangedDescriptor = new MethodDescriptor(methods[43], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[43]), stubInfo.getRemoteRef().getObjectID());

    toXMLDescriptor = new MethodDescriptor(methods[44], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[44]), stubInfo.getRemoteRef().getObjectID());

    // Index 45 is the last entry read, which is why methods must hold at least 46 elements.
    touchDescriptor = new MethodDescriptor(methods[45], (contentTypeOpsRemoteIntfClass == null) ? (contentTypeOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.cm.ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf")) : contentTypeOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[45]), stubInfo.getRemoteRef().getObjectID());

    // Set last so initialization counts as done only after every descriptor exists.
    initialized = true;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so it can sit
   * inside expressions in ensureInitialized without a try block. The original message is kept, but
   * the exception object is not attached as a cause.
   */
  static Class classForName(String name) {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Sends no arguments, so an empty array goes out. Only RemoteException is declared, so any other
   * checked exception from invoke ends up wrapped in RemoteRuntimeException.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    Object[] args = new Object[0];
    try
    {
      // The reply is cast to BusinessHandle; a reply of another type throws ClassCastException,
      // which the RuntimeException clause rethrows unchanged.
      return (BusinessHandle)this.remoteReference.invoke(null, businessObjectHandleDescriptor, args, methods[0]);
    }
    catch (Error error) {
      throw error;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Sends the VCM reference as the only argument under index 1 and casts the reply to
   * ManagedObjectRef; a null reply passes the cast and is returned as null. ApplicationException,
   * AuthorizationException and ValidationException reach the caller as thrown.
   */
  public final ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef managedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    // The array length must equal the remote method's parameter count, with elements in parameter
    // order, because the descriptor and Method describe the call by position.
    Object[] args = new Object[1];
    args[0] = managedObjectVCMRef;
    try {
      return (ManagedObjectRef)this.remoteReference.invoke(null, asManagedObjectRefDescriptor, args, methods[1]);
    }
    catch (Error error) {
      throw error;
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
   * Mirror of asManagedObjectRef under index 2: a ManagedObjectRef goes out and a
   * ManagedObjectVCMRef comes back, with the same four checked exceptions passed through.
   */
  public final ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef managedObjectRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = managedObjectRef;
    try {
      return (ManagedObjectVCMRef)this.remoteReference.invoke(null, asManagedObjectVCMRefDescriptor, args, methods[2]);
    }
    catch (Error error) {
      throw error;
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
   * Takes no arguments and returns nothing, so invoke's reply is ignored. Only
   * ApplicationException and RemoteException are declared, so other checked exceptions from the
   * remote side are wrapped in RemoteRuntimeException.
   */
  public final void clearCache()
    throws ApplicationException, RemoteException
  {
    Object[] args = new Object[0];
    try {
      // The reply value is discarded; failure is reported only through the exception clauses
      // below.
      this.remoteReference.invoke(null, clearCacheDescriptor, args, methods[3]);
    }
    catch (Error error) {
      throw error;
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
   * Sends one ManagedObject under index 4 and returns the ManagedObject the remote side replies
   * with, which is a separate reference from the argument the caller passed in.
   */
  public final ManagedObject commit(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = managedObject;
    try {
      // The cast is the only check on the reply's type; a mismatch surfaces as ClassCastException
      // through the RuntimeException clause.
      return (ManagedObject)this.remoteReference.invoke(null, commitDescriptor, args, methods[4]);
    }
    catch (Error error) {
      throw error;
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
   * Sends one ManagedObject under index 5 and returns nothing; success is signalled only by the
   * absence of an exception.
   */
  public final void delete(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = managedObject;
    try {
      this.remoteReference.invoke(null, deleteDescriptor, args, methods[5]);
    }
    catch (Error error) {
      throw error;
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
   * The whole refs array is placed in one element, not spread across several, because the remote
   * method has a single array parameter. ValidationException is not among the declared types here,
   * unlike the neighbouring methods.
   */
  public final void expireFromCache(ManagedObjectVCMRef[] refs)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = refs;
    try {
      this.remoteReference.invoke(null, expireFromCacheDescriptor, args, methods[6]);
    }
    catch (Error error) {
      throw error;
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
   * Sends the object and its export control under index 7 and returns the StreamOps reply;
   * argument order is object first, control second.
   */
  public final StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[2];
    args[0] = managedObject;
    args[1] = exportControl;
    try {
      return (StreamOps)this.remoteReference.invoke(null, exportXMLDescriptor, args, methods[7]);
    }
    catch (Error error) {
      throw error;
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
   * Sends three arguments in the order object, writer, export control under index 8, and returns
   * nothing.
   */
  public final void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[3];
    args[0] = managedObject;
    args[1] = writer;
    args[2] = exportControl;
    try {
      this.remoteReference.invoke(null, exportXMLLocalDescriptor, args, methods[8]);
    }
    catch (Error error) {
      throw error;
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
   * Sends a ManagedObjectRef array as one argument under index 9 and casts the reply to
   * ManagedObjectRef[]; the reply array is whatever the remote side returns, which may differ in
   * length from refs.
   */
  public final ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = refs;
    try {
      return (ManagedObjectRef[])this.remoteReference.invoke(null, filterRefsForCurrentStageDescriptor, args, methods[9]);
    }
    catch (Error error) {
      throw error;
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
   * No-argument form of findAll under index 10; it casts the reply to IPagingList.
   */
  public final IPagingList findAll()
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[0];
    try {
      return (IPagingList)this.remoteReference.invoke(null, findAllDescriptor, args, methods[10]);
    }
    catch (Error error) {
      throw error;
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
   * RequestParameters form of findAll under index 11. It shares the declared exceptions of the
   * no-argument form but travels through its own descriptor.
   */
  public final IPagingList findAll(RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = requestParameters;
    try {
      return (IPagingList)this.remoteReference.invoke(null, findAllWithParametersDescriptor, args, methods[11]);
    }
    catch (Error error) {
      throw error;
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
   * Sends one ContentType under index 12 and casts the reply to ContentType[];
   * AuthorizationException is not declared here, so only ApplicationException, ValidationException
   * and RemoteException pass through unwrapped among checked types.
   */
  public final ContentType[] findAllReferencedTypes(ContentType contentType)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = contentType;
    try {
      return (ContentType[])this.remoteReference.invoke(null, findAllReferencedTypesDescriptor, args, methods[12]);
    }
    catch (Error error) {
      throw error;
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
   * Same shape as findAllReferencedTypes but under index 13, so the two differ only in which
   * remote method the descriptor names.
   */
  public final ContentType[] findAllWhoReferToMe(ContentType contentType)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = contentType;
    try {
      return (ContentType[])this.remoteReference.invoke(null, findAllWhoReferToMeDescriptor, args, methods[13]);
    }
    catch (Error error) {
      throw error;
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
   * Single-argument lookup by VCM reference under index 14, returning the reply cast to
   * ManagedObject.
   */
  public final ManagedObject findByContentManagementId(ManagedObjectVCMRef managedObjectVCMRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = managedObjectVCMRef;
    try {
      return (ManagedObject)this.remoteReference.invoke(null, findByContentManagementIdDescriptor, args, methods[14]);
    }
    catch (Error error) {
      throw error;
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
   * Two-argument overload under index 15: the VCM reference goes first and the RequestParameters
   * second.
   */
  public final ManagedObject findByContentManagementId(ManagedObjectVCMRef managedObjectVCMRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[2];
    args[0] = managedObjectVCMRef;
    args[1] = requestParameters;
    try {
      return (ManagedObject)this.remoteReference.invoke(null, findByContentManagementIdWithParametersDescriptor, args, methods[15]);
    }
    catch (Error error) {
      throw error;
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
   * Sends the whole VCM reference array as one argument under index 16 and casts the reply to
   * IPagingList.
   */
  public final IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = refs;
    try {
      return (IPagingList)this.remoteReference.invoke(null, findByContentManagementIdsDescriptor, args, methods[16]);
    }
    catch (Error error) {
      throw error;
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
   * Array-plus-parameters overload under index 17; the refs array is element 0 and
   * requestParameters element 1.
   */
  public final IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[2];
    args[0] = refs;
    args[1] = requestParameters;
    try {
      return (IPagingList)this.remoteReference.invoke(null, findByContentManagementIdsWithParametersDescriptor, args, methods[17]);
    }
    catch (Error error) {
      throw error;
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
   * Lookup by ManagedObjectRef under index 18, casting the reply to ManagedObject.
   */
  public final ManagedObject findById(ManagedObjectRef managedObjectRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = managedObjectRef;
    try {
      return (ManagedObject)this.remoteReference.invoke(null, findByIdDescriptor, args, methods[18]);
    }
    catch (Error error) {
      throw error;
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
   * Index 19 overload with RequestParameters appended as the second element.
   */
  public final ManagedObject findById(ManagedObjectRef managedObjectRef, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[2];
    args[0] = managedObjectRef;
    args[1] = requestParameters;
    try {
      return (ManagedObject)this.remoteReference.invoke(null, findByIdWithParametersDescriptor, args, methods[19]);
    }
    catch (Error error) {
      throw error;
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
   * Sends the ManagedObjectRef array as one element under index 20 and casts the reply to
   * IPagingList.
   */
  public final IPagingList findByIds(ManagedObjectRef[] refs)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = refs;
    try {
      return (IPagingList)this.remoteReference.invoke(null, findByIdsDescriptor, args, methods[20]);
    }
    catch (Error error) {
      throw error;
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
   * Index 21 overload: refs first, requestParameters second.
   */
  public final IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters requestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[2];
    args[0] = refs;
    args[1] = requestParameters;
    try {
      return (IPagingList)this.remoteReference.invoke(null, findByIdsWithParametersDescriptor, args, methods[21]);
    }
    catch (Error error) {
      throw error;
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
   * Sends the name under index 22 and casts the reply to ObjectType.
   */
  public final ObjectType findByName(String name)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = name;
    try {
      return (ObjectType)this.remoteReference.invoke(null, findByNameDescriptor, args, methods[22]);
    }
    catch (Error error) {
      throw error;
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
   * Sends four arguments in fixed order, type reference, two query strings and the query argument
   * array, under index 23. Only ApplicationException and RemoteException are declared among
   * checked types.
   */
  public final IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String queryPart1, String queryPart2, Object[] queryArgs)
    throws ApplicationException, RemoteException
  {
    Object[] args = new Object[4];
    args[0] = objectTypeRef;
    args[1] = queryPart1;
    args[2] = queryPart2;
    // queryArgs travels as a single element holding the whole array, so a call with three query
    // values still sends a four-element argument array.
    args[3] = queryArgs;
    try {
      return (IPagingList)this.remoteReference.invoke(null, findManagedObjectsByQueryDescriptor, args, methods[23]);
    }
    catch (Error error) {
      throw error;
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
   * Same four arguments as the shorter overload plus requestParameters as a fifth element, sent
   * under index 24.
   */
  public final IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String queryPart1, String queryPart2, Object[] queryArgs, RequestParameters requestParameters)
    throws ApplicationException, RemoteException
  {
    Object[] args = new Object[5];
    args[0] = objectTypeRef;
    args[1] = queryPart1;
    args[2] = queryPart2;
    args[3] = queryArgs;
    args[4] = requestParameters;
    try {
      return (IPagingList)this.remoteReference.invoke(null, findManagedObjectsByQueryWithParametersDescriptor, args, methods[24]);
    }
    catch (Error error) {
      throw error;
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
   * Sends one ObjectTypeRef under index 25 and unboxes the reply to int.
   */
  public final int findObjectCount(ObjectTypeRef objectTypeRef)
    throws ApplicationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = objectTypeRef;
    try {
      // The reply must be an Integer: a reply of Integer 12 returns 12, while a null reply throws
      // NullPointerException during unboxing, which the RuntimeException clause rethrows
      // unwrapped.
      return ((Integer)this.remoteReference.invoke(null, findObjectCountDescriptor, args, methods[25])).intValue();
    }
    catch (Error error) {
      throw error;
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
   * Sends the class name under index 26 and casts the reply to ObjectType.
   */
  public final ObjectType findObjectTypeByJavaClassName(String className)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = className;
    try {
      return (ObjectType)this.remoteReference.invoke(null, findObjectTypeByJavaClassNameDescriptor, args, methods[26]);
    }
    catch (Error error) {
      throw error;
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
   * Sends one VCM reference under index 27 and casts the reply to ObjectTypeRef.
   */
  public final ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef managedObjectVCMRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = managedObjectVCMRef;
    try {
      return (ObjectTypeRef)this.remoteReference.invoke(null, findObjectTypeRefDescriptor, args, methods[27]);
    }
    catch (Error error) {
      throw error;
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
   * No arguments, no return value, index 28; only ApplicationException and RemoteException pass
   * through among checked types.
   */
  public final void flushAllContentTypes()
    throws ApplicationException, RemoteException
  {
    Object[] args = new Object[0];
    try {
      this.remoteReference.invoke(null, flushAllContentTypesDescriptor, args, methods[28]);
    }
    catch (Error error) {
      throw error;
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
   * Sends one ObjectTypeRef under index 29 and ignores the reply.
   */
  public final void flushObjectType(ObjectTypeRef objectTypeRef)
    throws ApplicationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = objectTypeRef;
    try {
      this.remoteReference.invoke(null, flushObjectTypeDescriptor, args, methods[29]);
    }
    catch (Error error) {
      throw error;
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
   * No arguments, index 30. With only RemoteException declared, every other checked exception from
   * invoke reaches the caller wrapped in RemoteRuntimeException.
   */
  public final Capability[] getAllCapabilities()
    throws RemoteException
  {
    Object[] args = new Object[0];
    try {
      return (Capability[])this.remoteReference.invoke(null, getAllCapabilitiesDescriptor, args, methods[30]);
    }
    catch (Error error) {
      throw error;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Same shape as getAllCapabilities but under index 31, so it names a different remote method.
   */
  public final Capability[] getNewCapabilities()
    throws RemoteException
  {
    Object[] args = new Object[0];
    try {
      return (Capability[])this.remoteReference.invoke(null, getNewCapabilitiesDescriptor, args, methods[31]);
    }
    catch (Error error) {
      throw error;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Overload taking ObjectTypeData, sent under index 32, with the reply cast to String.
   */
  public final String getRecordSourceXML(ObjectTypeData objectTypeData)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = objectTypeData;
    try {
      return (String)this.remoteReference.invoke(null, getRecordSourceXMLForObjectTypeDataDescriptor, args, methods[32]);
    }
    catch (Error error) {
      throw error;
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
   * Overload taking ManagedObjectRef, sent under index 33; Java picks between the two overloads by
   * the argument's static type.
   */
  public final String getRecordSourceXML(ManagedObjectRef managedObjectRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = managedObjectRef;
    try {
      return (String)this.remoteReference.invoke(null, getRecordSourceXMLForManagedObjectRefDescriptor, args, methods[33]);
    }
    catch (Error error) {
      throw error;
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
   * Sends one VCM reference under index 34 and casts the reply to ManagedObjectVCMRef[].
   */
  public final ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef managedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = managedObjectVCMRef;
    try {
      return (ManagedObjectVCMRef[])this.remoteReference.invoke(null, getReferredManagedObjectsDescriptor, args, methods[34]);
    }
    catch (Error error) {
      throw error;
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
   * Same argument and reply types as getReferredManagedObjects but under index 35, so only the
   * descriptor tells the two apart on the wire.
   */
  public final ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef managedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = managedObjectVCMRef;
    try {
      return (ManagedObjectVCMRef[])this.remoteReference.invoke(null, getReferringManagedObjectsDescriptor, args, methods[35]);
    }
    catch (Error error) {
      throw error;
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
   * Sends one ObjectTypeRef under index 36 and unboxes the reply to boolean.
   */
  public final boolean hasInstances(ObjectTypeRef objectTypeRef)
    throws ApplicationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = objectTypeRef;
    try {
      // A Boolean reply of true returns true; a null reply throws NullPointerException during
      // unboxing and leaves unwrapped through the RuntimeException clause.
      return ((Boolean)this.remoteReference.invoke(null, hasInstancesDescriptor, args, methods[36])).booleanValue();
    }
    catch (Error error) {
      throw error;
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
   * Sends one VCM reference under index 37 and unboxes the Boolean reply; it declares all four
   * checked exception types.
   */
  public final boolean hasReferences(ManagedObjectVCMRef managedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = managedObjectVCMRef;
    try {
      return ((Boolean)this.remoteReference.invoke(null, hasReferencesDescriptor, args, methods[37])).booleanValue();
    }
    catch (Error error) {
      throw error;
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
   * Sends the type reference, the StreamOps and the import control, in that order, under index 38,
   * and casts the reply to ManagedObject.
   */
  public final ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps streamOps, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[3];
    args[0] = objectTypeRef;
    args[1] = streamOps;
    args[2] = importControl;
    try {
      return (ManagedObject)this.remoteReference.invoke(null, importXMLWithStreamOpsDescriptor, args, methods[38]);
    }
    catch (Error error) {
      throw error;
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
   * Sends three arguments under index 39; the boolean must be boxed because the argument array
   * holds only objects.
   */
  public final ManagedObject importXML(ObjectTypeRef objectTypeRef, String xml, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[3];
    args[0] = objectTypeRef;
    args[1] = xml;
    // Boxing turns false into Boolean.FALSE's value and true into a Boolean holding true, so the
    // remote side receives an object in place of the primitive.
    args[2] = new Boolean(flag);
    try {
      return (ManagedObject)this.remoteReference.invoke(null, importXMLWithSourceDescriptor, args, methods[39]);
    }
    catch (Error error) {
      throw error;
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
   * Sends the type reference, the Reader and the import control under index 40, and casts the
   * reply to ManagedObject.
   */
  public final ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader reader, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[3];
    args[0] = objectTypeRef;
    args[1] = reader;
    args[2] = importControl;
    try {
      return (ManagedObject)this.remoteReference.invoke(null, importXMLLocalDescriptor, args, methods[40]);
    }
    catch (Error error) {
      throw error;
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
   * Sends one VCM reference under index 41 and unboxes the Boolean reply; a null reply fails with
   * NullPointerException as in hasReferences.
   */
  public final boolean isReferenced(ManagedObjectVCMRef managedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = managedObjectVCMRef;
    try {
      return ((Boolean)this.remoteReference.invoke(null, isReferencedDescriptor, args, methods[41])).booleanValue();
    }
    catch (Error error) {
      throw error;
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
   * Sends one ManagedObject under index 42 and returns the reply cast to ManagedObject, which is a
   * separate reference from the argument passed in.
   */
  public final ManagedObject loadReferenceData(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = managedObject;
    try {
      return (ManagedObject)this.remoteReference.invoke(null, loadReferenceDataDescriptor, args, methods[42]);
    }
    catch (Error error) {
      throw error;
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
   * Sends the old name first and the new name second under index 43; swapping them would send the
   * names in the opposite roles, since position is all that identifies them.
   */
  public final void projectNameChanged(String oldName, String newName)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[2];
    args[0] = oldName;
    args[1] = newName;
    try {
      this.remoteReference.invoke(null, projectNameChangedDescriptor, args, methods[43]);
    }
    catch (Error error) {
      throw error;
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
   * Sends one ManagedObject under index 44 and casts the reply to String; only
   * ApplicationException and RemoteException are declared among checked types.
   */
  public final String toXML(ManagedObject managedObject)
    throws ApplicationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = managedObject;
    try {
      return (String)this.remoteReference.invoke(null, toXMLDescriptor, args, methods[44]);
    }
    catch (Error error) {
      throw error;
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
   * Sends the object and its TouchRequestParameters under index 45, the last entry of methods, and
   * discards the reply.
   */
  public final void touch(ManagedObject managedObject, TouchRequestParameters touchRequestParameters)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[2];
    args[0] = managedObject;
    args[1] = touchRequestParameters;
    try {
      this.remoteReference.invoke(null, touchDescriptor, args, methods[45]);
    }
    catch (Error error) {
      throw error;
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
