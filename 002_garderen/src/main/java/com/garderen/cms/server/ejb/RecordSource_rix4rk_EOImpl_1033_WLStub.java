/*
 * Forwards each call made on a RecordSource entity bean reference to a remote object through a
 * WebLogic RMI remote reference, so a client can use this stub as if it were the bean. Each public
 * method packs its arguments into an Object array, boxing any primitives, and passes them to
 * remoteRef.invoke together with a static method descriptor and the reflected Method that share
 * one index in the methods array. The descriptors and that array are class-wide state, built once
 * under the class lock by the first constructor call, so they exist before any wrapper on any
 * instance can run. Replies come back as Object and are cast to each method's declared return
 * type. Every method sorts failures with the same catch sequence, rethrowing some exceptions and
 * wrapping the rest.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.RecordSource;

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

/**
 * The class and each wrapper are final, so no subclass can change which descriptor index a method
 * uses. Besides the bean's own interfaces, it implements StubInfoIntf so callers can reach its
 * StubInfo.
 */
public final class RecordSource_rix4rk_EOImpl_1033_WLStub extends Stub
   implements StubInfoIntf, RecordSource, CMSObject, EJBObject, EntityEJBObjectIntf
{
   /**
    * One descriptor per remote method, each paired with methods[n] at the position shown in
    * ensureInitialized. They are static, so every instance of this stub in the class loader shares
    * these objects, including the timeout and object ID taken from the first StubInfo.
    */
   private static RuntimeMethodDescriptor addDefaultDeploymentTypeDescriptor;
   private static RuntimeMethodDescriptor addNoteDescriptor;
   private static RuntimeMethodDescriptor addSnapshotCommentDescriptor;
   private static RuntimeMethodDescriptor addSnapshotLabelDescriptor;
   private static RuntimeMethodDescriptor addTaxonomyAssociationsDescriptor;
   private static RuntimeMethodDescriptor canModifyTaxonomyAssociationsDescriptor;
   private static RuntimeMethodDescriptor createLabelledSnapshotDescriptor;
   private static RuntimeMethodDescriptor createLabelledSnapshotWithCommentDescriptor;
   private static RuntimeMethodDescriptor createSnapshotDescriptor;
   private static RuntimeMethodDescriptor createSnapshotWithLabelDescriptor;
   private static RuntimeMethodDescriptor deleteSnapshotByIdDescriptor;
   private static RuntimeMethodDescriptor deleteSnapshotByNameDescriptor;
   private static RuntimeMethodDescriptor getBundleDescriptor;
   private static RuntimeMethodDescriptor getCapabilitiesForCurrentUserDescriptor;
   private static RuntimeMethodDescriptor getCapabilitiesForUserDescriptor;
   private static RuntimeMethodDescriptor getEJBHomeDescriptor;
   private static RuntimeMethodDescriptor getHandleDescriptor;
   private static RuntimeMethodDescriptor getIdDescriptor;
   private static RuntimeMethodDescriptor getPrimaryKeyDescriptor;
   private static RuntimeMethodDescriptor getPrimaryKeysDescriptor;
   private static RuntimeMethodDescriptor isIdenticalDescriptor;
   private static RuntimeMethodDescriptor lockDescriptor;
   private static RuntimeMethodDescriptor objectUpdatedDescriptor;
   private static RuntimeMethodDescriptor objectUpdatedWithChangeDescriptor;
   private static RuntimeMethodDescriptor objectUpdatedWithFlagDescriptor;
   private static RuntimeMethodDescriptor objectUpdatedWithFlagsDescriptor;
   private static RuntimeMethodDescriptor objectUpdatedWithFlagsAndIdDescriptor;
   private static RuntimeMethodDescriptor refreshDescriptor;
   private static RuntimeMethodDescriptor removeDescriptor;
   private static RuntimeMethodDescriptor removeWithFlagDescriptor;
   private static RuntimeMethodDescriptor removeAllTaxonomyAssociationsDescriptor;
   private static RuntimeMethodDescriptor removeDefaultDeploymentTypeDescriptor;
   private static RuntimeMethodDescriptor removeNoteDescriptor;
   private static RuntimeMethodDescriptor removeSnapshotLabelDescriptor;
   private static RuntimeMethodDescriptor removeTaxonomyAssociationsDescriptor;
   private static RuntimeMethodDescriptor replaceNoteDescriptor;
   private static RuntimeMethodDescriptor restoreSnapshotByIdDescriptor;
   private static RuntimeMethodDescriptor restoreSnapshotByIdWithFlagDescriptor;
   private static RuntimeMethodDescriptor restoreSnapshotByNameDescriptor;
   private static RuntimeMethodDescriptor restoreSnapshotByNameWithFlagDescriptor;
   private static RuntimeMethodDescriptor setBundleDescriptor;
   private static RuntimeMethodDescriptor setBundleWithFlagDescriptor;
   private static RuntimeMethodDescriptor setPrimaryKeyDescriptor;
   private static RuntimeMethodDescriptor synchronizeDescriptor;
   private static RuntimeMethodDescriptor unlockDescriptor;
   /**
    * Reflected remote methods in the order Utilities.getRemoteRMIMethods returns them for the
    * StubInfo's interfaces. The wrappers use fixed indexes 0 to 44, so any change to the
    * interfaces that shifts the order or the count must be matched by every index in this class.
    */
   private static Method[] methods;
   /**
    * Guards the one-time setup. It is read and written only inside the synchronized
    * ensureInitialized, so the class lock makes the check and the set atomic across threads.
    */
   private static boolean initialized;
   /**
    * Kept so getStubInfo can hand back the exact object the constructor received.
    */
   private final StubInfo stubinfo;
   /**
    * Per-instance reference that carries every call. Unlike the static descriptors, it comes from
    * this stub's own StubInfo.
    */
   private final RemoteReference remoteRef;
   /**
    * Cached Class for the RecordSource interface. It is null until ensureInitialized first needs
    * it, and every later descriptor reuses it.
    */
   private static Class recordSourceClass;

   /**
    * Captures info and its remote reference in final fields, then makes sure the shared
    * descriptors exist before this instance can forward anything.
    */
   public RecordSource_rix4rk_EOImpl_1033_WLStub(StubInfo info) {
      super(info);
      this.stubinfo = info;
      this.remoteRef = info.getRemoteRef();
      // Runs on every construction, but only the first run that completes builds anything; later
      // calls return after the flag check.
      ensureInitialized(this.stubinfo);
   }

   /**
    * Returns the field set by the constructor, the same object that was passed in.
    */
   public StubInfo getStubInfo() {
      return this.stubinfo;
   }

   /**
    * Fills methods and all 45 descriptors once per loaded class. Because the method is static and
    * synchronized, concurrent constructors queue on the class lock and only the first sees
    * initialized as false. Each descriptor is bound to the timeout info reports for its Method and
    * to the object ID of info's remote reference. Later calls skip the body, so stubs built from
    * other StubInfo objects keep those first values.
    */
   private static synchronized void ensureInitialized(StubInfo info) {
      if (!initialized) {
         // The array must hold at least 45 entries. A shorter one makes a later index throw
         // ArrayIndexOutOfBoundsException and leaves initialized false.
         methods = Utilities.getRemoteRMIMethods(info.getInterfaces());

         // Each line pairs one field with methods[n] by position; for example, the field built
         // from index 0 here is what addDefaultDeploymentType sends with methods[0]. The
         // conditional loads RecordSource only while recordSourceClass is still null, so
         // Class.forName runs once and the other 44 lines reuse the cached class. The four boolean
         // arguments are the same on every line.
         addDefaultDeploymentTypeDescriptor = new MethodDescriptor(methods[0], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
         addNoteDescriptor = new MethodDescriptor(methods[1], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
         addSnapshotCommentDescriptor = new MethodDescriptor(methods[2], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
         addSnapshotLabelDescriptor = new MethodDescriptor(methods[3], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
         addTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[4], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
         canModifyTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[5], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
         createLabelledSnapshotDescriptor = new MethodDescriptor(methods[6], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
         createLabelledSnapshotWithCommentDescriptor = new MethodDescriptor(methods[7], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
         createSnapshotDescriptor = new MethodDescriptor(methods[8], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
         createSnapshotWithLabelDescriptor = new MethodDescriptor(methods[9], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
         deleteSnapshotByIdDescriptor = new MethodDescriptor(methods[10], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());
         deleteSnapshotByNameDescriptor = new MethodDescriptor(methods[11], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());
         getBundleDescriptor = new MethodDescriptor(methods[12], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());
         getCapabilitiesForCurrentUserDescriptor = new MethodDescriptor(methods[13], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[13]), info.getRemoteRef().getObjectID());
         getCapabilitiesForUserDescriptor = new MethodDescriptor(methods[14], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[14]), info.getRemoteRef().getObjectID());
         getEJBHomeDescriptor = new MethodDescriptor(methods[15], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[15]), info.getRemoteRef().getObjectID());
         getHandleDescriptor = new MethodDescriptor(methods[16], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[16]), info.getRemoteRef().getObjectID());
         getIdDescriptor = new MethodDescriptor(methods[17], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[17]), info.getRemoteRef().getObjectID());
         getPrimaryKeyDescriptor = new MethodDescriptor(methods[18], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[18]), info.getRemoteRef().getObjectID());
         getPrimaryKeysDescriptor = new MethodDescriptor(methods[19], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[19]), info.getRemoteRef().getObjectID());
         isIdenticalDescriptor = new MethodDescriptor(methods[20], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[20]), info.getRemoteRef().getObjectID());
         lockDescriptor = new MethodDescriptor(methods[21], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[21]), info.getRemoteRef().getObjectID());
         objectUpdatedDescriptor = new MethodDescriptor(methods[22], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[22]), info.getRemoteRef().getObjectID());
         objectUpdatedWithChangeDescriptor = new MethodDescriptor(methods[23], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[23]), info.getRemoteRef().getObjectID());
         objectUpdatedWithFlagDescriptor = new MethodDescriptor(methods[24], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[24]), info.getRemoteRef().getObjectID());
         objectUpdatedWithFlagsDescriptor = new MethodDescriptor(methods[25], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[25]), info.getRemoteRef().getObjectID());
         objectUpdatedWithFlagsAndIdDescriptor = new MethodDescriptor(methods[26], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[26]), info.getRemoteRef().getObjectID());
         refreshDescriptor = new MethodDescriptor(methods[27], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[27]), info.getRemoteRef().getObjectID());
         removeDescriptor = new MethodDescriptor(methods[28], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[28]), info.getRemoteRef().getObjectID());
         removeWithFlagDescriptor = new MethodDescriptor(methods[29], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[29]), info.getRemoteRef().getObjectID());
         removeAllTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[30], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[30]), info.getRemoteRef().getObjectID());
         removeDefaultDeploymentTypeDescriptor = new MethodDescriptor(methods[31], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[31]), info.getRemoteRef().getObjectID());
         removeNoteDescriptor = new MethodDescriptor(methods[32], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[32]), info.getRemoteRef().getObjectID());
         removeSnapshotLabelDescriptor = new MethodDescriptor(methods[33], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[33]), info.getRemoteRef().getObjectID());
         removeTaxonomyAssociationsDescriptor = new MethodDescriptor(methods[34], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[34]), info.getRemoteRef().getObjectID());
         replaceNoteDescriptor = new MethodDescriptor(methods[35], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[35]), info.getRemoteRef().getObjectID());
         restoreSnapshotByIdDescriptor = new MethodDescriptor(methods[36], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[36]), info.getRemoteRef().getObjectID());
         restoreSnapshotByIdWithFlagDescriptor = new MethodDescriptor(methods[37], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[37]), info.getRemoteRef().getObjectID());
         restoreSnapshotByNameDescriptor = new MethodDescriptor(methods[38], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[38]), info.getRemoteRef().getObjectID());
         restoreSnapshotByNameWithFlagDescriptor = new MethodDescriptor(methods[39], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[39]), info.getRemoteRef().getObjectID());
         setBundleDescriptor = new MethodDescriptor(methods[40], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[40]), info.getRemoteRef().getObjectID());
         setBundleWithFlagDescriptor = new MethodDescriptor(methods[41], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[41]), info.getRemoteRef().getObjectID());
         setPrimaryKeyDescriptor = new MethodDescriptor(methods[42], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[42]), info.getRemoteRef().getObjectID());
         synchronizeDescriptor = new MethodDescriptor(methods[43], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[43]), info.getRemoteRef().getObjectID());
         unlockDescriptor = new MethodDescriptor(methods[44], recordSourceClass == null ? (recordSourceClass = loadClass("com.garderen.cms.client.ejb.RecordSource")) : recordSourceClass, false, true, false, false, info.getTimeOut(methods[44]), info.getRemoteRef().getObjectID());

         // Set only after all 45 assignments succeed. If anything earlier throws, the flag stays
         // false and the next constructor repeats the whole setup, overwriting descriptors that
         // were already assigned.
         initialized = true;
      }

   }

   /**
    * Resolves a class by name with Class.forName and turns the checked ClassNotFoundException into
    * a NoClassDefFoundError. Because that error is unchecked, the static setup needs no throws
    * clause. Only the message is carried over, not the original exception as a cause.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Sends type, first and second in that order through methods[0]. The order must match the
    * remote method's parameter list, because the array is positional.
    */
   public final void addDefaultDeploymentType(CMSObjectType type, String first, String second) throws CMSException, RemoteException {
      // target is always null and is cast to RemoteReference only to fit invoke's parameter type.
      // Every wrapper below passes this same null as the first argument.
      Object target = null;

      try {
         Object[] args = new Object[]{type, first, second};
         // The method is void, so nothing invoke returns is read.
         this.remoteRef.invoke((RemoteReference)target, addDefaultDeploymentTypeDescriptor, args, methods[0]);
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
    * Sends the note as the only argument through methods[1] and returns an int taken from the
    * reply.
    */
   public final int addNote(String note) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{note};
         Object result = this.remoteRef.invoke((RemoteReference)target, addNoteDescriptor, args, methods[1]);
         // The cast to Integer is followed by unboxing. A null reply raises NullPointerException
         // and a reply of another type raises ClassCastException; both are caught as
         // RuntimeException below and rethrown unchanged.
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
    * Sends snapshotId then comment, the order methods[2] expects. A null for either is placed in
    * the array as is, because the stub checks no argument.
    */
   public final void addSnapshotComment(ObjectId snapshotId, String comment) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{snapshotId, comment};
         this.remoteRef.invoke((RemoteReference)target, addSnapshotCommentDescriptor, args, methods[2]);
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
    * Same shape as addSnapshotComment, but bound to methods[3] and its own descriptor, with the
    * label in second position.
    */
   public final void addSnapshotLabel(ObjectId snapshotId, String label) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{snapshotId, label};
         this.remoteRef.invoke((RemoteReference)target, addSnapshotLabelDescriptor, args, methods[3]);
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
    * The ids array becomes a single element of args rather than being spread into it, so the
    * remote side receives one ObjectId[] and one String. An empty or null array is forwarded
    * without any check.
    */
   public final void addTaxonomyAssociations(ObjectId[] ids, String name) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{ids, name};
         this.remoteRef.invoke((RemoteReference)target, addTaxonomyAssociationsDescriptor, args, methods[4]);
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
    * Sends an empty array, not null, for this no-argument call; every zero-argument wrapper here
    * does the same.
    */
   public final boolean canModifyTaxonomyAssociations() throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[0];
         Object result = this.remoteRef.invoke((RemoteReference)target, canModifyTaxonomyAssociationsDescriptor, args, methods[5]);
         // Unboxing the Boolean means a null reply shows up as NullPointerException, which the
         // RuntimeException clause rethrows.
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
    * The caller's compile-time overload choice decides the index: this one-String form uses
    * methods[6], while the two-String form below uses methods[7]. The stub itself makes no choice
    * at run time.
    */
   public final ObjectId createLabelledSnapshot(String label) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{label};
         Object result = this.remoteRef.invoke((RemoteReference)target, createLabelledSnapshotDescriptor, args, methods[6]);
         // A null reply casts to null without error, so callers can receive a null ObjectId. A
         // reply of any other type throws ClassCastException.
         return (ObjectId)result;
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
    * Sends label first and comment second. Swapping them would still compile, because both are
    * Strings, but the values would reach the wrong remote parameters.
    */
   public final ObjectId createLabelledSnapshot(String label, String comment) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{label, comment};
         Object result = this.remoteRef.invoke((RemoteReference)target, createLabelledSnapshotWithCommentDescriptor, args, methods[7]);
         return (ObjectId)result;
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
    * Zero-argument form, sent through methods[8].
    */
   public final ObjectId createSnapshot() throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[0];
         Object result = this.remoteRef.invoke((RemoteReference)target, createSnapshotDescriptor, args, methods[8]);
         return (ObjectId)result;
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
    * Passes its single String through methods[9] and the descriptor built at that index. The two
    * createSnapshot overloads differ only in the index, the argument array and the descriptor.
    */
   public final ObjectId createSnapshot(String comment) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{comment};
         Object result = this.remoteRef.invoke((RemoteReference)target, createSnapshotWithLabelDescriptor, args, methods[9]);
         return (ObjectId)result;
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
    * Identifies the snapshot by ObjectId through methods[10], while a String argument selects the
    * overload below at methods[11]. Under Java overload rules, a bare deleteSnapshot(null) does
    * not compile, because both overloads apply equally.
    */
   public final void deleteSnapshot(ObjectId snapshotId) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{snapshotId};
         this.remoteRef.invoke((RemoteReference)target, deleteSnapshotByIdDescriptor, args, methods[10]);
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
    * Label-based form of deleteSnapshot, sent through methods[11].
    */
   public final void deleteSnapshot(String label) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{label};
         this.remoteRef.invoke((RemoteReference)target, deleteSnapshotByNameDescriptor, args, methods[11]);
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
    * Forwards flags unchanged and casts the reply to CMSObjectBundle; a null reply is returned as
    * null.
    */
   public final CMSObjectBundle getBundle(CMSObjectBundleFlags flags) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{flags};
         Object result = this.remoteRef.invoke((RemoteReference)target, getBundleDescriptor, args, methods[12]);
         return (CMSObjectBundle)result;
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
    * The reply must be an actual Capability[] at run time. An Object[] holding Capability elements
    * would still fail the cast with ClassCastException.
    */
   public final Capability[] getCapabilitiesForCurrentUser() throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[0];
         Object result = this.remoteRef.invoke((RemoteReference)target, getCapabilitiesForCurrentUserDescriptor, args, methods[13]);
         return (Capability[])result;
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
    * Forwards userName through methods[14], with the same array-cast rule as
    * getCapabilitiesForCurrentUser.
    */
   public final Capability[] getCapabilitiesForUser(String userName) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{userName};
         Object result = this.remoteRef.invoke((RemoteReference)target, getCapabilitiesForUserDescriptor, args, methods[14]);
         return (Capability[])result;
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
    * Declares only RemoteException, so its catch list has no CMSException clause. Any checked
    * exception other than RemoteException ends in the wrapping clause.
    */
   public final EJBHome getEJBHome() throws RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[0];
         Object result = this.remoteRef.invoke((RemoteReference)target, getEJBHomeDescriptor, args, methods[15]);
         return (EJBHome)result;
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
    * Casts the reply to javax.ejb.Handle. Like getEJBHome, it catches only RemoteException among
    * checked exceptions.
    */
   public final Handle getHandle() throws RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[0];
         Object result = this.remoteRef.invoke((RemoteReference)target, getHandleDescriptor, args, methods[16]);
         return (Handle)result;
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
    * Sent through methods[17]. The reply is cast to ObjectId, so null passes through and a wrong
    * type throws ClassCastException.
    */
   public final ObjectId getId() throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[0];
         Object result = this.remoteRef.invoke((RemoteReference)target, getIdDescriptor, args, methods[17]);
         return (ObjectId)result;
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
    * Returns the reply with no cast, so the key has whatever runtime type arrives and no
    * ClassCastException can occur here.
    */
   public final Object getPrimaryKey() throws RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[0];
         Object result = this.remoteRef.invoke((RemoteReference)target, getPrimaryKeyDescriptor, args, methods[18]);
         return result;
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
    * Different from getPrimaryKey despite the similar name: it uses index 19 rather than 18,
    * declares CMSException and casts the reply to String[].
    */
   public final String[] getPrimaryKeys() throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[0];
         Object result = this.remoteRef.invoke((RemoteReference)target, getPrimaryKeysDescriptor, args, methods[19]);
         return (String[])result;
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
    * No comparison happens in this stub; the other EJBObject is sent as an argument, and the
    * answer is whatever Boolean invoke returns. A null reply fails while being unboxed.
    */
   public final boolean isIdentical(EJBObject object) throws RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{object};
         Object result = this.remoteRef.invoke((RemoteReference)target, isIdenticalDescriptor, args, methods[20]);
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
    * Boxes flag into a Boolean because args is an Object array; the remote side receives the
    * wrapper object, not the primitive.
    */
   public final void lock(boolean flag) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{new Boolean(flag)};
         this.remoteRef.invoke((RemoteReference)target, lockDescriptor, args, methods[21]);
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
    * First of five objectUpdated overloads, at indexes 22 to 26. The parameter list written at the
    * call site picks the index; this form sends nothing.
    */
   public final void objectUpdated() throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke((RemoteReference)target, objectUpdatedDescriptor, args, methods[22]);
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
    * Sends the ObjectChangeDescriptor through methods[23]. A null is forwarded as is.
    */
   public final void objectUpdated(ObjectChangeDescriptor descriptor) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{descriptor};
         this.remoteRef.invoke((RemoteReference)target, objectUpdatedWithChangeDescriptor, args, methods[23]);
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
    * Single boxed flag, sent through methods[24].
    */
   public final void objectUpdated(boolean flag) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{new Boolean(flag)};
         this.remoteRef.invoke((RemoteReference)target, objectUpdatedWithFlagDescriptor, args, methods[24]);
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
    * Two boxed flags in declaration order, through methods[25]. For example, objectUpdated(true,
    * false) sends the array {TRUE, FALSE}.
    */
   public final void objectUpdated(boolean flag, boolean secondFlag) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{new Boolean(flag), new Boolean(secondFlag)};
         this.remoteRef.invoke((RemoteReference)target, objectUpdatedWithFlagsDescriptor, args, methods[25]);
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
    * Flags first and id last, through methods[26]. This is the only objectUpdated form that
    * carries an ObjectId.
    */
   public final void objectUpdated(boolean flag, boolean secondFlag, ObjectId id) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{new Boolean(flag), new Boolean(secondFlag), id};
         this.remoteRef.invoke((RemoteReference)target, objectUpdatedWithFlagsAndIdDescriptor, args, methods[26]);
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
    * Zero-argument call through methods[27]; it uses the empty-array pattern.
    */
   public final void refresh() throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke((RemoteReference)target, refreshDescriptor, args, methods[27]);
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
    * The only wrapper that declares RemoveException, so it has its own catch clause here instead
    * of one for CMSException.
    */
   public final void remove() throws RemoteException, RemoveException {
      Object target = null;

      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke((RemoteReference)target, removeDescriptor, args, methods[28]);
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
    * Although it shares a name with remove(), it declares CMSException rather than RemoveException
    * and goes through methods[29] with a boxed flag.
    */
   public final void remove(boolean flag) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{new Boolean(flag)};
         this.remoteRef.invoke((RemoteReference)target, removeWithFlagDescriptor, args, methods[29]);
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
    * Zero-argument call through methods[30]; no ObjectId list is needed, unlike
    * removeTaxonomyAssociations.
    */
   public final void removeAllTaxonomyAssociations() throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke((RemoteReference)target, removeAllTaxonomyAssociationsDescriptor, args, methods[30]);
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
    * Sends two arguments, type and name, through methods[31], where addDefaultDeploymentType sends
    * three. Each array is sized to its own remote method.
    */
   public final void removeDefaultDeploymentType(CMSObjectType type, String name) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{type, name};
         this.remoteRef.invoke((RemoteReference)target, removeDefaultDeploymentTypeDescriptor, args, methods[31]);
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
    * Boxes index into an Integer without any range check, so negative or oversized values reach
    * the remote side unchanged. For example, removeNote(2) sends the array {Integer 2}.
    */
   public final void removeNote(int index) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{new Integer(index)};
         this.remoteRef.invoke((RemoteReference)target, removeNoteDescriptor, args, methods[32]);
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
    * Sends the label string alone through methods[33].
    */
   public final void removeSnapshotLabel(String label) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{label};
         this.remoteRef.invoke((RemoteReference)target, removeSnapshotLabelDescriptor, args, methods[33]);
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
    * Mirrors addTaxonomyAssociations: the ObjectId array and the name go as two elements, through
    * methods[34] rather than methods[4].
    */
   public final void removeTaxonomyAssociations(ObjectId[] ids, String name) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{ids, name};
         this.remoteRef.invoke((RemoteReference)target, removeTaxonomyAssociationsDescriptor, args, methods[34]);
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
    * Sends the boxed index first and the replacement note second, matching the order methods[35]
    * expects.
    */
   public final void replaceNote(int index, String note) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{new Integer(index), note};
         this.remoteRef.invoke((RemoteReference)target, replaceNoteDescriptor, args, methods[35]);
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
    * First of four restoreSnapshot overloads, at indexes 36 to 39. The argument types at the call
    * site choose among them.
    */
   public final void restoreSnapshot(ObjectId snapshotId) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{snapshotId};
         this.remoteRef.invoke((RemoteReference)target, restoreSnapshotByIdDescriptor, args, methods[36]);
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
    * ObjectId form with an extra boxed flag, through methods[37].
    */
   public final void restoreSnapshot(ObjectId snapshotId, boolean flag) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{snapshotId, new Boolean(flag)};
         this.remoteRef.invoke((RemoteReference)target, restoreSnapshotByIdWithFlagDescriptor, args, methods[37]);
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
    * Label form without a flag, through methods[38]. A bare null argument is ambiguous with the
    * ObjectId overload, so that call does not compile.
    */
   public final void restoreSnapshot(String label) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{label};
         this.remoteRef.invoke((RemoteReference)target, restoreSnapshotByNameDescriptor, args, methods[38]);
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
    * Label plus boxed flag, through methods[39], the last of the restoreSnapshot indexes.
    */
   public final void restoreSnapshot(String label, boolean flag) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{label, new Boolean(flag)};
         this.remoteRef.invoke((RemoteReference)target, restoreSnapshotByNameWithFlagDescriptor, args, methods[39]);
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
    * Forwards the bundle as the only argument through methods[40]. Nothing is returned, and no
    * check is made on the bundle.
    */
   public final void setBundle(CMSObjectBundle bundle) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{bundle};
         this.remoteRef.invoke((RemoteReference)target, setBundleDescriptor, args, methods[40]);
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
    * Same bundle followed by a boxed flag, through methods[41].
    */
   public final void setBundle(CMSObjectBundle bundle, boolean flag) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{bundle, new Boolean(flag)};
         this.remoteRef.invoke((RemoteReference)target, setBundleWithFlagDescriptor, args, methods[41]);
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
    * Declares only RemoteException, so it has no CMSException clause. The key is forwarded as a
    * plain Object, whatever its type.
    */
   public final void setPrimaryKey(Object key) throws RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{key};
         this.remoteRef.invoke((RemoteReference)target, setPrimaryKeyDescriptor, args, methods[42]);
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
    * Two boxed flags in declaration order, through methods[43].
    */
   public final void synchronize(boolean flag, boolean secondFlag) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{new Boolean(flag), new Boolean(secondFlag)};
         this.remoteRef.invoke((RemoteReference)target, synchronizeDescriptor, args, methods[43]);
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
    * Uses index 44, the highest one set up in ensureInitialized. That setup throws at this index
    * if the interface scan returns fewer than 45 methods.
    */
   public final void unlock(boolean flag) throws CMSException, RemoteException {
      Object target = null;

      try {
         Object[] args = new Object[]{new Boolean(flag)};
         this.remoteRef.invoke((RemoteReference)target, unlockDescriptor, args, methods[44]);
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
