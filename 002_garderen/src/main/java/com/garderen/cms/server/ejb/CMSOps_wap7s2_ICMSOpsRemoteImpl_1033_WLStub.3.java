/*
 * Acts as a client-side proxy for the CMS operations remote interface, forwarding each call
 * through one remote reference. Each business method puts its arguments into an Object array in
 * parameter order. It hands that array to the reference's invoke along with a static descriptor
 * and the m entry of the same number, then casts the reply to the declared type, unboxing int and
 * boolean results. The reference comes from the StubInfo given to the constructor, while the
 * descriptors are static and shared by all instances. Errors, runtime exceptions and each declared
 * checked exception are rethrown as they are, and any other Throwable is wrapped in a
 * RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.ejb.CMSObject;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;

/**
 * Implements both the operations interface and BusinessObject, so the CMS methods and the handle
 * request go through the same reference.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, CMSOps_wap7s2_ICMSOpsRemoteIntf, BusinessObject {
   /**
    * Final and set once in the constructor, so an instance stays bound to the reference it was
    * built with.
    */
   private final RemoteReference ror;
   private static Method[] m;
   /**
    * Each method passes the descriptor whose number equals the m index it uses, so md9 travels
    * with m[9]. Renumbering one without the other would pair a call with the wrong entry. The
    * order in which these fields are declared plays no part in that pairing.
    */
   private static RuntimeMethodDescriptor md7;
   private static RuntimeMethodDescriptor md5;
   private static RuntimeMethodDescriptor md6;
   private static RuntimeMethodDescriptor md4;
   private static RuntimeMethodDescriptor md3;
   private static RuntimeMethodDescriptor md2;
   private static RuntimeMethodDescriptor md1;
   private static RuntimeMethodDescriptor md0;
   private static RuntimeMethodDescriptor md17;
   private static RuntimeMethodDescriptor md15;
   private static RuntimeMethodDescriptor md16;
   private static RuntimeMethodDescriptor md31;
   private static RuntimeMethodDescriptor md32;
   private static RuntimeMethodDescriptor md30;
   private static RuntimeMethodDescriptor md29;
   private static RuntimeMethodDescriptor md27;
   private static RuntimeMethodDescriptor md26;
   private static RuntimeMethodDescriptor md25;
   private static RuntimeMethodDescriptor md24;
   private static RuntimeMethodDescriptor md23;
   private static RuntimeMethodDescriptor md22;
   private static RuntimeMethodDescriptor md21;
   private static RuntimeMethodDescriptor md20;
   private static RuntimeMethodDescriptor md28;
   private static RuntimeMethodDescriptor md10;
   private static RuntimeMethodDescriptor md9;
   private static RuntimeMethodDescriptor md11;
   private static RuntimeMethodDescriptor md8;
   private static RuntimeMethodDescriptor md14;
   private static RuntimeMethodDescriptor md12;
   private static RuntimeMethodDescriptor md13;
   private static RuntimeMethodDescriptor md19;
   private static RuntimeMethodDescriptor md18;

   /**
    * Java requires super to run first, and the reference is read from the same info object, so the
    * superclass state and ror describe one remote target.
    */
   public CMSOps_wap7s2_ICMSOpsRemoteImpl_1033_WLStub(StubInfo info) {
      super(info);
      this.ror = info.getRemoteRef();
   }

   static Class class$(String s) {
      try {
         return Class.forName(s);
      } catch (ClassNotFoundException e) {
         // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with
         // the same message, so callers need no throws clause. The original exception is not
         // attached as a cause.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Sends a zero-length argument array. Its throws clause names only RemoteException, so any
    * other checked exception from the call falls through to the Throwable clause and is wrapped.
    */
   public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
      try {
         Object[] os = new Object[0];
         return (BusinessHandle)this.ror.invoke((Object)null, md0, os, m[0]);
      } catch (Error e) {
         // These clauses must come before the Throwable clause, because Java rejects a catch for a
         // type that an earlier clause has already caught.
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         // Catches checked exceptions the method does not declare and wraps them in an unchecked
         // type, so they can escape a method whose throws clause cannot name them.
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Each array argument counts as a single element, so a String[] of length 5 is still just one
    * of the three values sent.
    */
   public final ObjectId[] addCategories(ObjectId id, String[] ss, String[] ss1) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, ss, ss1};
         // The cast is checked only at run time. A reply of another type raises
         // ClassCastException, which the RuntimeException clause rethrows unchanged.
         return (ObjectId[])this.ror.invoke((Object)null, md1, os, m[1]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (CMSException e) {
         // Rethrown by its own clause, so callers see the declared application exception rather
         // than the wrapping applied to undeclared checked types.
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Java picks the overload at compile time from the static argument types. Each overload then
    * keeps its own index, so this form uses 2 and the three-argument form uses 3.
    */
   public final ObjectId addCategory(ObjectId id, String s) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, s};
         return (ObjectId)this.ror.invoke((Object)null, md2, os, m[2]);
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

   public final ObjectId addCategory(ObjectId id, String s, String s1) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, s, s1};
         return (ObjectId)this.ror.invoke((Object)null, md3, os, m[3]);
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
    * One of four addChildCategory overloads, tied to indices 4 through 7. This one sends [id, id1,
    * s], with the parent-side id first.
    */
   public final ObjectId addChildCategory(ObjectId id, ObjectId id1, String s) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, id1, s};
         return (ObjectId)this.ror.invoke((Object)null, md4, os, m[4]);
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
    * The widest child-category form. With ids A and B and strings "x" and "y", it sends [A, B,
    * "x", "y"] under index 5.
    */
   public final ObjectId addChildCategory(ObjectId id, ObjectId id1, String s, String s1) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, id1, s, s1};
         return (ObjectId)this.ror.invoke((Object)null, md5, os, m[5]);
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
    * Has the same parameter shape as the two-argument addCategory. Only the index, 6 here against
    * 2 there, separates the two remote calls.
    */
   public final ObjectId addChildCategory(ObjectId id, String s) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, s};
         return (ObjectId)this.ror.invoke((Object)null, md6, os, m[6]);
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
    * Its (ObjectId, String, String) list matches the three-argument addCategory, and again only
    * index 7 tells the calls apart.
    */
   public final ObjectId addChildCategory(ObjectId id, String s, String s1) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, s, s1};
         return (ObjectId)this.ror.invoke((Object)null, md7, os, m[7]);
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
    * The value returned by invoke is discarded, so failure reaches the caller only as an
    * exception.
    */
   public final void addDefaultDeploymentType(ObjectId id, CMSObjectType type, String s, String s1) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, type, s, s1};
         this.ror.invoke((Object)null, md8, os, m[8]);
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

   public final ObjectId addDefaultWorkflow(ObjectId id, WfDefaultDefinitionBundle bundle) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, bundle};
         return (ObjectId)this.ror.invoke((Object)null, md9, os, m[9]);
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
    * The reply is cast to Integer and unboxed, so a remote 7 returns as 7. A null reply would
    * throw NullPointerException during unboxing, and that exception passes through the
    * RuntimeException clause.
    */
   public final int addNote(ObjectId id, String s) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, s};
         return (Integer)this.ror.invoke((Object)null, md10, os, m[10]);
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
    * Sends two separate ids under index 11. By contrast, addObjectsToGroup sends its whole
    * ObjectId array as one element under index 12.
    */
   public final void addObjectToGroup(ObjectId id, ObjectId id1) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, id1};
         this.ror.invoke((Object)null, md11, os, m[11]);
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
    * Sends even an empty or null ids array as an element; nothing here checks its length or
    * nullity before the call.
    */
   public final void addObjectsToGroup(ObjectId id, ObjectId[] ids) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, ids};
         this.ror.invoke((Object)null, md12, os, m[12]);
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
    * The two payload-content overloads use indices 13 and 14. The three-argument form places its
    * string between the two ids.
    */
   public final void addPayloadContent(ObjectId id, ObjectId id1) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, id1};
         this.ror.invoke((Object)null, md13, os, m[13]);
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

   public final void addPayloadContent(ObjectId id, String s, ObjectId id1) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, s, id1};
         this.ror.invoke((Object)null, md14, os, m[14]);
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

   public final void addPayloadReferenceData(ObjectId id, String s, String s1) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, s, s1};
         this.ror.invoke((Object)null, md15, os, m[15]);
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
    * Sends [id, id1, s] under index 16. Its parameter list matches the three-argument
    * addSnapshotLabel, so indices 16 and 17 are what distinguish the two.
    */
   public final void addSnapshotComment(ObjectId id, ObjectId id1, String s) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, id1, s};
         this.ror.invoke((Object)null, md16, os, m[16]);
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

   public final void addSnapshotLabel(ObjectId id, ObjectId id1, String s) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, id1, s};
         this.ror.invoke((Object)null, md17, os, m[17]);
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
    * The whole ObjectId array is one element, so labelling 3 snapshots still sends a length-2
    * array [ids, s] under index 18.
    */
   public final void addSnapshotLabel(ObjectId[] ids, String s) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{ids, s};
         this.ror.invoke((Object)null, md18, os, m[18]);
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
    * Apart from the BulkRequest added as the third element under index 19, it sends the same data
    * as the index 18 form.
    */
   public final void addSnapshotLabel(ObjectId[] ids, String s, BulkRequest request) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{ids, s, request};
         this.ror.invoke((Object)null, md19, os, m[19]);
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
    * The four taxonomy-association overloads occupy indices 20 through 23. The BulkRequest
    * variants at 21 and 23 are the plain forms with the request appended last.
    */
   public final void addTaxonomyAssociations(ObjectId[] ids, ObjectId[] ids1, String s) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{ids, ids1, s};
         this.ror.invoke((Object)null, md20, os, m[20]);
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

   public final void addTaxonomyAssociations(ObjectId[] ids, ObjectId[] ids1, String s, BulkRequest request) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{ids, ids1, s, request};
         this.ror.invoke((Object)null, md21, os, m[21]);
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
    * A String array and a single ObjectId sit between the first array and the string, giving [ids,
    * ss, id, s].
    */
   public final void addTaxonomyAssociations(ObjectId[] ids, String[] ss, ObjectId id, String s) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{ids, ss, id, s};
         this.ror.invoke((Object)null, md22, os, m[22]);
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
    * Builds the longest argument array in the class, five elements. Two ids, three names, a parent
    * id, a string and a request still make just [ids, ss, id, s, request].
    */
   public final void addTaxonomyAssociations(ObjectId[] ids, String[] ss, ObjectId id, String s, BulkRequest request) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{ids, ss, id, s, request};
         this.ror.invoke((Object)null, md23, os, m[23]);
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
    * The two String arrays come before the id here, the reverse of addCategories, which puts the
    * id first.
    */
   public final ObjectId[] addTaxonomyCategories(String[] ss, String[] ss1, ObjectId id) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{ss, ss1, id};
         return (ObjectId[])this.ror.invoke((Object)null, md24, os, m[24]);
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

   public final boolean canModifyTaxonomyAssociations(ObjectId id) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id};
         // The reply is unboxed from Boolean, so callers get true, false or an exception. A null
         // reply becomes a NullPointerException.
         return (Boolean)this.ror.invoke((Object)null, md25, os, m[25]);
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
    * Nothing is returned, so no cast can fail on an unexpected reply.
    */
   public final void clearDefaultWorkflow(ObjectId id, ObjectId id1) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, id1};
         this.ror.invoke((Object)null, md26, os, m[26]);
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
    * Sends [type, s] under index 27, the only call whose first argument is a CMSObjectType.
    */
   public final void createDeploymentType(CMSObjectType type, String s) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{type, s};
         this.ror.invoke((Object)null, md27, os, m[27]);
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
    * The labelled-snapshot overloads at 28 and 29 differ only by a trailing string, and both cast
    * the reply to ObjectId.
    */
   public final ObjectId createLabelledSnapshot(ObjectId id, String s) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, s};
         return (ObjectId)this.ror.invoke((Object)null, md28, os, m[28]);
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

   public final ObjectId createLabelledSnapshot(ObjectId id, String s, String s1) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{id, s, s1};
         return (ObjectId)this.ror.invoke((Object)null, md29, os, m[29]);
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
    * The three createObject overloads use indices 30 through 32. This one sends the bundle alone
    * in a one-element array.
    */
   public final CMSObject createObject(CMSObjectBundle bundle) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{bundle};
         return (CMSObject)this.ror.invoke((Object)null, md30, os, m[30]);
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

   public final CMSObject createObject(CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean z) throws CMSException, RemoteException {
      try {
         // The boolean must be boxed because the array holds only references. A new wrapper is
         // allocated on each call, so createObject(bundle, flags, true) sends [bundle, flags,
         // Boolean true].
         Object[] os = new Object[]{bundle, flags, new Boolean(z)};
         return (CMSObject)this.ror.invoke((Object)null, md31, os, m[31]);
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
    * Uses the same boxing without flags, under index 32, so the array has length 2.
    */
   public final CMSObject createObject(CMSObjectBundle bundle, boolean z) throws CMSException, RemoteException {
      try {
         Object[] os = new Object[]{bundle, new Boolean(z)};
         return (CMSObject)this.ror.invoke((Object)null, md32, os, m[32]);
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
