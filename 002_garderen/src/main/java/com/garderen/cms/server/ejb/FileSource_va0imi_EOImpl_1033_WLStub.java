/*
 * Forwards every FileSource, CMSObject and EJBObject call on this client object to one remote
 * entity object through WebLogic RMI. Each method packs its parameters into an Object array,
 * boxing any primitives, and hands that array to the per-instance RemoteReference together with a
 * static RuntimeMethodDescriptor and the matching java.lang.reflect.Method. Building the first
 * instance runs ensureInitialized, which fills the static methods array from the stub's interfaces
 * and binds one descriptor to each fixed index, and each forwarding method reuses that same index.
 * Replies come back as Object and are cast, and int or boolean results are unboxed. Declared
 * checked exceptions, Errors and RuntimeExceptions pass through unchanged, and any other Throwable
 * is wrapped in an unchecked RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.FileSource;

import javax.ejb.EJBObject;

import weblogic.ejb.container.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;

/**
 * The class is final, and so is every forwarding method, so subclasses cannot change the calls.
 * Each instance holds one StubInfo and its RemoteReference. The method table and all descriptors
 * are static, so every instance created in the same class loader shares them.
 */
public final class FileSource_va0imi_EOImpl_1033_WLStub
   extends weblogic.rmi.internal.Stub
   implements StubInfoIntf, FileSource, CMSObject, EJBObject, EntityEJBObjectIntf
{

   /**
    * Descriptor for the one-String createLabelledSnapshot, paired with methods[6]. Like every
    * descriptor field here, it is null until ensureInitialized finishes. After that it is shared
    * by all instances and keeps the timeout and object ID read from the StubInfo of the first stub
    * built.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor createLabelledSnapshotDescriptor;
   /**
    * Descriptor for the (label, notes) overload of createLabelledSnapshot, built from methods[7].
    * Overloads share a name, so only the index tells them apart.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor createLabelledSnapshotWithTwoArgsDescriptor;
   /**
    * Descriptor for the ten-parameter createScan, built from methods[8]. Its int, long and boolean
    * arguments are boxed before sending.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor createScanTenArgsDescriptor;
   /**
    * Descriptor for the eight-parameter createScan, built from methods[9], the slot right after
    * the ten-parameter form.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor createScanEightArgsDescriptor;
   /**
    * Bound to methods[10]: createSnapshot with no arguments.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor createSnapshotNoArgDescriptor;
   /**
    * Bound to methods[11]: createSnapshot with a single String label.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor createSnapshotWithLabelDescriptor;
   /**
    * Bound to methods[12]: deleteSnapshot addressed by ObjectId.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor deleteSnapshotByIdDescriptor;
   /**
    * Bound to methods[13]: deleteSnapshot addressed by a String label.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor deleteSnapshotByLabelDescriptor;
   /**
    * Bound to methods[14]: getBundle, which takes a CMSObjectBundleFlags argument.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getBundleDescriptor;
   /**
    * Bound to methods[15]: the capability query for the calling user, which takes no argument.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getCapabilitiesForCurrentUserDescriptor;
   /**
    * Bound to methods[16]: the capability query that names a user in a String.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getCapabilitiesForUserDescriptor;
   /**
    * Set to true only as the last step of ensureInitialized. If that method fails part-way, for
    * example with NoClassDefFoundError from classForName, the flag stays false and the next
    * constructor call rebuilds everything. It is read and written only inside the synchronized
    * method.
    */
   private static boolean initialized = false;
   /**
    * Holds the remote interface methods for the stub's interfaces. Descriptors and stub methods
    * address it by fixed positions 0 to 46, so it must hold at least 47 entries in the order the
    * descriptor labels give. Otherwise a call goes out paired with the wrong Method.
    */
   private static java.lang.reflect.Method[] methods;
   /**
    * Per-instance StubInfo, given to the constructor and returned unchanged by getStubInfo. The
    * constructor also reads the remote reference from it.
    */
   private final weblogic.rmi.internal.StubInfo stubinfo;
   /**
    * Class for the FileSource interface, loaded lazily the first time a descriptor needs it and
    * reused after that. If loading fails the field stays null and the next ensureInitialized
    * attempt tries again.
    */
   private static java.lang.Class fileSourceClass;
   /**
    * Bound to methods[41]: restoreSnapshot by String label with a boolean flag.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor restoreSnapshotByLabelWithFlagDescriptor;
   /**
    * Bound to methods[40]: restoreSnapshot by String label only.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor restoreSnapshotByLabelDescriptor;
   /**
    * Bound to methods[39]: restoreSnapshot by ObjectId with a boolean flag.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor restoreSnapshotByIdWithFlagDescriptor;
   /**
    * Bound to methods[38]: restoreSnapshot by ObjectId only, the lowest of the four restore slots.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor restoreSnapshotByIdDescriptor;
   /**
    * Bound to methods[36]: removing taxonomy associations for an ObjectId array and a taxonomy
    * name.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeTaxonomyAssociationsDescriptor;
   /**
    * Bound to methods[35]: removing a snapshot label given as a String.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeSnapshotLabelDescriptor;
   /**
    * Bound to methods[34]: the parameterless removeScan.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeScanDescriptor;
   /**
    * Bound to methods[33]: removeNote, which takes an int id.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeNoteDescriptor;
   /**
    * Bound to methods[32]: the two-argument removeDefaultDeploymentType.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeDefaultDeploymentTypeDescriptor;
   /**
    * Bound to methods[31]: the parameterless removal of all taxonomy associations.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeAllTaxonomyAssociationsDescriptor;
   /**
    * Bound to methods[30]: remove with a boolean flag. This overload declares CMSException.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeWithFlagDescriptor;
   /**
    * Bound to methods[29]: the EJB remove with no arguments. This overload declares
    * RemoveException.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeNoArgDescriptor;
   /**
    * Per-instance reference that every forwarding method invokes through. It is copied from
    * stubinfo in the constructor and, being final, is never reassigned, so a given stub always
    * targets the same remote object.
    */
   private final weblogic.rmi.extensions.server.RemoteReference remoteRef;
   /**
    * Bound to methods[28]: objectUpdated with two booleans and an ObjectId.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor objectUpdatedWithFlagsAndIdDescriptor;
   /**
    * Bound to methods[27]: objectUpdated with two booleans.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor objectUpdatedWithTwoFlagsDescriptor;
   /**
    * Bound to methods[26]: objectUpdated with one boolean.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor objectUpdatedWithFlagDescriptor;
   /**
    * Bound to methods[24]: objectUpdated with no arguments. The ObjectChangeDescriptor form,
    * declared last among the fields, takes slot 25 between this one and the one-flag form.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor objectUpdatedNoArgDescriptor;
   /**
    * Bound to methods[23]: lock, which takes one boolean.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor lockDescriptor;
   /**
    * Bound to methods[22]: isIdentical, which takes another EJBObject.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor isIdenticalDescriptor;
   /**
    * Bound to methods[21]: getScanBundle, which returns a SchedOpBundle.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getScanBundleDescriptor;
   /**
    * Bound to methods[20]: getPrimaryKey.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getPrimaryKeyDescriptor;
   /**
    * Bound to methods[19]: getId, which returns an ObjectId.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getIdDescriptor;
   /**
    * Bound to methods[18]: getHandle.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getHandleDescriptor;
   /**
    * Bound to methods[17]: getEJBHome.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getEJBHomeDescriptor;
   /**
    * Bound to methods[5]: the boolean query canModifyTaxonomyAssociations.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor canModifyTaxonomyAssociationsDescriptor;
   /**
    * Bound to methods[0], the first slot in the table: addDefaultDeploymentType.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addDefaultDeploymentTypeDescriptor;
   /**
    * Bound to methods[1]: addNote, the only call here that returns an int.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addNoteDescriptor;
   /**
    * Bound to methods[2]: addSnapshotComment.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addSnapshotCommentDescriptor;
   /**
    * Bound to methods[3]: addSnapshotLabel.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addSnapshotLabelDescriptor;
   /**
    * Bound to methods[4]: addTaxonomyAssociations.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor addTaxonomyAssociationsDescriptor;
   /**
    * Bound to methods[44]: setPrimaryKey, which takes any Object.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor setPrimaryKeyDescriptor;
   /**
    * Bound to methods[43]: setBundle with the extra boolean.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor setBundleWithFlagDescriptor;
   /**
    * Bound to methods[42]: setBundle with only the bundle.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor setBundleDescriptor;
   /**
    * Bound to methods[46], the highest slot used: unlock.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor unlockDescriptor;
   /**
    * Bound to methods[45]: synchronize, which takes two booleans.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor synchronizeDescriptor;
   /**
    * Bound to methods[37]: replaceNote, which takes an int id and a String.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor replaceNoteDescriptor;
   /**
    * Bound to methods[25]: objectUpdated with an ObjectChangeDescriptor. It is declared after all
    * other fields but is built in index order between slots 24 and 26.
    */
   private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor objectUpdatedWithDescriptorDescriptor;

   // public constructor

   public FileSource_va0imi_EOImpl_1033_WLStub( weblogic.rmi.internal.StubInfo stubinfo)
   {
      super(stubinfo);
      this.stubinfo = stubinfo;
      // The reference is cached once here, and every forwarding method reads this field rather
      // than going back to stubinfo.
      this.remoteRef = this.stubinfo.getRemoteRef();
      // This must complete before any forwarding method is used, because the static descriptors
      // and methods array stay null until it does. Only the first successful construction does the
      // work; later ones return at the guard.
      ensureInitialized( this.stubinfo);
   }

   /**
    * Satisfies StubInfoIntf by handing back the exact StubInfo passed to the constructor.
    */
   public StubInfo getStubInfo()
   {
      return this.stubinfo;
   }

   /**
    * Builds the shared method table once per class load. Being static synchronized, it holds the
    * class lock, so two stubs constructed at the same time cannot both build, and the second one
    * sees the finished state. Each descriptor pairs methods[i] with the FileSource class, four
    * boolean arguments that are false, true, false, false for every entry, the timeout StubInfo
    * reports for that method, and the remote object's ID.
    */
   private static synchronized void ensureInitialized( weblogic.rmi.internal.StubInfo stubinfo)
   {
      // Fast exit for every construction after the first successful one. The check runs under the
      // class lock, so it can never see a half-built table.
      if (initialized)
         return;
      // Reflects the interfaces reported by this StubInfo into the array whose slot numbers the
      // descriptor code below and every stub method hard-code. For example, slot 8 must be the
      // ten-parameter createScan and slot 9 the eight-parameter one.
      methods = weblogic.rmi.utils.Utilities.getRemoteRMIMethods( stubinfo.getInterfaces());


      // Descriptor for com.garderen.cms.client.ejb.FileSource.addDefaultDeploymentType(com.garderen.cms.client.common.CMSObjectType,java.lang.String,java.lang.String)
      addDefaultDeploymentTypeDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[0],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[0]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.addNote(java.lang.String)
      addNoteDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[1],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[1]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.addSnapshotComment(com.garderen.cms.client.common.ObjectId,java.lang.String)
      addSnapshotCommentDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[2],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[2]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.addSnapshotLabel(com.garderen.cms.client.common.ObjectId,java.lang.String)
      addSnapshotLabelDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[3],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[3]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[],java.lang.String)
      addTaxonomyAssociationsDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[4],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[4]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.canModifyTaxonomyAssociations()
      canModifyTaxonomyAssociationsDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[5],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[5]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.createLabelledSnapshot(java.lang.String)
      createLabelledSnapshotDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[6],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[6]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.createLabelledSnapshot(java.lang.String,java.lang.String)
      createLabelledSnapshotWithTwoArgsDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[7],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[7]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.createScan(int,int,int,int,long,java.lang.String,boolean,int,java.lang.String[],java.lang.String)
      createScanTenArgsDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[8],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[8]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.createScan(int,int,long,java.lang.String,boolean,int,java.lang.String[],java.lang.String)
      createScanEightArgsDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[9],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[9]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.createSnapshot()
      createSnapshotNoArgDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[10],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[10]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.createSnapshot(java.lang.String)
      createSnapshotWithLabelDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[11],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[11]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.deleteSnapshot(com.garderen.cms.client.common.ObjectId)
      deleteSnapshotByIdDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[12],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[12]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.deleteSnapshot(java.lang.String)
      deleteSnapshotByLabelDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[13],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[13]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.getBundle(com.garderen.cms.client.common.CMSObjectBundleFlags)
      getBundleDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[14],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[14]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.getCapabilitiesForCurrentUser()
      getCapabilitiesForCurrentUserDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[15],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[15]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.getCapabilitiesForUser(java.lang.String)
      getCapabilitiesForUserDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[16],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[16]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.getEJBHome()
      getEJBHomeDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[17],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[17]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.getHandle()
      getHandleDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[18],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[18]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.getId()
      getIdDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[19],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[19]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.getPrimaryKey()
      getPrimaryKeyDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[20],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[20]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.getScanBundle()
      getScanBundleDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[21],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[21]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.isIdentical(javax.ejb.EJBObject)
      isIdenticalDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[22],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[22]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.lock(boolean)
      lockDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[23],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[23]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.objectUpdated()
      objectUpdatedNoArgDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[24],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[24]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.objectUpdated(com.garderen.cms.client.common.ObjectChangeDescriptor)
      objectUpdatedWithDescriptorDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[25],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[25]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.objectUpdated(boolean)
      objectUpdatedWithFlagDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[26],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[26]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.objectUpdated(boolean,boolean)
      objectUpdatedWithTwoFlagsDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[27],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[27]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.objectUpdated(boolean,boolean,com.garderen.cms.client.common.ObjectId)
      objectUpdatedWithFlagsAndIdDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[28],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[28]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.remove()
      removeNoArgDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[29],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[29]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.remove(boolean)
      removeWithFlagDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[30],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[30]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.removeAllTaxonomyAssociations()
      removeAllTaxonomyAssociationsDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[31],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[31]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.removeDefaultDeploymentType(com.garderen.cms.client.common.CMSObjectType,java.lang.String)
      removeDefaultDeploymentTypeDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[32],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[32]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.removeNote(int)
      removeNoteDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[33],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[33]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.removeScan()
      removeScanDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[34],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[34]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.removeSnapshotLabel(java.lang.String)
      removeSnapshotLabelDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[35],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[35]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[],java.lang.String)
      removeTaxonomyAssociationsDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[36],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[36]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.replaceNote(int,java.lang.String)
      replaceNoteDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[37],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[37]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.restoreSnapshot(com.garderen.cms.client.common.ObjectId)
      restoreSnapshotByIdDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[38],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[38]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.restoreSnapshot(com.garderen.cms.client.common.ObjectId,boolean)
      restoreSnapshotByIdWithFlagDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[39],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[39]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.restoreSnapshot(java.lang.String)
      restoreSnapshotByLabelDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[40],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[40]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.restoreSnapshot(java.lang.String,boolean)
      restoreSnapshotByLabelWithFlagDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[41],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[41]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.setBundle(com.garderen.cms.client.common.CMSObjectBundle)
      setBundleDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[42],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[42]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.setBundle(com.garderen.cms.client.common.CMSObjectBundle,boolean)
      setBundleWithFlagDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[43],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[43]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.setPrimaryKey(java.lang.Object)
      setPrimaryKeyDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[44],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[44]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.synchronize(boolean,boolean)
      synchronizeDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[45],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[45]),
            stubinfo.getRemoteRef().getObjectID());

      // Descriptor for com.garderen.cms.client.ejb.FileSource.unlock(boolean)
      unlockDescriptor =
         new weblogic.rmi.internal.MethodDescriptor( methods[46],
            fileSourceClass == null ? (fileSourceClass = FileSource_va0imi_EOImpl_1033_WLStub.classForName( "com.garderen.cms.client.ejb.FileSource")) : fileSourceClass,
            false,
            true,
            false,
            false,
            stubinfo.getTimeOut( methods[46]),
            stubinfo.getRemoteRef().getObjectID());

      // Set only after all 47 descriptors exist. If it were set earlier, a failure part-way
      // through would leave the flag true with some descriptors still null, and later calls would
      // pass those nulls to invoke.
      initialized = true;
   }

   /**
    * Loads a class through Class.forName and turns ClassNotFoundException into
    * NoClassDefFoundError, which is an Error, so ensureInitialized need not declare a checked
    * exception. Only the message is carried over, not the original exception as a cause.
    */
   static java.lang.Class classForName( java.lang.String className)
   {
      try {
         return java.lang.Class.forName( className);
      } catch ( ClassNotFoundException e) {
         throw new NoClassDefFoundError( e.getMessage());
      }
   }

   // stub code for com.garderen.cms.client.ejb.FileSource.addDefaultDeploymentType(com.garderen.cms.client.common.CMSObjectType,java.lang.String,java.lang.String)
   public final void addDefaultDeploymentType( CMSObjectType cmsObjectType, String role, String deploymentTarget)
      throws CMSException, java.rmi.RemoteException
   {

      // Every stub method below has the same shape. It builds the argument array in declared
      // parameter order, calls invoke with the matching descriptor and methods entry, then routes
      // any Throwable through the catch chain.
      try {
         // One slot per parameter. Each value's position must match the parameter order of the
         // remote signature, because the array is matched to methods[0] by position, not by name.
         Object args[] = new Object[3];
         args[0] = cmsObjectType;
         args[1] = role;
         args[2] = deploymentTarget;


         // The returned Object is ignored because the remote method is void; a failure on the way
         // out or back surfaces as an exception instead.
         remoteRef.invoke( null, addDefaultDeploymentTypeDescriptor, args, methods[0]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         // A CMSException thrown out of invoke reaches the caller with its own type.
         throw e;
      } catch ( java.rmi.RemoteException e) {
         // RemoteException is rethrown unwrapped so callers can catch it by its declared type
         // rather than as the generic wrapper at the bottom.
         throw e;
      } catch ( java.lang.Error e) {
         // Errors and RuntimeExceptions are also rethrown unchanged, so only checked exceptions
         // outside the throws clause reach the last branch.
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         // Catches any Throwable the signature cannot declare, such as a checked exception of
         // another type. It becomes the cause of a RemoteRuntimeException, which needs no
         // declaration because it is unchecked, with the fixed message Unexpected Exception.
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.addNote(java.lang.String)
   public final int addNote( String newNote)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // A single slot holds the note text. A null note is sent as null because the stub checks
         // nothing.
         Object args[] = new Object[1];
         args[0] = newNote;

         // The int result comes back boxed as an Integer and is unboxed here. A null reply would
         // throw NullPointerException and a reply of another type ClassCastException; both are
         // RuntimeExceptions, which the catch below rethrows unchanged.
         return ((Integer)remoteRef.invoke( null, addNoteDescriptor, args, methods[1])).intValue();
      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.addSnapshotComment(com.garderen.cms.client.common.ObjectId,java.lang.String)
   public final void addSnapshotComment( ObjectId id, String comment)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // Slot 0 is the snapshot ObjectId and slot 1 the comment. Swapping them would still
         // compile, since both slots are Object, but would send each value to the wrong parameter.
         Object args[] = new Object[2];
         args[0] = id;
         args[1] = comment;


         // Sent under methods[2]; the descriptor and the Method index must name the same remote
         // operation.
         remoteRef.invoke( null, addSnapshotCommentDescriptor, args, methods[2]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.addSnapshotLabel(com.garderen.cms.client.common.ObjectId,java.lang.String)
   public final void addSnapshotLabel( ObjectId id, String label)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // Uses the same two-slot (id, label) layout as addSnapshotComment, but is sent under
         // methods[3] instead of methods[2].
         Object args[] = new Object[2];
         args[0] = id;
         args[1] = label;


         remoteRef.invoke( null, addSnapshotLabelDescriptor, args, methods[3]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[],java.lang.String)
   public final void addTaxonomyAssociations( ObjectId categories[], String taxonomyName)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // The ObjectId array goes into slot 0 as one Object, not spread across slots. An array of
         // any length, including empty or null, still makes a two-slot call.
         Object args[] = new Object[2];
         args[0] = categories;
         args[1] = taxonomyName;


         // Sent under methods[4]; the taxonomy name travels in slot 1 next to the array.
         remoteRef.invoke( null, addTaxonomyAssociationsDescriptor, args, methods[4]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.canModifyTaxonomyAssociations()
   public final boolean canModifyTaxonomyAssociations()
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // With no parameters, the call passes a zero-length array rather than null, as every
         // parameterless stub here does.
         Object args[] = new Object[0];

         // The Boolean reply is unboxed with booleanValue. A null reply would fail with
         // NullPointerException inside the try and leave through the RuntimeException branch.
         return ((Boolean)remoteRef.invoke( null, canModifyTaxonomyAssociationsDescriptor, args, methods[5])).booleanValue();
      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.createLabelledSnapshot(java.lang.String)
   public final ObjectId createLabelledSnapshot( String label)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // The label is the only argument and goes into slot 0.
         Object args[] = new Object[1];
         args[0] = label;

         // The reply is cast straight to ObjectId. A null reply is returned as null, because a
         // reference cast of null succeeds, unlike the unboxing in addNote.
         return (ObjectId)remoteRef.invoke( null, createLabelledSnapshotDescriptor, args, methods[6]);
      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.createLabelledSnapshot(java.lang.String,java.lang.String)
   public final ObjectId createLabelledSnapshot( String label, String notes)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // Label in slot 0, notes in slot 1. This overload differs from the one-argument form only
         // in arity, so it has its own descriptor and methods[7].
         Object args[] = new Object[2];
         args[0] = label;
         args[1] = notes;

         return (ObjectId)remoteRef.invoke( null, createLabelledSnapshotWithTwoArgsDescriptor, args, methods[7]);
      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.createScan(int,int,int,int,long,java.lang.String,boolean,int,java.lang.String[],java.lang.String)
   public final void createScan( int cscanId, int startMonth, int startDay, int freq, long dynamicBase, String scanCacheFileName, boolean needExtract, int maxField, String field_name[], String keyword)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // Ten slots in declared order, with primitives boxed. For example, cscanId 5, startMonth
         // 1, startDay 15 and freq 7 become Integer objects in slots 0 to 3. dynamicBase becomes a
         // Long in slot 4, needExtract a Boolean in slot 6 and maxField an Integer in slot 7. The
         // String and String array values go into slots 5, 8 and 9 unchanged.
         Object args[] = new Object[10];
         args[0] = new Integer( cscanId);
         args[1] = new Integer( startMonth);
         args[2] = new Integer( startDay);
         args[3] = new Integer( freq);
         // This is the only long among the ten parameters, so it alone is wrapped in Long rather
         // than Integer.
         args[4] = new Long( dynamicBase);
         args[5] = scanCacheFileName;
         args[6] = new Boolean( needExtract);
         args[7] = new Integer( maxField);
         // The field_name array goes whole into one slot. Neither its length nor maxField is
         // checked against the other in this stub.
         args[8] = field_name;
         args[9] = keyword;


         // Sent under methods[8]. The method is void, so whatever invoke returns is ignored.
         remoteRef.invoke( null, createScanTenArgsDescriptor, args, methods[8]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.createScan(int,int,long,java.lang.String,boolean,int,java.lang.String[],java.lang.String)
   public final void createScan( int freq, int dayFreq, long dynamicBase, String scanCacheFileName, boolean needExtract, int maxField, String field_name[], String keyword)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // Eight slots. Compared with the ten-parameter form, the four leading ints become freq
         // and dayFreq, so every later value moves down two slots: dynamicBase goes from slot 4 to
         // slot 2, and keyword from slot 9 to slot 7.
         Object args[] = new Object[8];
         args[0] = new Integer( freq);
         args[1] = new Integer( dayFreq);
         args[2] = new Long( dynamicBase);
         args[3] = scanCacheFileName;
         args[4] = new Boolean( needExtract);
         args[5] = new Integer( maxField);
         args[6] = field_name;
         args[7] = keyword;


         // Uses methods[9]. Pairing it with methods[8] instead would send an eight-element array
         // against a ten-parameter signature.
         remoteRef.invoke( null, createScanEightArgsDescriptor, args, methods[9]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.createSnapshot()
   public final ObjectId createSnapshot()
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // Parameterless overload using methods[10]; the one-String overload uses methods[11].
         Object args[] = new Object[0];

         // Returns the ObjectId the remote call produces, cast without a null check.
         return (ObjectId)remoteRef.invoke( null, createSnapshotNoArgDescriptor, args, methods[10]);
      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.createSnapshot(java.lang.String)
   public final ObjectId createSnapshot( String label)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // The label alone fills the single slot. The Java compiler picks this overload over
         // createSnapshot() whenever one String is passed.
         Object args[] = new Object[1];
         args[0] = label;

         // A reply of a type other than ObjectId would throw ClassCastException, a
         // RuntimeException that is rethrown as is.
         return (ObjectId)remoteRef.invoke( null, createSnapshotWithLabelDescriptor, args, methods[11]);
      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.deleteSnapshot(com.garderen.cms.client.common.ObjectId)
   public final void deleteSnapshot( ObjectId snapshotId)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // The Java compiler picks the overload from the argument's static type: an ObjectId comes
         // here and goes out under methods[12], a String goes to the label form and methods[13]. A
         // bare null literal matches both overloads and needs a cast to compile.
         Object args[] = new Object[1];
         args[0] = snapshotId;


         remoteRef.invoke( null, deleteSnapshotByIdDescriptor, args, methods[12]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.deleteSnapshot(java.lang.String)
   public final void deleteSnapshot( String label)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         Object args[] = new Object[1];
         args[0] = label;


         // The label form goes out under methods[13]. It shares nothing with the ObjectId form but
         // the name.
         remoteRef.invoke( null, deleteSnapshotByLabelDescriptor, args, methods[13]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.getBundle(com.garderen.cms.client.common.CMSObjectBundleFlags)
   public final CMSObjectBundle getBundle( CMSObjectBundleFlags bundleflags)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // The flags object is the single argument. Whatever it selects is decided by the remote
         // side, not by this stub.
         Object args[] = new Object[1];
         args[0] = bundleflags;

         // The reply is cast to CMSObjectBundle. A null reply passes the cast and is returned to
         // the caller as null.
         return (CMSObjectBundle)remoteRef.invoke( null, getBundleDescriptor, args, methods[14]);
      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.getCapabilitiesForCurrentUser()
   public final com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser()
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // No arguments are sent. The identity of the current user is not part of the argument
         // array.
         Object args[] = new Object[0];

         // The reply must be an actual Capability array. An Object[] holding Capability elements
         // would fail this cast, because Java array casts check the array's runtime type, not its
         // elements.
         return (com.garderen.authz.client.Capability[])remoteRef.invoke( null, getCapabilitiesForCurrentUserDescriptor, args, methods[15]);
      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.getCapabilitiesForUser(java.lang.String)
   public final com.garderen.authz.client.Capability[] getCapabilitiesForUser( String userName)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // Same kind of query as the current-user form, but with the user name in slot 0 and
         // methods[16].
         Object args[] = new Object[1];
         args[0] = userName;

         return (com.garderen.authz.client.Capability[])remoteRef.invoke( null, getCapabilitiesForUserDescriptor, args, methods[16]);
      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.getEJBHome()
   public final javax.ejb.EJBHome getEJBHome()
      throws java.rmi.RemoteException
   {

      // Declares only RemoteException, so there is no CMSException branch. Any checked exception
      // other than RemoteException falls to the Throwable branch and is wrapped.
      try {
         Object args[] = new Object[0];

         // The reply is cast to EJBHome; a null reply passes the cast unchanged.
         return (javax.ejb.EJBHome)remoteRef.invoke( null, getEJBHomeDescriptor, args, methods[17]);
      } catch ( java.rmi.RemoteException e) {
         // Rethrown as is, because it is the only checked exception this signature allows.
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.getHandle()
   public final javax.ejb.Handle getHandle()
      throws java.rmi.RemoteException
   {

      // The catch chain here is as narrow as in getEJBHome: only RemoteException is passed through
      // among checked exceptions.
      try {
         Object args[] = new Object[0];

         // The Handle returned is whatever the remote call yields; the stub neither builds nor
         // caches one.
         return (javax.ejb.Handle)remoteRef.invoke( null, getHandleDescriptor, args, methods[18]);
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.getId()
   public final ObjectId getId()
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // Parameterless call under methods[19]. Each call reaches the remote side again, because
         // nothing is cached in the stub.
         Object args[] = new Object[0];

         return (ObjectId)remoteRef.invoke( null, getIdDescriptor, args, methods[19]);
      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.getPrimaryKey()
   public final java.lang.Object getPrimaryKey()
      throws java.rmi.RemoteException
   {

      try {
         // Another EJBObject method without CMSException in its throws clause.
         Object args[] = new Object[0];

         // The cast to Object always succeeds, so any reply, including null, is returned as is.
         return (java.lang.Object)remoteRef.invoke( null, getPrimaryKeyDescriptor, args, methods[20]);
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.getScanBundle()
   public final SchedOpBundle getScanBundle()
      throws CMSException, java.rmi.RemoteException
   {

      try {
         Object args[] = new Object[0];

         // The reply is cast to SchedOpBundle; a null reply passes the cast and is returned.
         return (SchedOpBundle)remoteRef.invoke( null, getScanBundleDescriptor, args, methods[21]);
      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.isIdentical(javax.ejb.EJBObject)
   public final boolean isIdentical( javax.ejb.EJBObject eo)
      throws java.rmi.RemoteException
   {

      try {
         Object args[] = new Object[1];
         // The other EJBObject is sent as the only argument. No local check, such as comparing
         // references with this stub, is made first.
         args[0] = eo;

         // The Boolean reply is unboxed, so a null reply ends in NullPointerException, which the
         // RuntimeException branch rethrows.
         return ((Boolean)remoteRef.invoke( null, isIdenticalDescriptor, args, methods[22])).booleanValue();
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.lock(boolean)
   public final void lock( boolean doSaveInstantly)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         Object args[] = new Object[1];
         // The flag is boxed into a new Boolean in slot 0. Only its value matters to the call, not
         // which Boolean object carries it.
         args[0] = new Boolean( doSaveInstantly);


         // Sent under methods[23]. The void result is ignored, and failures arrive as exceptions.
         remoteRef.invoke( null, lockDescriptor, args, methods[23]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.objectUpdated()
   public final void objectUpdated()
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // No-argument form using methods[24]. It is separate from the ObjectChangeDescriptor form
         // at methods[25] and the flag forms at slots 26 to 28.
         Object args[] = new Object[0];


         remoteRef.invoke( null, objectUpdatedNoArgDescriptor, args, methods[24]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.objectUpdated(com.garderen.cms.client.common.ObjectChangeDescriptor)
   public final void objectUpdated( ObjectChangeDescriptor changeDesc)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         Object args[] = new Object[1];
         // The change descriptor goes in unchanged; a null one is sent as null.
         args[0] = changeDesc;


         remoteRef.invoke( null, objectUpdatedWithDescriptorDescriptor, args, methods[25]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.objectUpdated(boolean)
   public final void objectUpdated( boolean doUpdateNow)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         Object args[] = new Object[1];
         // A single boxed flag selects the one-boolean overload and methods[26].
         args[0] = new Boolean( doUpdateNow);


         remoteRef.invoke( null, objectUpdatedWithFlagDescriptor, args, methods[26]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.objectUpdated(boolean,boolean)
   public final void objectUpdated( boolean doUpdateNow, boolean isForVersion)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // doUpdateNow goes in slot 0 and isForVersion in slot 1. Both are booleans, so swapping
         // them would compile and send each value to the other parameter.
         Object args[] = new Object[2];
         args[0] = new Boolean( doUpdateNow);
         args[1] = new Boolean( isForVersion);


         remoteRef.invoke( null, objectUpdatedWithTwoFlagsDescriptor, args, methods[27]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.objectUpdated(boolean,boolean,com.garderen.cms.client.common.ObjectId)
   public final void objectUpdated( boolean doUpdateNow, boolean isForVersion, ObjectId oid)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // Extends the two-flag layout with the ObjectId in slot 2, keeping the two flags in the
         // same first slots.
         Object args[] = new Object[3];
         args[0] = new Boolean( doUpdateNow);
         args[1] = new Boolean( isForVersion);
         args[2] = oid;


         remoteRef.invoke( null, objectUpdatedWithFlagsAndIdDescriptor, args, methods[28]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.remove()
   public final void remove()
      throws java.rmi.RemoteException, javax.ejb.RemoveException
   {

      // Declares RemoveException rather than CMSException. RemoteException and RemoveException are
      // rethrown, and any other checked exception is wrapped at the bottom.
      try {
         Object args[] = new Object[0];


         remoteRef.invoke( null, removeNoArgDescriptor, args, methods[29]);

      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( javax.ejb.RemoveException e) {
         // RemoveException is a checked EJB exception, so this branch keeps it from being wrapped.
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.remove(boolean)
   public final void remove( boolean doRemoveNow)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // This overload declares CMSException and not RemoveException, so a RemoveException
         // thrown out of invoke would reach the last branch and be wrapped.
         Object args[] = new Object[1];
         args[0] = new Boolean( doRemoveNow);


         // Sent under methods[30], one slot after the no-argument remove at methods[29].
         remoteRef.invoke( null, removeWithFlagDescriptor, args, methods[30]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.removeAllTaxonomyAssociations()
   public final void removeAllTaxonomyAssociations()
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // No arguments are sent; the remote object addressed by remoteRef is the only target.
         Object args[] = new Object[0];


         remoteRef.invoke( null, removeAllTaxonomyAssociationsDescriptor, args, methods[31]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.removeDefaultDeploymentType(com.garderen.cms.client.common.CMSObjectType,java.lang.String)
   public final void removeDefaultDeploymentType( CMSObjectType cmsObjectType, String role)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // Uses the same first two slots as addDefaultDeploymentType, type then role, without the
         // third value.
         Object args[] = new Object[2];
         args[0] = cmsObjectType;
         args[1] = role;


         remoteRef.invoke( null, removeDefaultDeploymentTypeDescriptor, args, methods[32]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.removeNote(int)
   public final void removeNote( int id)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         Object args[] = new Object[1];
         // The int id is boxed into slot 0; for example, id 3 becomes Integer 3.
         args[0] = new Integer( id);


         remoteRef.invoke( null, removeNoteDescriptor, args, methods[33]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.removeScan()
   public final void removeScan()
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // A parameterless void call under methods[34].
         Object args[] = new Object[0];


         remoteRef.invoke( null, removeScanDescriptor, args, methods[34]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.removeSnapshotLabel(java.lang.String)
   public final void removeSnapshotLabel( String label)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // The label string is the only argument; a null label is sent as null.
         Object args[] = new Object[1];
         args[0] = label;


         remoteRef.invoke( null, removeSnapshotLabelDescriptor, args, methods[35]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[],java.lang.String)
   public final void removeTaxonomyAssociations( ObjectId categories[], String taxonomyName)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // Mirrors addTaxonomyAssociations: the whole ObjectId array in slot 0 and the taxonomy
         // name in slot 1, but sent under methods[36].
         Object args[] = new Object[2];
         args[0] = categories;
         args[1] = taxonomyName;


         remoteRef.invoke( null, removeTaxonomyAssociationsDescriptor, args, methods[36]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.replaceNote(int,java.lang.String)
   public final void replaceNote( int id, String newNote)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // The boxed id goes in slot 0 and the replacement text in slot 1, the same id boxing
         // removeNote uses.
         Object args[] = new Object[2];
         args[0] = new Integer( id);
         args[1] = newNote;


         remoteRef.invoke( null, replaceNoteDescriptor, args, methods[37]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.restoreSnapshot(com.garderen.cms.client.common.ObjectId)
   public final void restoreSnapshot( ObjectId snapshotId)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         Object args[] = new Object[1];
         // The ObjectId-only overload goes out under methods[38], the lowest of the four restore
         // slots.
         args[0] = snapshotId;


         remoteRef.invoke( null, restoreSnapshotByIdDescriptor, args, methods[38]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.restoreSnapshot(com.garderen.cms.client.common.ObjectId,boolean)
   public final void restoreSnapshot( ObjectId snapshotId, boolean dryRun)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // dryRun is boxed into slot 1 after the id. The four restoreSnapshot overloads map to
         // methods[38] through methods[41], and the Java compiler picks one from the static types
         // and count of the arguments.
         Object args[] = new Object[2];
         args[0] = snapshotId;
         args[1] = new Boolean( dryRun);


         remoteRef.invoke( null, restoreSnapshotByIdWithFlagDescriptor, args, methods[39]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.restoreSnapshot(java.lang.String)
   public final void restoreSnapshot( String label)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         Object args[] = new Object[1];
         // The String-only restore overload goes out under methods[40].
         args[0] = label;


         remoteRef.invoke( null, restoreSnapshotByLabelDescriptor, args, methods[40]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.restoreSnapshot(java.lang.String,boolean)
   public final void restoreSnapshot( String label, boolean dryRun)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         Object args[] = new Object[2];
         // The label goes in slot 0 and the boxed dryRun in slot 1, sent under methods[41].
         args[0] = label;
         args[1] = new Boolean( dryRun);


         remoteRef.invoke( null, restoreSnapshotByLabelWithFlagDescriptor, args, methods[41]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.setBundle(com.garderen.cms.client.common.CMSObjectBundle)
   public final void setBundle( CMSObjectBundle bundle)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         Object args[] = new Object[1];
         // The bundle is sent as the single argument, without any copy or check made here.
         args[0] = bundle;


         remoteRef.invoke( null, setBundleDescriptor, args, methods[42]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.setBundle(com.garderen.cms.client.common.CMSObjectBundle,boolean)
   public final void setBundle( CMSObjectBundle bundle, boolean isNew)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // The bundle goes in slot 0 and isNew, boxed as a Boolean, in slot 1. This selects
         // methods[43] rather than the one-argument methods[42].
         Object args[] = new Object[2];
         args[0] = bundle;
         args[1] = new Boolean( isNew);


         remoteRef.invoke( null, setBundleWithFlagDescriptor, args, methods[43]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.setPrimaryKey(java.lang.Object)
   public final void setPrimaryKey( java.lang.Object newPK)
      throws java.rmi.RemoteException
   {

      try {
         // newPK is sent as a plain Object of any type. Like the other EJBObject calls, this
         // signature has no CMSException branch.
         Object args[] = new Object[1];
         args[0] = newPK;


         remoteRef.invoke( null, setPrimaryKeyDescriptor, args, methods[44]);

      } catch ( java.rmi.RemoteException e) {
         // Only RemoteException is rethrown among checked exceptions; any other checked exception
         // falls through to the wrapper.
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.synchronize(boolean,boolean)
   public final void synchronize( boolean obsolete, boolean noLock)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // obsolete goes in slot 0 and noLock in slot 1. As with the two-flag objectUpdated,
         // swapping the booleans would compile but reverse their meaning.
         Object args[] = new Object[2];
         args[0] = new Boolean( obsolete);
         args[1] = new Boolean( noLock);


         remoteRef.invoke( null, synchronizeDescriptor, args, methods[45]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


   // stub code for com.garderen.cms.client.ejb.FileSource.unlock(boolean)
   public final void unlock( boolean doUnlockNow)
      throws CMSException, java.rmi.RemoteException
   {

      try {
         // The flag is boxed into slot 0 for unlock, sent under methods[46], the last slot that
         // ensureInitialized binds.
         Object args[] = new Object[1];
         args[0] = new Boolean( doUnlockNow);


         // The void result is ignored; any failure reaches the caller through the catch chain
         // below.
         remoteRef.invoke( null, unlockDescriptor, args, methods[46]);

      } catch ( com.garderen.cms.client.common.CMSException e) {
         throw e;
      } catch ( java.rmi.RemoteException e) {
         throw e;
      } catch ( java.lang.Error e) {
         throw e;
      } catch ( java.lang.RuntimeException e) {
         throw  e;
      } catch ( java.lang.Throwable t) {
         throw new weblogic.rmi.extensions.RemoteRuntimeException( "Unexpected Exception", t);
      }
   }


}
