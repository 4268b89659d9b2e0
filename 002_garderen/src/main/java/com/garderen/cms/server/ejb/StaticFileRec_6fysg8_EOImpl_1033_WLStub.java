/*
 * Client-side proxy that turns calls on the StaticFileRec interface, and on the EJB and container
 * interfaces it also implements, into remote invocations through one RemoteReference. The
 * constructor keeps the StubInfo and its remote reference, then makes sure the shared static state
 * exists: the reflected remote Method array and one RuntimeMethodDescriptor per remote method.
 * Every business method packs its arguments into an Object array, boxing primitives, and calls
 * invoke with its own descriptor and the Method at the matching index. It then casts or unboxes
 * the reply. Errors, runtime exceptions and the checked exceptions a method declares reach the
 * caller unchanged, and any other Throwable is wrapped in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.FileRecItem;
import com.garderen.cms.client.ejb.ProjectItem;
import com.garderen.cms.client.ejb.RecordItem;
import com.garderen.cms.client.ejb.StaticFileRec;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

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

public final class StaticFileRec_6fysg8_EOImpl_1033_WLStub extends Stub implements StubInfoIntf, StaticFileRec, FileRecItem, RecordItem, ProjectItem, CMSObject, EJBObject, EntityEJBObjectIntf
{
  /**
   * One descriptor for each remote method, built once in ensureInitialized and shared by every
   * instance of this class. Each is paired with the entry of methods at the same index, which its
   * stub method passes to invoke. Overloads such as createSnapshot, deleteSnapshot, objectUpdated
   * and restoreSnapshot each have their own Method, so each overload gets a separate descriptor.
   */
  private static RuntimeMethodDescriptor unlockDescriptor;
  private static RuntimeMethodDescriptor synchronizeDescriptor;
  private static RuntimeMethodDescriptor setPrimaryKeyDescriptor;
  private static RuntimeMethodDescriptor setBundleWithFlagDescriptor;
  private static RuntimeMethodDescriptor setBundleDescriptor;
  private static RuntimeMethodDescriptor restoreSnapshotByLabelWithFlagDescriptor;
  private static RuntimeMethodDescriptor restoreSnapshotByLabelDescriptor;
  private static RuntimeMethodDescriptor restoreSnapshotWithFlagDescriptor;
  private static RuntimeMethodDescriptor restoreSnapshotDescriptor;
  private static RuntimeMethodDescriptor replaceNoteDescriptor;
  private static RuntimeMethodDescriptor removeTaxonomyAssociationsDescriptor;
  private static RuntimeMethodDescriptor removeSnapshotLabelDescriptor;
  private static RuntimeMethodDescriptor removeNoteDescriptor;
  private static RuntimeMethodDescriptor removeAllTaxonomyAssociationsDescriptor;
  private static RuntimeMethodDescriptor removeWithFlagDescriptor;
  private static RuntimeMethodDescriptor removeDescriptor;
  private static RuntimeMethodDescriptor referenceUpdatedWithIdsDescriptor;
  private static RuntimeMethodDescriptor referenceUpdatedDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedWithFlagsAndIdDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedWithFlagsDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedWithFlagDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedWithChangeDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedDescriptor;
  private static RuntimeMethodDescriptor lockDescriptor;
  private static RuntimeMethodDescriptor isIdenticalDescriptor;
  private static RuntimeMethodDescriptor hasAncestorDescriptor;
  private static RuntimeMethodDescriptor getPrimaryKeyDescriptor;
  private static RuntimeMethodDescriptor getKeyDescriptor;
  private static RuntimeMethodDescriptor getIdDescriptor;
  private static RuntimeMethodDescriptor getHandleDescriptor;
  private static RuntimeMethodDescriptor getEJBHomeDescriptor;
  private static RuntimeMethodDescriptor getCapabilitiesForUserDescriptor;
  private static RuntimeMethodDescriptor getCapabilitiesForCurrentUserDescriptor;
  private static RuntimeMethodDescriptor getBundleDescriptor;
  private static RuntimeMethodDescriptor detachDescriptor;
  private static RuntimeMethodDescriptor deleteSnapshotByLabelDescriptor;
  private static RuntimeMethodDescriptor deleteSnapshotByIdDescriptor;
  private static RuntimeMethodDescriptor createSnapshotWithLabelDescriptor;
  private static RuntimeMethodDescriptor createSnapshotDescriptor;
  private static RuntimeMethodDescriptor createLabelledSnapshotWithCommentDescriptor;
  private static RuntimeMethodDescriptor createLabelledSnapshotDescriptor;
  private static RuntimeMethodDescriptor canModifyTaxonomyAssociationsDescriptor;
  private static RuntimeMethodDescriptor addTaxonomyAssociationsDescriptor;
  private static RuntimeMethodDescriptor addSnapshotLabelDescriptor;
  private static RuntimeMethodDescriptor addSnapshotCommentDescriptor;
  private static RuntimeMethodDescriptor addNoteDescriptor;
  /**
   * Guards ensureInitialized. It becomes true only after all 46 descriptors are assigned, so an
   * exception part-way through leaves it false and the next construction starts the build again.
   */
  private static boolean initialized;
  /**
   * Remote methods as reflected by Utilities.getRemoteRMIMethods from the stub's interfaces.
   * Indices 0 to 45 are fixed both in ensureInitialized and in each stub method, so the order of
   * this array must match the order in which the descriptors are assigned. A change that shifts
   * the reflected order needs every index renumbered to match.
   */
  private static Method[] methods;
  /**
   * The StubInfo given at construction. It is passed to the Stub superclass, used to find the
   * remote reference, and returned by getStubInfo.
   */
  private final StubInfo stubinfo;
  /**
   * Cached Class of the StaticFileRec interface. It is loaded by classForName the first time a
   * descriptor needs it and reused for the remaining descriptors and for any later initialization
   * attempt.
   */
  private static Class staticFileRecClass;
  /**
   * Target of every invoke call. It is read once from stubinfo in the constructor, so all calls
   * made through one instance go to the same remote reference.
   */
  private final RemoteReference remoteRef;

  /**
   * The order of steps matters: the superclass and stubinfo are set first, remoteRef is read from
   * stubinfo, and only then are the shared descriptors ensured. Once the constructor returns
   * normally, initialized is true and methods and every descriptor are set, so any business method
   * can be called.
   */
  public StaticFileRec_6fysg8_EOImpl_1033_WLStub(StubInfo paramStubInfo)
  {
    super(paramStubInfo); this.stubinfo = paramStubInfo;

    this.remoteRef = this.stubinfo.getRemoteRef();

    // On the first construction this builds the static state from this StubInfo. On later
    // constructions it returns at once, and the instance reuses descriptors built from whichever
    // StubInfo came first.
    ensureInitialized(this.stubinfo);
  }

  /**
   * Returns the same StubInfo the constructor received, for code that reaches this stub through
   * StubInfoIntf.
   */
  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }

  /**
   * Static and synchronized on the class, so when several stubs are built at once only one thread
   * fills the shared fields. The other threads wait for the lock, then return at the initialized
   * check.
   */
  private static synchronized void ensureInitialized(StubInfo paramStubInfo)
  {
    if (initialized) return;

    // Reflects the remote methods of every interface listed in the StubInfo. The lines below read
    // indices 0 to 45, so fewer than 46 entries would throw ArrayIndexOutOfBoundsException before
    // initialized is set.
    methods = Utilities.getRemoteRMIMethods(paramStubInfo.getInterfaces());

    // Each descriptor combines the Method, the StaticFileRec interface class, four fixed boolean
    // options, the per-method timeout taken from StubInfo, and the remote object ID. The ternary
    // loads the class on this first line and reuses the cached value on the other 45 lines. For
    // example, addNote is paired with methods[0], the same index its stub method passes to invoke.
    addNoteDescriptor = new MethodDescriptor(methods[0], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[0]), paramStubInfo.getRemoteRef().getObjectID());
    addSnapshotCommentDescriptor = new MethodDescriptor(methods[1], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[1]), paramStubInfo.getRemoteRef().getObjectID());
    addSnapshotLabelDescriptor = new MethodDescriptor(methods[2], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[2]), paramStubInfo.getRemoteRef().getObjectID());
    addTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[3], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[3]), paramStubInfo.getRemoteRef().getObjectID());
    canModifyTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[4], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[4]), paramStubInfo.getRemoteRef().getObjectID());
    // The two createLabelledSnapshot overloads use indices 5 and 6, and the two createSnapshot
    // overloads use 7 and 8. The one-argument forms of both names take a String yet are separate
    // remote methods.
    createLabelledSnapshotDescriptor = new MethodDescriptor(methods[5], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[5]), paramStubInfo.getRemoteRef().getObjectID());
    createLabelledSnapshotWithCommentDescriptor = new MethodDescriptor(methods[6], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[6]), paramStubInfo.getRemoteRef().getObjectID());
    createSnapshotDescriptor = new MethodDescriptor(methods[7], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[7]), paramStubInfo.getRemoteRef().getObjectID());
    createSnapshotWithLabelDescriptor = new MethodDescriptor(methods[8], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[8]), paramStubInfo.getRemoteRef().getObjectID());
    // The deleteSnapshot overloads take an ObjectId at index 9 and a String label at index 10.
    // Java picks between them by the static type of the argument.
    deleteSnapshotByIdDescriptor = new MethodDescriptor(methods[9], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[9]), paramStubInfo.getRemoteRef().getObjectID());
    deleteSnapshotByLabelDescriptor = new MethodDescriptor(methods[10], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[10]), paramStubInfo.getRemoteRef().getObjectID());
    detachDescriptor = new MethodDescriptor(methods[11], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[11]), paramStubInfo.getRemoteRef().getObjectID());
    getBundleDescriptor = new MethodDescriptor(methods[12], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[12]), paramStubInfo.getRemoteRef().getObjectID());
    getCapabilitiesForCurrentUserDescriptor = new MethodDescriptor(methods[13], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[13]), paramStubInfo.getRemoteRef().getObjectID());
    getCapabilitiesForUserDescriptor = new MethodDescriptor(methods[14], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[14]), paramStubInfo.getRemoteRef().getObjectID());
    getEJBHomeDescriptor = new MethodDescriptor(methods[15], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[15]), paramStubInfo.getRemoteRef().getObjectID());
    getHandleDescriptor = new MethodDescriptor(methods[16], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[16]), paramStubInfo.getRemoteRef().getObjectID());
    getIdDescriptor = new MethodDescriptor(methods[17], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[17]), paramStubInfo.getRemoteRef().getObjectID());
    getKeyDescriptor = new MethodDescriptor(methods[18], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[18]), paramStubInfo.getRemoteRef().getObjectID());
    getPrimaryKeyDescriptor = new MethodDescriptor(methods[19], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[19]), paramStubInfo.getRemoteRef().getObjectID());
    hasAncestorDescriptor = new MethodDescriptor(methods[20], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[20]), paramStubInfo.getRemoteRef().getObjectID());
    isIdenticalDescriptor = new MethodDescriptor(methods[21], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[21]), paramStubInfo.getRemoteRef().getObjectID());
    lockDescriptor = new MethodDescriptor(methods[22], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[22]), paramStubInfo.getRemoteRef().getObjectID());
    // The five objectUpdated overloads occupy indices 23 to 27, in this order: no arguments,
    // change descriptor, one flag, two flags, and two flags with an id.
    objectUpdatedDescriptor = new MethodDescriptor(methods[23], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[23]), paramStubInfo.getRemoteRef().getObjectID());
    objectUpdatedWithChangeDescriptor = new MethodDescriptor(methods[24], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[24]), paramStubInfo.getRemoteRef().getObjectID());
    objectUpdatedWithFlagDescriptor = new MethodDescriptor(methods[25], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[25]), paramStubInfo.getRemoteRef().getObjectID());
    objectUpdatedWithFlagsDescriptor = new MethodDescriptor(methods[26], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[26]), paramStubInfo.getRemoteRef().getObjectID());
    objectUpdatedWithFlagsAndIdDescriptor = new MethodDescriptor(methods[27], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[27]), paramStubInfo.getRemoteRef().getObjectID());
    referenceUpdatedDescriptor = new MethodDescriptor(methods[28], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[28]), paramStubInfo.getRemoteRef().getObjectID());
    referenceUpdatedWithIdsDescriptor = new MethodDescriptor(methods[29], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[29]), paramStubInfo.getRemoteRef().getObjectID());
    // Index 30 is the EJB remove() that throws RemoveException, and index 31 is remove(boolean)
    // that throws CMSException. They have different catch chains in their stub methods.
    removeDescriptor = new MethodDescriptor(methods[30], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[30]), paramStubInfo.getRemoteRef().getObjectID());
    removeWithFlagDescriptor = new MethodDescriptor(methods[31], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[31]), paramStubInfo.getRemoteRef().getObjectID());
    removeAllTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[32], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[32]), paramStubInfo.getRemoteRef().getObjectID());
    removeNoteDescriptor = new MethodDescriptor(methods[33], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[33]), paramStubInfo.getRemoteRef().getObjectID());
    removeSnapshotLabelDescriptor = new MethodDescriptor(methods[34], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[34]), paramStubInfo.getRemoteRef().getObjectID());
    removeTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[35], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[35]), paramStubInfo.getRemoteRef().getObjectID());
    replaceNoteDescriptor = new MethodDescriptor(methods[36], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[36]), paramStubInfo.getRemoteRef().getObjectID());
    // The restoreSnapshot overloads occupy indices 37 to 40: by ObjectId, by ObjectId with a flag,
    // by label, and by label with a flag.
    restoreSnapshotDescriptor = new MethodDescriptor(methods[37], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[37]), paramStubInfo.getRemoteRef().getObjectID());
    restoreSnapshotWithFlagDescriptor = new MethodDescriptor(methods[38], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[38]), paramStubInfo.getRemoteRef().getObjectID());
    restoreSnapshotByLabelDescriptor = new MethodDescriptor(methods[39], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[39]), paramStubInfo.getRemoteRef().getObjectID());
    restoreSnapshotByLabelWithFlagDescriptor = new MethodDescriptor(methods[40], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[40]), paramStubInfo.getRemoteRef().getObjectID());
    setBundleDescriptor = new MethodDescriptor(methods[41], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[41]), paramStubInfo.getRemoteRef().getObjectID());
    setBundleWithFlagDescriptor = new MethodDescriptor(methods[42], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[42]), paramStubInfo.getRemoteRef().getObjectID());
    setPrimaryKeyDescriptor = new MethodDescriptor(methods[43], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[43]), paramStubInfo.getRemoteRef().getObjectID());
    synchronizeDescriptor = new MethodDescriptor(methods[44], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[44]), paramStubInfo.getRemoteRef().getObjectID());
    unlockDescriptor = new MethodDescriptor(methods[45], staticFileRecClass == null ? (staticFileRecClass = classForName("com.garderen.cms.client.ejb.StaticFileRec")) : staticFileRecClass, false, true, false, false, paramStubInfo.getTimeOut(methods[45]), paramStubInfo.getRemoteRef().getObjectID());
    // Set last, so a failure in any earlier step, such as classForName throwing or the methods
    // array being too short, leaves the shared fields to be rebuilt on the next construction.
    initialized = true;
  }

  /**
   * Turns a missing class into NoClassDefFoundError carrying the original message. Because that is
   * an Error, it can leave ensureInitialized and the constructor without a checked throws clause.
   */
  static Class classForName(String paramString)
  {
    try {
      return Class.forName(paramString);
    } catch (ClassNotFoundException localClassNotFoundException) {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  /**
   * Sends the text as the only argument and unboxes the Integer that comes back. If the reply were
   * null, the intValue call would throw NullPointerException inside the try block, and the
   * RuntimeException clause would rethrow it unwrapped.
   */
  public final int addNote(String text)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = text;

      return ((Integer)this.remoteRef.invoke(null, addNoteDescriptor, arrayOfObject, methods[0])).intValue();
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The argument order, snapshotId then comment, must match the parameter order of the Method at
   * index 1. The method returns nothing, so the value returned by invoke is ignored.
   */
  public final void addSnapshotComment(ObjectId snapshotId, String comment)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = snapshotId;
      arrayOfObject[1] = comment;

      this.remoteRef.invoke(null, addSnapshotCommentDescriptor, arrayOfObject, methods[1]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Same shape as addSnapshotComment but goes through index 2. The stub checks nothing itself, so
   * null values are placed in the argument array unchanged.
   */
  public final void addSnapshotLabel(ObjectId snapshotId, String label)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = snapshotId;
      arrayOfObject[1] = label;

      this.remoteRef.invoke(null, addSnapshotLabelDescriptor, arrayOfObject, methods[2]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The ObjectId array travels as a single element of the argument array rather than being spread
   * out. Exactly two arguments are sent: the whole categoryIds array and the path string.
   */
  public final void addTaxonomyAssociations(ObjectId[] categoryIds, String primaryParentPath)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = categoryIds;
      arrayOfObject[1] = primaryParentPath;

      this.remoteRef.invoke(null, addTaxonomyAssociationsDescriptor, arrayOfObject, methods[3]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * A no-argument method still passes an empty Object array rather than null. The Boolean reply is
   * unboxed, so a null reply would surface as NullPointerException, rethrown unwrapped.
   */
  public final boolean canModifyTaxonomyAssociations()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];

      return ((Boolean)this.remoteRef.invoke(null, canModifyTaxonomyAssociationsDescriptor, arrayOfObject, methods[4])).booleanValue();
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The one-argument overload at index 5 has its own descriptor. Calling it is a different remote
   * method from the two-argument form at index 6, not that form with a null comment.
   */
  public final ObjectId createLabelledSnapshot(String label)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = label;

      return (ObjectId)this.remoteRef.invoke(null, createLabelledSnapshotDescriptor, arrayOfObject, methods[5]);
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Sends label and comment in that order and casts the reply to ObjectId. A reply of any other
   * type would throw ClassCastException, which passes through as a RuntimeException.
   */
  public final ObjectId createLabelledSnapshot(String label, String comment)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = label;
      arrayOfObject[1] = comment;

      return (ObjectId)this.remoteRef.invoke(null, createLabelledSnapshotWithCommentDescriptor, arrayOfObject, methods[6]);
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Returns the ObjectId reply of the method at index 7 through a plain cast. A null reply passes
   * the cast and reaches the caller as null.
   */
  public final ObjectId createSnapshot()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];

      return (ObjectId)this.remoteRef.invoke(null, createSnapshotDescriptor, arrayOfObject, methods[7]);
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Has the same parameter list as createLabelledSnapshot(String) but uses its own Method at index
   * 8 and its own descriptor, so the two calls reach different remote methods.
   */
  public final ObjectId createSnapshot(String label)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = label;

      return (ObjectId)this.remoteRef.invoke(null, createSnapshotWithLabelDescriptor, arrayOfObject, methods[8]);
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The snapshot is chosen by id through index 9. The String overload below chooses by label
   * through index 10.
   */
  public final void deleteSnapshot(ObjectId snapshotId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = snapshotId;

      this.remoteRef.invoke(null, deleteSnapshotByIdDescriptor, arrayOfObject, methods[9]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * With both an ObjectId and a String overload, a call written as deleteSnapshot(null) is
   * ambiguous and fails to compile. The caller has to cast null to one of the two types to choose
   * which remote method runs.
   */
  public final void deleteSnapshot(String label)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = label;

      this.remoteRef.invoke(null, deleteSnapshotByLabelDescriptor, arrayOfObject, methods[10]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Takes no arguments and returns nothing. The call is made only for its effect on the remote
   * object through index 11.
   */
  public final void detach()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];

      this.remoteRef.invoke(null, detachDescriptor, arrayOfObject, methods[11]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The flags object is marshalled as the only argument. The reply is cast to CMSObjectBundle with
   * no further checks.
   */
  public final CMSObjectBundle getBundle(CMSObjectBundleFlags flags)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = flags;

      return (CMSObjectBundle)this.remoteRef.invoke(null, getBundleDescriptor, arrayOfObject, methods[12]);
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The reply is cast to a Capability array. An empty array and null both pass the cast, so
   * callers see whichever one the remote side returned.
   */
  public final Capability[] getCapabilitiesForCurrentUser()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];

      return (Capability[])this.remoteRef.invoke(null, getCapabilitiesForCurrentUserDescriptor, arrayOfObject, methods[13]);
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Handles the result the same way as the current-user variant, with username as the only
   * argument, through index 14.
   */
  public final Capability[] getCapabilitiesForUser(String username)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = username;

      return (Capability[])this.remoteRef.invoke(null, getCapabilitiesForUserDescriptor, arrayOfObject, methods[14]);
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Declares only RemoteException, so its catch chain has no CMSException clause. Any other
   * checked Throwable, including one that would be a CMSException elsewhere, is wrapped in
   * RemoteRuntimeException.
   */
  public final EJBHome getEJBHome()
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];

      return (EJBHome)this.remoteRef.invoke(null, getEJBHomeDescriptor, arrayOfObject, methods[15]);
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The handle is obtained from the remote side through index 16 rather than built locally. As
   * with getEJBHome, only RemoteException is declared.
   */
  public final Handle getHandle()
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];

      return (Handle)this.remoteRef.invoke(null, getHandleDescriptor, arrayOfObject, methods[16]);
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Asks the remote side for the id each time through index 17. Nothing is cached in the stub, so
   * every call is a round trip.
   */
  public final ObjectId getId()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];

      return (ObjectId)this.remoteRef.invoke(null, getIdDescriptor, arrayOfObject, methods[17]);
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The reply is cast to Object[]. An array with a narrower element type, such as String[], also
   * passes the cast because Java arrays are covariant.
   */
  public final Object[] getKey()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];

      return (Object[])this.remoteRef.invoke(null, getKeyDescriptor, arrayOfObject, methods[18]);
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Returns the raw invoke result with no cast, so any type the remote side sends reaches the
   * caller as it is.
   */
  public final Object getPrimaryKey()
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];

      return this.remoteRef.invoke(null, getPrimaryKeyDescriptor, arrayOfObject, methods[19]);
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Sends the category id and unboxes the Boolean reply from index 20. As with the other boolean
   * results, a null reply would end in NullPointerException.
   */
  public final boolean hasAncestor(ObjectId categoryId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = categoryId;

      return ((Boolean)this.remoteRef.invoke(null, hasAncestorDescriptor, arrayOfObject, methods[20])).booleanValue();
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The comparison is done remotely. The other EJBObject is sent as the argument rather than
   * compared locally, so even passing this same stub costs a round trip.
   */
  public final boolean isIdentical(EJBObject ejbObject)
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = ejbObject;

      return ((Boolean)this.remoteRef.invoke(null, isIdenticalDescriptor, arrayOfObject, methods[21])).booleanValue();
    } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The boolean is boxed in a new Boolean because invoke takes an Object array. lock and unlock
   * are separate remote methods, at indices 22 and 45, each with its own descriptor.
   */
  public final void lock(boolean forUpdate)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = new Boolean(forUpdate);

      this.remoteRef.invoke(null, lockDescriptor, arrayOfObject, methods[22]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The no-argument overload at index 23, separate from the four parameterized overloads that
   * follow.
   */
  public final void objectUpdated()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];

      this.remoteRef.invoke(null, objectUpdatedDescriptor, arrayOfObject, methods[23]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Sends the change descriptor as the only argument through index 24. Java picks this overload
   * over objectUpdated(boolean) by the argument type.
   */
  public final void objectUpdated(ObjectChangeDescriptor changeDesc)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = changeDesc;

      this.remoteRef.invoke(null, objectUpdatedWithChangeDescriptor, arrayOfObject, methods[24]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The single flag is boxed and sent through index 25.
   */
  public final void objectUpdated(boolean includingChildren)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = new Boolean(includingChildren);

      this.remoteRef.invoke(null, objectUpdatedWithFlagDescriptor, arrayOfObject, methods[25]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Both flags are boxed into the array in the order includingChildren, prepare. Since both are
   * Boolean, swapping their positions would still send a valid array but deliver the values to the
   * wrong parameters.
   */
  public final void objectUpdated(boolean includingChildren, boolean prepare)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = new Boolean(includingChildren);
      arrayOfObject[1] = new Boolean(prepare);

      this.remoteRef.invoke(null, objectUpdatedWithFlagsDescriptor, arrayOfObject, methods[26]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Sends three arguments through index 27: both boxed flags, then the ObjectId in the last slot.
   */
  public final void objectUpdated(boolean includingChildren, boolean prepare, ObjectId id)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = new Boolean(includingChildren);
      arrayOfObject[1] = new Boolean(prepare);
      arrayOfObject[2] = id;

      this.remoteRef.invoke(null, objectUpdatedWithFlagsAndIdDescriptor, arrayOfObject, methods[27]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * One-argument form at index 28. It sends only the attribute name.
   */
  public final void referenceUpdated(String attributeName)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = attributeName;

      this.remoteRef.invoke(null, referenceUpdatedDescriptor, arrayOfObject, methods[28]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * prevId and newId have the same type, so their positions 1 and 2 in the array are the only
   * thing that tells the remote method which id is which.
   */
  public final void referenceUpdated(String attributeName, ObjectId prevId, ObjectId newId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = attributeName;
      arrayOfObject[1] = prevId;
      arrayOfObject[2] = newId;

      this.remoteRef.invoke(null, referenceUpdatedWithIdsDescriptor, arrayOfObject, methods[29]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The EJB remove at index 30. Its catch chain rethrows RemoteException and then RemoveException,
   * and has no CMSException clause.
   */
  public final void remove()
    throws RemoteException, RemoveException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];

      this.remoteRef.invoke(null, removeDescriptor, arrayOfObject, methods[30]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (RemoveException localRemoveException) {
      throw localRemoveException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The flag is boxed and sent through index 31. Unlike remove(), this overload declares
   * CMSException instead of RemoveException.
   */
  public final void remove(boolean recursive)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = new Boolean(recursive);

      this.remoteRef.invoke(null, removeWithFlagDescriptor, arrayOfObject, methods[31]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Sends no arguments and returns nothing. It goes through index 32.
   */
  public final void removeAllTaxonomyAssociations()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];

      this.remoteRef.invoke(null, removeAllTaxonomyAssociationsDescriptor, arrayOfObject, methods[32]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The int index is boxed as an Integer. The stub does no range check, so a negative or
   * out-of-range value is sent as it is.
   */
  public final void removeNote(int index)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = new Integer(index);

      this.remoteRef.invoke(null, removeNoteDescriptor, arrayOfObject, methods[33]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Sends the label as the only argument, through index 34.
   */
  public final void removeSnapshotLabel(String label)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = label;

      this.remoteRef.invoke(null, removeSnapshotLabelDescriptor, arrayOfObject, methods[34]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Mirrors addTaxonomyAssociations: the whole ObjectId array and the path are sent as two
   * arguments, through index 35.
   */
  public final void removeTaxonomyAssociations(ObjectId[] categoryIds, String categoryParentPath)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = categoryIds;
      arrayOfObject[1] = categoryParentPath;

      this.remoteRef.invoke(null, removeTaxonomyAssociationsDescriptor, arrayOfObject, methods[35]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The boxed index goes first and the text second, matching the parameter order of the Method at
   * index 36.
   */
  public final void replaceNote(int index, String text)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = new Integer(index);
      arrayOfObject[1] = text;

      this.remoteRef.invoke(null, replaceNoteDescriptor, arrayOfObject, methods[36]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Index 37. As with deleteSnapshot, a bare null argument would be ambiguous between the ObjectId
   * and String overloads and would not compile.
   */
  public final void restoreSnapshot(ObjectId snapshotId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = snapshotId;

      this.remoteRef.invoke(null, restoreSnapshotDescriptor, arrayOfObject, methods[37]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Sends the snapshot id and the boxed flag, in that order, through index 38.
   */
  public final void restoreSnapshot(ObjectId snapshotId, boolean includeReferencedObjects)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = snapshotId;
      arrayOfObject[1] = new Boolean(includeReferencedObjects);

      this.remoteRef.invoke(null, restoreSnapshotWithFlagDescriptor, arrayOfObject, methods[38]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The label-based overload at index 39, chosen when the argument's static type is String.
   */
  public final void restoreSnapshot(String label)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = label;

      this.remoteRef.invoke(null, restoreSnapshotByLabelDescriptor, arrayOfObject, methods[39]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Sends the label and the boxed flag through index 40, the last of the four restoreSnapshot
   * overloads.
   */
  public final void restoreSnapshot(String label, boolean includeReferencedObjects)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = label;
      arrayOfObject[1] = new Boolean(includeReferencedObjects);

      this.remoteRef.invoke(null, restoreSnapshotByLabelWithFlagDescriptor, arrayOfObject, methods[40]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Sends the bundle as the only argument through index 41. The two-argument overload below is a
   * separate remote method.
   */
  public final void setBundle(CMSObjectBundle bundle)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = bundle;

      this.remoteRef.invoke(null, setBundleDescriptor, arrayOfObject, methods[41]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The bundle and the boxed validateOnly flag are sent in that order through index 42.
   */
  public final void setBundle(CMSObjectBundle bundle, boolean validateOnly)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = bundle;
      arrayOfObject[1] = new Boolean(validateOnly);

      this.remoteRef.invoke(null, setBundleWithFlagDescriptor, arrayOfObject, methods[42]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Declares only RemoteException, so a CMSException-like failure on the remote side would arrive
   * here wrapped in RemoteRuntimeException rather than as a checked exception.
   */
  public final void setPrimaryKey(Object key)
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = key;

      this.remoteRef.invoke(null, setPrimaryKeyDescriptor, arrayOfObject, methods[43]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Both flags are boxed in the order readData, for_sync_export and sent through index 44.
   */
  public final void synchronize(boolean readData, boolean for_sync_export)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = new Boolean(readData);
      arrayOfObject[1] = new Boolean(for_sync_export);

      this.remoteRef.invoke(null, synchronizeDescriptor, arrayOfObject, methods[44]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Uses the last entry of methods, index 45, whose descriptor is the last one built in
   * ensureInitialized before initialized is set.
   */
  public final void unlock(boolean forUpdate)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = new Boolean(forUpdate);

      this.remoteRef.invoke(null, unlockDescriptor, arrayOfObject, methods[45]);
      return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
}
