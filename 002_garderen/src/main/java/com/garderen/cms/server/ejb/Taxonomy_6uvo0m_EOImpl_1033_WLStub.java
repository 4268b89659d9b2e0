/*
 * Forwards every call on the Taxonomy remote interface to WebLogic RMI through one RemoteReference
 * per instance. The first instance built fills class-wide state: it fetches the remote Method
 * objects for the stub's interfaces and builds one RuntimeMethodDescriptor per method, tied to its
 * position in that array. Each business method packs its parameters into an Object array in
 * declaration order, boxing primitives, and passes that array, its descriptor and the matching
 * Method to remoteRef.invoke. The result is then cast or unboxed. Errors, runtime exceptions and
 * each method's declared checked exceptions are rethrown unchanged, and any other throwable is
 * wrapped in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

/**
 * The class is final and every public method is final, so callers always get this exact
 * forwarding. Each method declared by Taxonomy, ProjectItem, CMSObject, EJBObject or
 * EntityEJBObjectIntf becomes a remote call, and getStubInfo serves StubInfoIntf. No business
 * logic runs locally: every result comes from remoteRef.invoke.
 */
public final class Taxonomy_6uvo0m_EOImpl_1033_WLStub extends weblogic.rmi.internal.Stub implements weblogic.rmi.internal.StubInfoIntf, com.garderen.cms.client.ejb.Taxonomy, com.garderen.cms.client.ejb.ProjectItem, com.garderen.cms.client.ejb.CMSObject, javax.ejb.EJBObject, weblogic.ejb.container.interfaces.EntityEJBObjectIntf
{
 /**
  * All 61 descriptor fields are static, so every instance of the stub shares them. They stay null
  * until ensureInitialized runs. Their declaration order does not matter: only the methods index
  * each one receives in ensureInitialized links it to a Method, and the same index must be used in
  * the forwarding method that reads it.
  */
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addCategoriesDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addCategoryObjectIdStringDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addCategoryObjectIdStringStringDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addCategoryStringDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addCategoryStringStringDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addNoteDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addSnapshotCommentDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addSnapshotLabelDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addTaxonomyAssociationsDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor canModifyTaxonomyAssociationsDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor createLabelledSnapshotStringDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor createLabelledSnapshotStringStringDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor createSnapshotDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor createSnapshotStringDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor setBundleDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor setBundleBooleanDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor restoreSnapshotStringBooleanDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor restoreSnapshotStringDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor deleteCategoryObjectIdDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor deleteCategoryStringDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor deleteSnapshotObjectIdDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor deleteSnapshotStringDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getBundleDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getCapabilitiesForCurrentUserDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getCapabilitiesForUserDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getCategoryObjectIdDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getCategoryStringDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getCategoryCountDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getCategoryIdsDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getChildCountObjectIdDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getChildCountStringDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getChildrenObjectIdDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getChildrenStringDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getEJBHomeDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getHandleDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getIdDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getParentDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getPrimaryKeyDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor hasAncestorDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor isIdenticalDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor lockDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor objectUpdatedDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor objectUpdatedWithDescriptorDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor objectUpdatedBooleanDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor objectUpdatedBooleanBooleanDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor objectUpdatedBooleanBooleanObjectIdDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeBooleanDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeAllTaxonomyAssociationsDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeNoteDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeSnapshotLabelDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeTaxonomyAssociationsDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor replaceNoteDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor restoreSnapshotObjectIdDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor restoreSnapshotObjectIdBooleanDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor setCategoryDescriptionDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor setCategoryNameDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor setParentDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor setPrimaryKeyDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor synchronizeDescriptor;
 private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor unlockDescriptor;

 /**
  * Written only inside the synchronized ensureInitialized, and set true only after the last
  * descriptor is built. If setup throws partway through, it stays false and the next constructor
  * call repeats the whole setup from the start.
  */
 private static boolean initialized;
 /**
  * Remote Method objects indexed 0 to 60. Each forwarding method passes methods[i] together with
  * the descriptor that was built from methods[i], so the index must match in both places. Changing
  * the order of the array would pair calls with the wrong remote method.
  */
 private static java.lang.reflect.Method[] methods;
 /**
  * Cached Class object for the Taxonomy interface, filled by class$ the first time the ternary in
  * ensureInitialized finds it null. After that, every descriptor receives this same Class,
  * including the descriptors for EJBObject methods such as getEJBHome.
  */
 private static Class taxonomyClass;

 /**
  * The StubInfo this instance was built from. It is handed to the superclass, returned by
  * getStubInfo, and used once to obtain remoteRef.
  */
 private final weblogic.rmi.internal.StubInfo stubInfo;
 /**
  * Captured once in the constructor. Every forwarding method calls invoke on it, so all calls from
  * this instance go through the same reference.
  */
 private final weblogic.rmi.extensions.server.RemoteReference remoteRef;

 /**
  * The order of the steps matters: super first, then the fields, then the shared setup.
  * ensureInitialized reads the argument rather than the fields. The first instance ever built
  * therefore supplies the interfaces, per-method timeouts and object ID stored in the static
  * descriptors, and later instances reuse those descriptors whatever their own StubInfo contains.
  */
 public Taxonomy_6uvo0m_EOImpl_1033_WLStub(weblogic.rmi.internal.StubInfo stubInfo)
 {
   super(stubInfo);
   this.stubInfo = stubInfo;
   this.remoteRef = this.stubInfo.getRemoteRef();
   ensureInitialized(stubInfo);
 }

 /**
  * Returns the same object that was passed to the constructor, never a replacement. This satisfies
  * StubInfoIntf.
  */
 public weblogic.rmi.internal.StubInfo getStubInfo()
 {
   return stubInfo;
 }


 // initialize MethodDescriptors
 private static synchronized void ensureInitialized(weblogic.rmi.internal.StubInfo stubInfo)
 {
   // Because the method is static synchronized, concurrent first constructions queue on the class
   // lock, and only the first one through builds the descriptors. Later calls pay only for taking
   // the lock and this check.
   if (initialized)
     return;

   // Setup relies on this array holding at least 61 entries in the order the indexes below assume.
   // A shorter array would throw ArrayIndexOutOfBoundsException partway through, leaving
   // initialized false and some descriptors null.
   methods = weblogic.rmi.utils.Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());

   // Each descriptor is built from six things: the Method at its index, the Taxonomy Class (loaded
   // by class$ on first use, then taken from the cache), four boolean flags that are the same for
   // every method, the timeout stubInfo reports for that Method, and the object ID of the first
   // stub's remote reference. For example, index 0 yields addCategoriesDescriptor, which
   // addCategories later sends together with methods[0].
   addCategoriesDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [0], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[0]), stubInfo.getRemoteRef().getObjectID());
   addCategoryObjectIdStringDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [1], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[1]), stubInfo.getRemoteRef().getObjectID());
   addCategoryObjectIdStringStringDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [2], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[2]), stubInfo.getRemoteRef().getObjectID());
   addCategoryStringDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [3], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[3]), stubInfo.getRemoteRef().getObjectID());
   addCategoryStringStringDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [4], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[4]), stubInfo.getRemoteRef().getObjectID());
   // Indexes 5 to 13 cover the note, snapshot-comment, snapshot-label, association and
   // snapshot-creation methods. Each index appears exactly once in this list and again in one
   // forwarding method.
   addNoteDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [5], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[5]), stubInfo.getRemoteRef().getObjectID());
   addSnapshotCommentDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [6], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[6]), stubInfo.getRemoteRef().getObjectID());
   addSnapshotLabelDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [7], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[7]), stubInfo.getRemoteRef().getObjectID());
   addTaxonomyAssociationsDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [8], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[8]), stubInfo.getRemoteRef().getObjectID());
   canModifyTaxonomyAssociationsDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [9], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[9]), stubInfo.getRemoteRef().getObjectID());
   createLabelledSnapshotStringDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [10], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[10]), stubInfo.getRemoteRef().getObjectID());
   createLabelledSnapshotStringStringDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [11], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[11]), stubInfo.getRemoteRef().getObjectID());
   createSnapshotDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [12], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[12]), stubInfo.getRemoteRef().getObjectID());
   createSnapshotStringDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [13], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[13]), stubInfo.getRemoteRef().getObjectID());
   // The delete methods take indexes 14 to 17, right after createSnapshot. The setBundle and
   // restoreSnapshot fields are declared earlier in the class but get indexes 49 to 54 here, which
   // confirms that only these indexes link a descriptor to a Method.
   deleteCategoryObjectIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [14], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[14]), stubInfo.getRemoteRef().getObjectID());
   deleteCategoryStringDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [15], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[15]), stubInfo.getRemoteRef().getObjectID());
   deleteSnapshotObjectIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [16], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[16]), stubInfo.getRemoteRef().getObjectID());
   deleteSnapshotStringDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [17], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[17]), stubInfo.getRemoteRef().getObjectID());
   getBundleDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [18], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[18]), stubInfo.getRemoteRef().getObjectID());
   getCapabilitiesForCurrentUserDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [19], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[19]), stubInfo.getRemoteRef().getObjectID());
   getCapabilitiesForUserDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [20], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[20]), stubInfo.getRemoteRef().getObjectID());
   getCategoryObjectIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [21], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[21]), stubInfo.getRemoteRef().getObjectID());
   getCategoryStringDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [22], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[22]), stubInfo.getRemoteRef().getObjectID());
   getCategoryCountDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [23], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[23]), stubInfo.getRemoteRef().getObjectID());
   getCategoryIdsDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [24], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[24]), stubInfo.getRemoteRef().getObjectID());
   getChildCountObjectIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [25], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[25]), stubInfo.getRemoteRef().getObjectID());
   getChildCountStringDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [26], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[26]), stubInfo.getRemoteRef().getObjectID());
   getChildrenObjectIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [27], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[27]), stubInfo.getRemoteRef().getObjectID());
   getChildrenStringDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [28], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[28]), stubInfo.getRemoteRef().getObjectID());
   // Indexes 29, 30, 33, 35, 42 and 58 serve the container-level methods (getEJBHome, getHandle,
   // getPrimaryKey, isIdentical, remove() and setPrimaryKey). They are built the same way as the
   // business methods, with no difference in flags.
   getEJBHomeDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [29], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[29]), stubInfo.getRemoteRef().getObjectID());
   getHandleDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [30], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[30]), stubInfo.getRemoteRef().getObjectID());
   getIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [31], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[31]), stubInfo.getRemoteRef().getObjectID());
   getParentDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [32], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[32]), stubInfo.getRemoteRef().getObjectID());
   getPrimaryKeyDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [33], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[33]), stubInfo.getRemoteRef().getObjectID());
   hasAncestorDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [34], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[34]), stubInfo.getRemoteRef().getObjectID());
   isIdenticalDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [35], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[35]), stubInfo.getRemoteRef().getObjectID());
   lockDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [36], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[36]), stubInfo.getRemoteRef().getObjectID());
   objectUpdatedDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [37], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[37]), stubInfo.getRemoteRef().getObjectID());
   objectUpdatedWithDescriptorDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [38], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[38]), stubInfo.getRemoteRef().getObjectID());
   objectUpdatedBooleanDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [39], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[39]), stubInfo.getRemoteRef().getObjectID());
   objectUpdatedBooleanBooleanDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [40], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[40]), stubInfo.getRemoteRef().getObjectID());
   objectUpdatedBooleanBooleanObjectIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [41], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[41]), stubInfo.getRemoteRef().getObjectID());
   removeDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [42], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[42]), stubInfo.getRemoteRef().getObjectID());
   removeBooleanDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [43], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[43]), stubInfo.getRemoteRef().getObjectID());
   removeAllTaxonomyAssociationsDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [44], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[44]), stubInfo.getRemoteRef().getObjectID());
   removeNoteDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [45], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[45]), stubInfo.getRemoteRef().getObjectID());
   removeSnapshotLabelDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [46], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[46]), stubInfo.getRemoteRef().getObjectID());
   removeTaxonomyAssociationsDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [47], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[47]), stubInfo.getRemoteRef().getObjectID());
   replaceNoteDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [48], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[48]), stubInfo.getRemoteRef().getObjectID());
   // The four restoreSnapshot overloads occupy 49 to 52: the ObjectId forms first, then the String
   // forms. restoreSnapshotStringDescriptor gets 51 and restoreSnapshotStringBooleanDescriptor
   // gets 52, even though their fields are declared in the reverse order.
   restoreSnapshotObjectIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [49], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[49]), stubInfo.getRemoteRef().getObjectID());
   restoreSnapshotObjectIdBooleanDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [50], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[50]), stubInfo.getRemoteRef().getObjectID());
   restoreSnapshotStringDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [51], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[51]), stubInfo.getRemoteRef().getObjectID());
   restoreSnapshotStringBooleanDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [52], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[52]), stubInfo.getRemoteRef().getObjectID());
   setBundleDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [53], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[53]), stubInfo.getRemoteRef().getObjectID());
   setBundleBooleanDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [54], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[54]), stubInfo.getRemoteRef().getObjectID());
   setCategoryDescriptionDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [55], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[55]), stubInfo.getRemoteRef().getObjectID());
   setCategoryNameDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [56], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[56]), stubInfo.getRemoteRef().getObjectID());
   setParentDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [57], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[57]), stubInfo.getRemoteRef().getObjectID());
   setPrimaryKeyDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [58], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[58]), stubInfo.getRemoteRef().getObjectID());
   synchronizeDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [59], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[59]), stubInfo.getRemoteRef().getObjectID());
   // Index 60 is the highest used, so the methods array must contain at least 61 entries.
   unlockDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods [60], taxonomyClass==null ? (taxonomyClass = class$("com.garderen.cms.client.ejb.Taxonomy")) : taxonomyClass, false, true, false, false, stubInfo.getTimeOut(methods[60]), stubInfo.getRemoteRef().getObjectID());

   // Set only after all 61 assignments have succeeded, so a thrown exception above never marks
   // setup as done.
   initialized = true;
 }


 /**
  * Loads a class by name with Class.forName and turns the checked ClassNotFoundException into
  * NoClassDefFoundError. Because that is an Error, ensureInitialized and the constructor need no
  * throws clause. Only the exception's message carries over into the Error.
  */
 static Class class$(String className)
 {
   try
   {
     return Class.forName(className);
   }
   catch (ClassNotFoundException e)
   {
     throw new NoClassDefFoundError(e.getMessage());
   }
 }
 /**
  * Sends the two String arrays as the two argument slots, categoryName first, using index 0. The
  * reply is cast to ObjectId[]. A null reply passes through the cast and reaches the caller as
  * null, while a reply of another type would throw ClassCastException, which the RuntimeException
  * clause rethrows.
  */
 public final com.garderen.cms.client.common.ObjectId[] addCategories(java.lang.String[] categoryName, java.lang.String[] parentCategoryName)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    // All forwarding methods end with the same catch chain. Error and RuntimeException pass
    // through, then each checked exception the method declares is rethrown as is. Only a throwable
    // that matches none of these is wrapped in RemoteRuntimeException with the message "Unexpected
    // Exception". The Throwable clause has to come last, because Java rejects a catch that follows
    // a clause for its own supertype.
    try {
      Object arguments[] = new Object[2];
      arguments[0] = categoryName;
      arguments[1] = parentCategoryName;
      return (com.garderen.cms.client.common.ObjectId[])remoteRef.invoke(null, addCategoriesDescriptor,arguments, methods[0]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * The overloads of addCategory each carry their own descriptor and index, so the overload the
  * compiler picks at the call site decides which remote method runs. Here it is index 1, with
  * parentId in slot 0 and categoryName in slot 1, and the reply is cast to ObjectId.
  */
 public final com.garderen.cms.client.common.ObjectId addCategory(com.garderen.cms.client.common.ObjectId parentId, java.lang.String categoryName)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = parentId;
      arguments[1] = categoryName;
      return (com.garderen.cms.client.common.ObjectId)remoteRef.invoke(null, addCategoryObjectIdStringDescriptor,arguments, methods[1]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Three-slot variant using index 2: parentId, categoryName, categoryDescription, in that order.
  * Swapping the slots would send the name and description to the wrong remote parameters, because
  * the remote side reads the arguments by position.
  */
 public final com.garderen.cms.client.common.ObjectId addCategory(com.garderen.cms.client.common.ObjectId parentId, java.lang.String categoryName, java.lang.String categoryDescription)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[3];
      arguments[0] = parentId;
      arguments[1] = categoryName;
      arguments[2] = categoryDescription;
      return (com.garderen.cms.client.common.ObjectId)remoteRef.invoke(null, addCategoryObjectIdStringStringDescriptor,arguments, methods[2]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * One-slot variant using index 3, carrying only categoryName. A call such as addCategory("x")
  * resolves to this overload at compile time rather than to the two-String form at index 4.
  */
 public final com.garderen.cms.client.common.ObjectId addCategory(java.lang.String categoryName)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = categoryName;
      return (com.garderen.cms.client.common.ObjectId)remoteRef.invoke(null, addCategoryStringDescriptor,arguments, methods[3]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Same number of arguments as the ObjectId form at index 1, but with a String first. For example,
  * addCategory("a", "b") compiles to this method and is sent with methods[4]. A call with a null
  * first argument and a String second would be ambiguous with index 1 and would not compile
  * without a cast.
  */
 public final com.garderen.cms.client.common.ObjectId addCategory(java.lang.String parentName, java.lang.String categoryName)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = parentName;
      arguments[1] = categoryName;
      return (com.garderen.cms.client.common.ObjectId)remoteRef.invoke(null, addCategoryStringStringDescriptor,arguments, methods[4]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * The reply is cast to Integer and unboxed with intValue. A null reply would make the unboxing
  * throw NullPointerException, which the RuntimeException clause passes on to the caller. Uses
  * index 5.
  */
 public final int addNote(java.lang.String text)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = text;
      return ((java.lang.Integer)remoteRef.invoke(null, addNoteDescriptor,arguments, methods[5])).intValue();
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Void call using index 6. The value invoke returns is ignored, so this method finishes
  * successfully whenever invoke does not throw.
  */
 public final void addSnapshotComment(com.garderen.cms.client.common.ObjectId snapshotId, java.lang.String snapshotComment)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = snapshotId;
      arguments[1] = snapshotComment;
      remoteRef.invoke(null, addSnapshotCommentDescriptor,arguments, methods[6]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Same shape as addSnapshotComment: snapshotId in slot 0 and a String in slot 1, but sent with
  * index 7 and its own descriptor, so the remote side runs a different method.
  */
 public final void addSnapshotLabel(com.garderen.cms.client.common.ObjectId snapshotId, java.lang.String snapshotLabel)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = snapshotId;
      arguments[1] = snapshotLabel;
      remoteRef.invoke(null, addSnapshotLabelDescriptor,arguments, methods[7]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends the ObjectId array and the attribute name using index 8. The array goes into slot 0 as a
  * single element, not spread across slots, so an array of three ids still produces a two-slot
  * argument list.
  */
 public final void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] categoryIds, java.lang.String attributeName)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = categoryIds;
      arguments[1] = attributeName;
      remoteRef.invoke(null, addTaxonomyAssociationsDescriptor,arguments, methods[8]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Takes no parameters but still passes an empty Object array, not null, to invoke. The Boolean
  * reply is unboxed, so a null reply would surface as NullPointerException. Uses index 9.
  */
 public final boolean canModifyTaxonomyAssociations()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[0];
      return ((java.lang.Boolean)remoteRef.invoke(null, canModifyTaxonomyAssociationsDescriptor,arguments, methods[9])).booleanValue();
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * One-String variant using index 10. It has the same parameter type as createSnapshot(String) at
  * index 13, but its separate descriptor sends the call to a different remote method.
  */
 public final com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String snapshotLabel)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = snapshotLabel;
      return (com.garderen.cms.client.common.ObjectId)remoteRef.invoke(null, createLabelledSnapshotStringDescriptor,arguments, methods[10]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Two-String variant using index 11: snapshotLabel in slot 0 and snapshotComment in slot 1. The
  * reply is cast to ObjectId.
  */
 public final com.garderen.cms.client.common.ObjectId createLabelledSnapshot(java.lang.String snapshotLabel, java.lang.String snapshotComment)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = snapshotLabel;
      arguments[1] = snapshotComment;
      return (com.garderen.cms.client.common.ObjectId)remoteRef.invoke(null, createLabelledSnapshotStringStringDescriptor,arguments, methods[11]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends an empty argument array with index 12 and casts the reply to ObjectId. The overload
  * taking a String is a separate remote method.
  */
 public final com.garderen.cms.client.common.ObjectId createSnapshot()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[0];
      return (com.garderen.cms.client.common.ObjectId)remoteRef.invoke(null, createSnapshotDescriptor,arguments, methods[12]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Uses index 13 with snapshotLabel as the only argument. This is distinct from
  * createLabelledSnapshot(String) even though both send one String.
  */
 public final com.garderen.cms.client.common.ObjectId createSnapshot(java.lang.String snapshotLabel)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = snapshotLabel;
      return (com.garderen.cms.client.common.ObjectId)remoteRef.invoke(null, createSnapshotStringDescriptor,arguments, methods[13]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Void call using index 14, with categoryId in the single slot. A literal null argument would not
  * compile here, because deleteCategory(null) is ambiguous between this overload and the String
  * one.
  */
 public final void deleteCategory(com.garderen.cms.client.common.ObjectId categoryId)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = categoryId;
      remoteRef.invoke(null, deleteCategoryObjectIdDescriptor,arguments, methods[14]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * String overload using index 15. The caller's static argument type, not the runtime value,
  * selects between this method and index 14.
  */
 public final void deleteCategory(java.lang.String categoryName)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = categoryName;
      remoteRef.invoke(null, deleteCategoryStringDescriptor,arguments, methods[15]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Void call using index 16, with the ObjectId in slot 0. The String overload at index 17 is a
  * separate remote method.
  */
 public final void deleteSnapshot(com.garderen.cms.client.common.ObjectId snapshotId)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = snapshotId;
      remoteRef.invoke(null, deleteSnapshotObjectIdDescriptor,arguments, methods[16]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Uses index 17 with snapshotLabel as the only argument. As with deleteCategory, a bare null
  * argument would need a cast to choose between this overload and the ObjectId one.
  */
 public final void deleteSnapshot(java.lang.String snapshotLabel)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = snapshotLabel;
      remoteRef.invoke(null, deleteSnapshotStringDescriptor,arguments, methods[17]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends the flags object using index 18 and casts the reply to CMSObjectBundle. This stub does
  * not inspect or check the flags before sending them.
  */
 public final com.garderen.cms.client.common.CMSObjectBundle getBundle(com.garderen.cms.client.common.CMSObjectBundleFlags flags)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = flags;
      return (com.garderen.cms.client.common.CMSObjectBundle)remoteRef.invoke(null, getBundleDescriptor,arguments, methods[18]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * No parameters, so an empty array is sent, using index 19. The reply is cast to Capability[] and
  * returned as received, including null.
  */
 public final com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[0];
      return (com.garderen.authz.client.Capability[])remoteRef.invoke(null, getCapabilitiesForCurrentUserDescriptor,arguments, methods[19]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends userName using index 20. Same return handling as getCapabilitiesForCurrentUser, but a
  * separate remote method.
  */
 public final com.garderen.authz.client.Capability[] getCapabilitiesForUser(java.lang.String userName)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = userName;
      return (com.garderen.authz.client.Capability[])remoteRef.invoke(null, getCapabilitiesForUserDescriptor,arguments, methods[20]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends categoryId using index 21 and casts the reply to TaxonomyCategory. The lookup by name is
  * a separate overload at index 22.
  */
 public final com.garderen.cms.client.common.TaxonomyCategory getCategory(com.garderen.cms.client.common.ObjectId categoryId)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = categoryId;
      return (com.garderen.cms.client.common.TaxonomyCategory)remoteRef.invoke(null, getCategoryObjectIdDescriptor,arguments, methods[21]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends categoryName using index 22. The compiler picks between this overload and index 21 from
  * the argument's static type.
  */
 public final com.garderen.cms.client.common.TaxonomyCategory getCategory(java.lang.String categoryName)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = categoryName;
      return (com.garderen.cms.client.common.TaxonomyCategory)remoteRef.invoke(null, getCategoryStringDescriptor,arguments, methods[22]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends an empty array using index 23 and unboxes the Integer reply. A null reply would throw
  * NullPointerException, which is rethrown unchanged.
  */
 public final int getCategoryCount()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[0];
      return ((java.lang.Integer)remoteRef.invoke(null, getCategoryCountDescriptor,arguments, methods[23])).intValue();
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends the whole String array as one slot using index 24 and casts the reply to ObjectId[].
  */
 public final com.garderen.cms.client.common.ObjectId[] getCategoryIds(java.lang.String[] categoryNames)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = categoryNames;
      return (com.garderen.cms.client.common.ObjectId[])remoteRef.invoke(null, getCategoryIdsDescriptor,arguments, methods[24]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * The boolean is boxed into a new Boolean for slot 1 because the argument array holds only
  * objects. For example, getChildCount(id, true) sends [id, Boolean.TRUE-equal object] with index
  * 25, and the Integer reply is unboxed.
  */
 public final int getChildCount(com.garderen.cms.client.common.ObjectId categoryId, boolean recursive)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = categoryId;
      arguments[1] = new java.lang.Boolean(recursive);
      return ((java.lang.Integer)remoteRef.invoke(null, getChildCountObjectIdDescriptor,arguments, methods[25])).intValue();
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Same shape as index 25, but with categoryName in slot 0 and sent with index 26.
  */
 public final int getChildCount(java.lang.String categoryName, boolean recursive)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = categoryName;
      arguments[1] = new java.lang.Boolean(recursive);
      return ((java.lang.Integer)remoteRef.invoke(null, getChildCountStringDescriptor,arguments, methods[26])).intValue();
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends categoryId and a boxed recursive flag using index 27, and casts the reply to
  * TaxonomyCategory[].
  */
 public final com.garderen.cms.client.common.TaxonomyCategory[] getChildren(com.garderen.cms.client.common.ObjectId categoryId, boolean recursive)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = categoryId;
      arguments[1] = new java.lang.Boolean(recursive);
      return (com.garderen.cms.client.common.TaxonomyCategory[])remoteRef.invoke(null, getChildrenObjectIdDescriptor,arguments, methods[27]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Name-based form of getChildren, using index 28, with the same boxing of recursive.
  */
 public final com.garderen.cms.client.common.TaxonomyCategory[] getChildren(java.lang.String categoryName, boolean recursive)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = categoryName;
      arguments[1] = new java.lang.Boolean(recursive);
      return (com.garderen.cms.client.common.TaxonomyCategory[])remoteRef.invoke(null, getChildrenStringDescriptor,arguments, methods[28]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Declares only RemoteException, so its catch chain has no CMSException clause. Any checked
  * throwable other than RemoteException is wrapped in RemoteRuntimeException. Uses index 29.
  */
 public final javax.ejb.EJBHome getEJBHome()
   throws java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[0];
      return (javax.ejb.EJBHome)remoteRef.invoke(null, getEJBHomeDescriptor,arguments, methods[29]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Like getEJBHome, declares only RemoteException and wraps any other checked throwable. The reply
  * is cast to javax.ejb.Handle. Uses index 30.
  */
 public final javax.ejb.Handle getHandle()
   throws java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[0];
      return (javax.ejb.Handle)remoteRef.invoke(null, getHandleDescriptor,arguments, methods[30]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends an empty array using index 31 and casts the reply to ObjectId. Nothing is cached locally,
  * so each call makes a new remote round trip.
  */
 public final com.garderen.cms.client.common.ObjectId getId()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[0];
      return (com.garderen.cms.client.common.ObjectId)remoteRef.invoke(null, getIdDescriptor,arguments, methods[31]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends categoryId using index 32 and returns the ObjectId reply cast as is.
  */
 public final com.garderen.cms.client.common.ObjectId getParent(com.garderen.cms.client.common.ObjectId categoryId)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = categoryId;
      return (com.garderen.cms.client.common.ObjectId)remoteRef.invoke(null, getParentDescriptor,arguments, methods[32]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * The cast to Object never fails, so any reply, including null, reaches the caller. Declares only
  * RemoteException. Uses index 33.
  */
 public final java.lang.Object getPrimaryKey()
   throws java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[0];
      return (java.lang.Object)remoteRef.invoke(null, getPrimaryKeyDescriptor,arguments, methods[33]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends categoryId using index 34 and unboxes the Boolean reply. The answer comes entirely from
  * the remote side.
  */
 public final boolean hasAncestor(com.garderen.cms.client.common.ObjectId categoryId)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = categoryId;
      return ((java.lang.Boolean)remoteRef.invoke(null, hasAncestorDescriptor,arguments, methods[34])).booleanValue();
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * The comparison is not done locally: obj is sent as the single argument with index 35, and the
  * Boolean reply is unboxed. Declares only RemoteException.
  */
 public final boolean isIdentical(javax.ejb.EJBObject obj)
   throws java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = obj;
      return ((java.lang.Boolean)remoteRef.invoke(null, isIdenticalDescriptor,arguments, methods[35])).booleanValue();
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Boxes recursive into slot 0 and uses index 36. Void, so success means only that invoke did not
  * throw.
  */
 public final void lock(boolean recursive)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = new java.lang.Boolean(recursive);
      remoteRef.invoke(null, lockDescriptor,arguments, methods[36]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Overload with no parameters, using index 37. The four objectUpdated overloads (indexes 37 to
  * 41) each carry their own descriptor, and the compiler picks one from the argument types.
  */
 public final void objectUpdated()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[0];
      remoteRef.invoke(null, objectUpdatedDescriptor,arguments, methods[37]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends the ObjectChangeDescriptor using index 38. Its field is
  * objectUpdatedWithDescriptorDescriptor rather than a type-based name, but the index alone pairs
  * it with this method.
  */
 public final void objectUpdated(com.garderen.cms.client.common.ObjectChangeDescriptor changeDescriptor)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = changeDescriptor;
      remoteRef.invoke(null, objectUpdatedWithDescriptorDescriptor,arguments, methods[38]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * One boxed boolean in slot 0, using index 39.
  */
 public final void objectUpdated(boolean recursive)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = new java.lang.Boolean(recursive);
      remoteRef.invoke(null, objectUpdatedBooleanDescriptor,arguments, methods[39]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Two booleans, boxed in order: recursive in slot 0 and contentMoved in slot 1. Uses index 40.
  * Swapping the two parameters would not change the argument types, so no compile error would
  * catch it.
  */
 public final void objectUpdated(boolean recursive, boolean contentMoved)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = new java.lang.Boolean(recursive);
      arguments[1] = new java.lang.Boolean(contentMoved);
      remoteRef.invoke(null, objectUpdatedBooleanBooleanDescriptor,arguments, methods[40]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Mixed argument list using index 41: boxed recursive, boxed moveContent, then parentId, in
  * exactly that order.
  */
 public final void objectUpdated(boolean recursive, boolean moveContent, com.garderen.cms.client.common.ObjectId parentId)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[3];
      arguments[0] = new java.lang.Boolean(recursive);
      arguments[1] = new java.lang.Boolean(moveContent);
      arguments[2] = parentId;
      remoteRef.invoke(null, objectUpdatedBooleanBooleanObjectIdDescriptor,arguments, methods[41]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Declares RemoteException and RemoveException, so its chain has a RemoveException clause in
  * place of CMSException. Sends an empty array using index 42.
  */
 public final void remove()
   throws java.rmi.RemoteException, javax.ejb.RemoveException {
    try {
      Object arguments[] = new Object[0];
      remoteRef.invoke(null, removeDescriptor,arguments, methods[42]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(javax.ejb.RemoveException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Overload using index 43 that declares CMSException instead of RemoveException. The same remote
  * failure type is therefore handled differently depending on which remove overload was called.
  */
 public final void remove(boolean recursive)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = new java.lang.Boolean(recursive);
      remoteRef.invoke(null, removeBooleanDescriptor,arguments, methods[43]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * No parameters, using index 44. Void, with the standard CMSException chain.
  */
 public final void removeAllTaxonomyAssociations()
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[0];
      remoteRef.invoke(null, removeAllTaxonomyAssociationsDescriptor,arguments, methods[44]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * The int is boxed into a new Integer for slot 0. For example, removeNote(7) sends a one-element
  * array holding Integer 7, with index 45.
  */
 public final void removeNote(int refId)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = new java.lang.Integer(refId);
      remoteRef.invoke(null, removeNoteDescriptor,arguments, methods[45]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends snapshotLabel using index 46. There is no ObjectId overload of this method in the stub.
  */
 public final void removeSnapshotLabel(java.lang.String snapshotLabel)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = snapshotLabel;
      remoteRef.invoke(null, removeSnapshotLabelDescriptor,arguments, methods[46]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Mirror of addTaxonomyAssociations with the same slot layout, sent with index 47.
  */
 public final void removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] categoryIds, java.lang.String attributeName)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = categoryIds;
      arguments[1] = attributeName;
      remoteRef.invoke(null, removeTaxonomyAssociationsDescriptor,arguments, methods[47]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Boxes refId into slot 0 and puts text in slot 1, using index 48.
  */
 public final void replaceNote(int refId, java.lang.String text)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = new java.lang.Integer(refId);
      arguments[1] = text;
      remoteRef.invoke(null, replaceNoteDescriptor,arguments, methods[48]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * First of four restoreSnapshot overloads, using index 49 with only snapshotId. Which of indexes
  * 49 to 52 runs depends on the argument types written at the call site.
  */
 public final void restoreSnapshot(com.garderen.cms.client.common.ObjectId snapshotId)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = snapshotId;
      remoteRef.invoke(null, restoreSnapshotObjectIdDescriptor,arguments, methods[49]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Adds a boxed deleteSnapshot flag in slot 1 and uses index 50.
  */
 public final void restoreSnapshot(com.garderen.cms.client.common.ObjectId snapshotId, boolean deleteSnapshot)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = snapshotId;
      arguments[1] = new java.lang.Boolean(deleteSnapshot);
      remoteRef.invoke(null, restoreSnapshotObjectIdBooleanDescriptor,arguments, methods[50]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * String form using index 51. The field for this descriptor is declared after the StringBoolean
  * one, but index 51 here matches the one in ensureInitialized.
  */
 public final void restoreSnapshot(java.lang.String snapshotLabel)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = snapshotLabel;
      remoteRef.invoke(null, restoreSnapshotStringDescriptor,arguments, methods[51]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * String plus boxed boolean, using index 52.
  */
 public final void restoreSnapshot(java.lang.String snapshotLabel, boolean deleteSnapshot)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = snapshotLabel;
      arguments[1] = new java.lang.Boolean(deleteSnapshot);
      remoteRef.invoke(null, restoreSnapshotStringBooleanDescriptor,arguments, methods[52]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Sends the bundle object using index 53. Void.
  */
 public final void setBundle(com.garderen.cms.client.common.CMSObjectBundle bundle)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = bundle;
      remoteRef.invoke(null, setBundleDescriptor,arguments, methods[53]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Adds a boxed externalize flag in slot 1 and uses index 54.
  */
 public final void setBundle(com.garderen.cms.client.common.CMSObjectBundle bundle, boolean externalize)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = bundle;
      arguments[1] = new java.lang.Boolean(externalize);
      remoteRef.invoke(null, setBundleBooleanDescriptor,arguments, methods[54]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * categoryId in slot 0 and the new description in slot 1, using index 55.
  */
 public final void setCategoryDescription(com.garderen.cms.client.common.ObjectId categoryId, java.lang.String newCategoryDescription)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = categoryId;
      arguments[1] = newCategoryDescription;
      remoteRef.invoke(null, setCategoryDescriptionDescriptor,arguments, methods[55]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Same slot layout as setCategoryDescription but index 56. Both take ObjectId and String, so only
  * the method name separates them at compile time.
  */
 public final void setCategoryName(com.garderen.cms.client.common.ObjectId categoryId, java.lang.String newCategoryName)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = categoryId;
      arguments[1] = newCategoryName;
      remoteRef.invoke(null, setCategoryNameDescriptor,arguments, methods[56]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Two ObjectIds, categoryId then parentId, using index 57. Reversing them would still compile and
  * would send swapped ids to the remote side.
  */
 public final void setParent(com.garderen.cms.client.common.ObjectId categoryId, com.garderen.cms.client.common.ObjectId parentId)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = categoryId;
      arguments[1] = parentId;
      remoteRef.invoke(null, setParentDescriptor,arguments, methods[57]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Declares only RemoteException and sends the raw Object using index 58. Any checked throwable
  * other than RemoteException is wrapped in RemoteRuntimeException.
  */
 public final void setPrimaryKey(java.lang.Object o)
   throws java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = o;
      remoteRef.invoke(null, setPrimaryKeyDescriptor,arguments, methods[58]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Boxes preserveRootCategories into slot 0 and recurse into slot 1, using index 59.
  */
 public final void synchronize(boolean preserveRootCategories, boolean recurse)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[2];
      arguments[0] = new java.lang.Boolean(preserveRootCategories);
      arguments[1] = new java.lang.Boolean(recurse);
      remoteRef.invoke(null, synchronizeDescriptor,arguments, methods[59]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }


 /**
  * Uses index 60, the highest one, with the same argument shape as lock at index 36.
  */
 public final void unlock(boolean recursive)
   throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
    try {
      Object arguments[] = new Object[1];
      arguments[0] = new java.lang.Boolean(recursive);
      remoteRef.invoke(null, unlockDescriptor,arguments, methods[60]);
     }
    catch(java.lang.Error throwable) { throw throwable; }
    catch(java.lang.RuntimeException throwable) { throw throwable; }
    catch(com.garderen.cms.client.common.CMSException throwable) { throw throwable; }
    catch(java.rmi.RemoteException throwable) { throw throwable; }
    catch(Throwable throwable) { throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", throwable); }
 }
}
