/*
 * Client-side WebLogic RMI proxy for a remote EJB object that exposes the StaticFile, FileItem,
 * ProjectItem and CMSObject interfaces together with the standard EJBObject methods. Each public
 * method packs its arguments into an Object array, forwards the call through the instance's
 * RemoteReference, then casts or unboxes the reply. Call routing depends on two static tables that
 * ensureInitialized builds once: remoteMethods, the reflected remote methods, and one
 * RuntimeMethodDescriptor per method, each paired with the Method at a fixed index. The first stub
 * constructed fills those tables from its StubInfo, and every later stub reuses them while keeping
 * its own RemoteReference. Every forwarding method rethrows Errors, RuntimeExceptions and its
 * declared checked exceptions unchanged, and wraps any other Throwable in a
 * RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.client.ejb.ProjectItem;
import com.garderen.cms.client.ejb.StaticFile;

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
 * Implements every remote interface a client may hold, so one instance can be used as any of them.
 * The business methods do no local work beyond packing arguments and converting results. What
 * decides where a call goes lives in two places: the per-instance remote reference and the shared
 * static descriptor table.
 */
public final class StaticFile_42mbh8_EOImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, StaticFile, FileItem, ProjectItem, CMSObject, EJBObject, EntityEJBObjectIntf
{

  /**
   * Descriptors for the forwarding methods. They are static, so all instances share them, and they
   * stay null until ensureInitialized has run once. Each one is used by exactly one method below,
   * always together with the remoteMethods entry of the index it was built from; for example,
   * removeNoteDescriptor goes with remoteMethods[29].
   */
  private static RuntimeMethodDescriptor removeNoteDescriptor;
  private static RuntimeMethodDescriptor removeSnapshotLabelDescriptor;

  private static RuntimeMethodDescriptor removeTaxonomyAssociationsDescriptor;

  private static RuntimeMethodDescriptor replaceNoteDescriptor;
  private static RuntimeMethodDescriptor getIdDescriptor;
  private static RuntimeMethodDescriptor getPrimaryKeyDescriptor;
  private static RuntimeMethodDescriptor createLabelledSnapshotDescriptor;
  /**
   * Used by the two-argument createLabelledSnapshot at index 6; the one-argument form uses index
   * 5. Overloads share a Java name but are distinct remote methods, so each needs its own
   * descriptor.
   */
  private static RuntimeMethodDescriptor createLabelledSnapshotWithSecondLabelDescriptor;
  private static RuntimeMethodDescriptor createSnapshotDescriptor;
  private static RuntimeMethodDescriptor createSnapshotWithLabelDescriptor;
  private static RuntimeMethodDescriptor deleteSnapshotDescriptor;
  /**
   * Used by deleteSnapshot(String) at index 10, while deleteSnapshot(ObjectId) uses
   * deleteSnapshotDescriptor at index 9.
   */
  private static RuntimeMethodDescriptor deleteSnapshotByLabelDescriptor;
  private static RuntimeMethodDescriptor getBundleDescriptor;
  private static RuntimeMethodDescriptor getCapabilitiesForCurrentUserDescriptor;
  private static RuntimeMethodDescriptor getCapabilitiesForUserDescriptor;
  private static RuntimeMethodDescriptor getEJBHomeDescriptor;
  private static RuntimeMethodDescriptor getHandleDescriptor;
  private static RuntimeMethodDescriptor hasAncestorDescriptor;
  private static RuntimeMethodDescriptor isIdenticalDescriptor;
  private static RuntimeMethodDescriptor lockDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedDescriptor;
  /**
   * The five objectUpdated overloads use indices 21 to 25: no arguments, ObjectChangeDescriptor,
   * one boolean, two booleans, and two booleans plus an ObjectId.
   */
  private static RuntimeMethodDescriptor objectUpdatedWithDescriptorDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedWithFlagDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedWithFlagsDescriptor;
  private static RuntimeMethodDescriptor objectUpdatedWithFlagsAndIdDescriptor;
  /**
   * remove() uses index 26 and remove(boolean) uses index 27; the two overloads also declare
   * different checked exceptions.
   */
  private static RuntimeMethodDescriptor removeDescriptor;
  private static RuntimeMethodDescriptor removeWithFlagDescriptor;
  private static RuntimeMethodDescriptor removeAllTaxonomyAssociationsDescriptor;

  /**
   * Paired with remoteMethods[39], the same index setPrimaryKey passes to invoke.
   */
  private static RuntimeMethodDescriptor setPrimaryKeyDescriptor;
  /**
   * The four restoreSnapshot overloads use indices 33 to 36, in this order: ObjectId, ObjectId
   * with a flag, String, String with a flag.
   */
  private static RuntimeMethodDescriptor restoreSnapshotDescriptor;
  private static RuntimeMethodDescriptor restoreSnapshotWithFlagDescriptor;
  private static RuntimeMethodDescriptor restoreSnapshotByLabelDescriptor;
  private static RuntimeMethodDescriptor restoreSnapshotByLabelWithFlagDescriptor;
  private static RuntimeMethodDescriptor setBundleDescriptor;
  private static RuntimeMethodDescriptor setBundleWithFlagDescriptor;
  private static RuntimeMethodDescriptor synchronizeDescriptor;
  private static RuntimeMethodDescriptor unlockDescriptor;
  private static RuntimeMethodDescriptor addNoteDescriptor;
  private static RuntimeMethodDescriptor addSnapshotCommentDescriptor;
  private static RuntimeMethodDescriptor addSnapshotLabelDescriptor;
  private static RuntimeMethodDescriptor addTaxonomyAssociationsDescriptor;
  private static RuntimeMethodDescriptor canModifyTaxonomyAssociationsDescriptor;
  /**
   * Remote methods of the stub's interfaces, as returned by Utilities.getRemoteRMIMethods. The
   * initializer and the forwarding methods index this array with fixed numbers 0 to 41. It must
   * therefore hold at least 42 entries in the matching order, or initialization stops with an
   * ArrayIndexOutOfBoundsException.
   */
  private static Method[] remoteMethods;
  /**
   * Cached Class of the StaticFile interface. The first descriptor expression loads it, the
   * remaining 41 reuse it, and every descriptor receives it.
   */
  private static Class staticFileClass;
  /**
   * Per-instance target of every call, read once from the StubInfo in the constructor. A stub
   * therefore keeps calling the object its StubInfo named at construction.
   */
  private final RemoteReference remoteReference;
  /**
   * Kept so that getStubInfo can return the exact object passed to the constructor.
   */
  private final StubInfo stubinfo;

  /**
   * The order of steps matters. The remote reference is read before ensureInitialized runs, and
   * ensureInitialized must finish before any forwarding method is used, because those methods
   * dereference the static descriptors. If initialization throws, the constructor throws too, so
   * no instance is left with null descriptors.
   */
  public StaticFile_42mbh8_EOImpl_1033_WLStub(StubInfo info)
  {
    super(info);
    stubinfo = info;
    remoteReference = stubinfo.getRemoteRef();
    // Only the first successful call does any work. Later instances pass their own StubInfo, but
    // it is ignored, so the shared descriptors keep the timeouts and object ID read from whichever
    // StubInfo initialized them.
    ensureInitialized(stubinfo);
  }

  /**
   * Satisfies StubInfoIntf by returning the same StubInfo instance the constructor received.
   */
  public StubInfo getStubInfo() {
    return stubinfo; }

  /**
   * Guard for ensureInitialized, set to true only after all 42 descriptors are built. A failure
   * part way through leaves it false, so the next constructor call rebuilds every descriptor from
   * the start.
   */
  private static boolean initialized = false;

  /**
   * Synchronized on the class, so two threads constructing the first stubs at once cannot both
   * fill the tables. The flag is checked inside the lock; after the first success every call
   * returns immediately, but it still has to acquire the lock.
   */
  private static synchronized void ensureInitialized(StubInfo info)
  {
    if (initialized)
      return;
    // Each descriptor is bound to the remote method at the same index.
    remoteMethods = Utilities.getRemoteRMIMethods(info.getInterfaces()); 
 // Each descriptor is built from five things: the Method at its index, the StaticFile interface
 // class, four boolean flags that are the same for every method, the timeout StubInfo reports for
 // that Method, and the object ID of this StubInfo's remote reference. For example, addNote's
 // descriptor uses remoteMethods[0] here, and addNote passes remoteMethods[0] again in its invoke
 // call.
 addNoteDescriptor = new MethodDescriptor(remoteMethods[0], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	0]), info.getRemoteRef().getObjectID());
 addSnapshotCommentDescriptor = new MethodDescriptor(remoteMethods[1], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	1]), info.getRemoteRef().getObjectID());
 addSnapshotLabelDescriptor = new MethodDescriptor(remoteMethods[2], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	2]), info.getRemoteRef().getObjectID());
 addTaxonomyAssociationsDescriptor = new MethodDescriptor(remoteMethods[3], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	3]), info.getRemoteRef().getObjectID());
 canModifyTaxonomyAssociationsDescriptor = new MethodDescriptor(remoteMethods[4], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	4]), info.getRemoteRef().getObjectID());
 createLabelledSnapshotDescriptor = new MethodDescriptor(remoteMethods[5], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	5]), info.getRemoteRef().getObjectID());
 createLabelledSnapshotWithSecondLabelDescriptor = new MethodDescriptor(remoteMethods[6], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	6]), info.getRemoteRef().getObjectID());
 createSnapshotDescriptor = new MethodDescriptor(remoteMethods[7], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	7]), info.getRemoteRef().getObjectID());
 createSnapshotWithLabelDescriptor = new MethodDescriptor(remoteMethods[8], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	8]), info.getRemoteRef().getObjectID());
 deleteSnapshotDescriptor = new MethodDescriptor(remoteMethods[9], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	9]), info.getRemoteRef().getObjectID());
 deleteSnapshotByLabelDescriptor = new MethodDescriptor(remoteMethods[10], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	10]), info.getRemoteRef().getObjectID());
 getBundleDescriptor = new MethodDescriptor(remoteMethods[11], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	11]), info.getRemoteRef().getObjectID());
 getCapabilitiesForCurrentUserDescriptor = new MethodDescriptor(remoteMethods[12], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	12]), info.getRemoteRef().getObjectID());
 getCapabilitiesForUserDescriptor = new MethodDescriptor(remoteMethods[13], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	13]), info.getRemoteRef().getObjectID());
 // The EJBObject methods getEJBHome and getHandle, at indices 14 and 15, are routed exactly like
 // the business methods and have no local shortcut.
 getEJBHomeDescriptor = new MethodDescriptor(remoteMethods[14], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	14]), info.getRemoteRef().getObjectID());
 getHandleDescriptor = new MethodDescriptor(remoteMethods[15], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	15]), info.getRemoteRef().getObjectID());
 getIdDescriptor = new MethodDescriptor(remoteMethods[16], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	16]), info.getRemoteRef().getObjectID());
 getPrimaryKeyDescriptor = new MethodDescriptor(remoteMethods[17], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	17]), info.getRemoteRef().getObjectID());
 hasAncestorDescriptor = new MethodDescriptor(remoteMethods[18], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	18]), info.getRemoteRef().getObjectID());
 isIdenticalDescriptor = new MethodDescriptor(remoteMethods[19], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	19]), info.getRemoteRef().getObjectID());
 lockDescriptor = new MethodDescriptor(remoteMethods[20], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	20]), info.getRemoteRef().getObjectID());
 objectUpdatedDescriptor = new MethodDescriptor(remoteMethods[21], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	21]), info.getRemoteRef().getObjectID());
 objectUpdatedWithDescriptorDescriptor = new MethodDescriptor(remoteMethods[22], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	22]), info.getRemoteRef().getObjectID());
 objectUpdatedWithFlagDescriptor = new MethodDescriptor(remoteMethods[23], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	23]), info.getRemoteRef().getObjectID());
 objectUpdatedWithFlagsDescriptor = new MethodDescriptor(remoteMethods[24], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	24]), info.getRemoteRef().getObjectID());
 objectUpdatedWithFlagsAndIdDescriptor = new MethodDescriptor(remoteMethods[25], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	25]), info.getRemoteRef().getObjectID());
 removeDescriptor = new MethodDescriptor(remoteMethods[26], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	26]), info.getRemoteRef().getObjectID());
 removeWithFlagDescriptor = new MethodDescriptor(remoteMethods[27], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	27]), info.getRemoteRef().getObjectID());
 removeAllTaxonomyAssociationsDescriptor = new MethodDescriptor(remoteMethods[28], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	28]), info.getRemoteRef().getObjectID());

 removeNoteDescriptor = new MethodDescriptor(remoteMethods[29], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	29]), info.getRemoteRef().getObjectID());
 removeSnapshotLabelDescriptor = new MethodDescriptor(remoteMethods[30], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	30]), info.getRemoteRef().getObjectID());

 removeTaxonomyAssociationsDescriptor = new MethodDescriptor(remoteMethods[31], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	31]), info.getRemoteRef().getObjectID());

 replaceNoteDescriptor = new MethodDescriptor(remoteMethods[32], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	32]), info.getRemoteRef().getObjectID());

 // Assignment order is free here. What must hold is that index 39 matches the one setPrimaryKey
 // passes to invoke, even though restoreSnapshot and setBundle, at indices 33 to 38, are assigned
 // after it.
 setPrimaryKeyDescriptor = new MethodDescriptor(remoteMethods[39], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	39]), info.getRemoteRef().getObjectID());
 restoreSnapshotDescriptor = new MethodDescriptor(remoteMethods[33], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	33]), info.getRemoteRef().getObjectID());
 restoreSnapshotWithFlagDescriptor = new MethodDescriptor(remoteMethods[34], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	34]), info.getRemoteRef().getObjectID());
 restoreSnapshotByLabelDescriptor = new MethodDescriptor(remoteMethods[35], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	35]), info.getRemoteRef().getObjectID());
 restoreSnapshotByLabelWithFlagDescriptor = new MethodDescriptor(remoteMethods[36], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	36]), info.getRemoteRef().getObjectID());
 setBundleDescriptor = new MethodDescriptor(remoteMethods[37], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	37]), info.getRemoteRef().getObjectID());
 setBundleWithFlagDescriptor = new MethodDescriptor(remoteMethods[38], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	38]), info.getRemoteRef().getObjectID());
 // synchronize and unlock take indices 40 and 41, after setPrimaryKey at 39. The numbering follows
 // the remoteMethods array, not the order of these assignments.
 synchronizeDescriptor = new MethodDescriptor(remoteMethods[40], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	40]), info.getRemoteRef().getObjectID());
 unlockDescriptor = new MethodDescriptor(remoteMethods[41], staticFileClass == null ? staticFileClass = classForName("com.garderen.cms.client.ejb.StaticFile") : staticFileClass, false, true, false, false, info.getTimeOut(remoteMethods[	41]), info.getRemoteRef().getObjectID());
    // Reached only if none of the 42 constructions threw, for example from a missing interface
    // class or a short array.
    initialized = true;
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError so it can be called
   * inside the descriptor expressions of ensureInitialized, which declares no checked exceptions.
   * The error carries only the message, not the original exception as cause.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ce) {
      throw new NoClassDefFoundError(ce.getMessage());
    }
  }

  /**
   * Sends the String as args[0] and unboxes the Integer returned by the call, so a reply of 3
   * reaches the caller as 3. A null reply would fail with a NullPointerException at intValue, and
   * the RuntimeException branch would rethrow it unchanged.
   */
  public final int addNote(String arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      return ((Integer)
        remoteReference.invoke(null, addNoteDescriptor, args, 
        remoteMethods[0])).intValue(); } catch (Error error) {
      // Catch order is significant. Errors and RuntimeExceptions are caught first so they pass
      // through untouched instead of falling into the Throwable branch. The declared checked
      // exceptions come next so that callers see their real types.
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      // Anything left over, such as a checked exception this method does not declare, cannot be
      // rethrown directly, so it is wrapped with the original as the cause.
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Arguments go into the array in parameter order, ObjectId at 0 and String at 1, to match
   * remoteMethods[1]. Because the method is void, the value invoke returns is discarded.
   */
  public final void addSnapshotComment(ObjectId arg0, String arg1)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = arg0;
      args[1] = arg1;
      remoteReference.invoke(null, addSnapshotCommentDescriptor, args, 
        remoteMethods[1]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Same shape as addSnapshotComment, ObjectId then String, but sent with descriptor and Method
   * index 2.
   */
  public final void addSnapshotLabel(ObjectId arg0, String arg1)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = arg0;
      args[1] = arg1;
      remoteReference.invoke(null, addSnapshotLabelDescriptor, args, 
        remoteMethods[2]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * The ObjectId array travels as a single element of args, not spread out. args therefore always
   * has length 2 however many IDs are passed, including an empty or null array.
   */
  public final void addTaxonomyAssociations(ObjectId[] arg0, String arg1)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = arg0;
      args[1] = arg1;
      remoteReference.invoke(null, addTaxonomyAssociationsDescriptor, args, 
        remoteMethods[3]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * With no parameters, an empty array is sent rather than null. The Boolean reply is unboxed, so
   * a null reply would throw a NullPointerException.
   */
  public final boolean canModifyTaxonomyAssociations()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return ((Boolean)
        remoteReference.invoke(null, canModifyTaxonomyAssociationsDescriptor, args, 
        remoteMethods[4])).booleanValue(); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * One-label form at index 5. The ObjectId reply is returned as cast, so a reply of any other
   * type fails with a ClassCastException that propagates unchanged.
   */
  public final ObjectId createLabelledSnapshot(String arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      return (ObjectId)
        remoteReference.invoke(null, createLabelledSnapshotDescriptor, args, 
        remoteMethods[5]); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Two-label form at index 6. Both Strings are sent in parameter order, first label at 0 and
   * second at 1.
   */
  public final ObjectId createLabelledSnapshot(String arg0, String arg1)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = arg0;
      args[1] = arg1;
      return (ObjectId)
        remoteReference.invoke(null, createLabelledSnapshotWithSecondLabelDescriptor, args, 
        remoteMethods[6]); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * No-argument form at index 7; createSnapshot(String) below uses index 8.
   */
  public final ObjectId createSnapshot()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (ObjectId)
        remoteReference.invoke(null, createSnapshotDescriptor, args, 
        remoteMethods[7]); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  public final ObjectId createSnapshot(String arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      return (ObjectId)
        remoteReference.invoke(null, createSnapshotWithLabelDescriptor, args, 
        remoteMethods[8]); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Overloaded with deleteSnapshot(String). A caller passing a literal null must cast it, because
   * both overloads accept null and the call would otherwise be ambiguous.
   */
  public final void deleteSnapshot(ObjectId arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      remoteReference.invoke(null, deleteSnapshotDescriptor, args, 
        remoteMethods[9]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Label variant at index 10; it sends the String as the only argument.
   */
  public final void deleteSnapshot(String arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      remoteReference.invoke(null, deleteSnapshotByLabelDescriptor, args, 
        remoteMethods[10]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Passes the flags object through unchanged and casts the reply to CMSObjectBundle. A reply of
   * another type fails with a ClassCastException, which leaves through the RuntimeException
   * branch.
   */
  public final CMSObjectBundle getBundle(CMSObjectBundleFlags arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      return (CMSObjectBundle)
        remoteReference.invoke(null, getBundleDescriptor, args, 
        remoteMethods[11]); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Takes no arguments and casts the reply to a Capability array. A null reply is returned to the
   * caller as null.
   */
  public final Capability[] getCapabilitiesForCurrentUser()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (Capability[])
        remoteReference.invoke(null, getCapabilitiesForCurrentUserDescriptor, args, 
        remoteMethods[12]); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Same result handling as getCapabilitiesForCurrentUser, but with the String sent as args[0] and
   * Method index 13.
   */
  public final Capability[] getCapabilitiesForUser(String arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      return (Capability[])
        remoteReference.invoke(null, getCapabilitiesForUserDescriptor, args, 
        remoteMethods[13]); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Declares only RemoteException. Any other checked exception raised by the call therefore ends
   * up in the RemoteRuntimeException wrapper rather than keeping its own type.
   */
  public final EJBHome getEJBHome()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (EJBHome)
        remoteReference.invoke(null, getEJBHomeDescriptor, args, 
        remoteMethods[14]); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (RemoteException e0) {
      throw e0;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Same exception contract as getEJBHome: RemoteException passes through, and other checked
   * exceptions are wrapped.
   */
  public final Handle getHandle()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (Handle)
        remoteReference.invoke(null, getHandleDescriptor, args, 
        remoteMethods[15]); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (RemoteException e0) {
      throw e0;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Index 16. Unlike getPrimaryKey, it declares CMSException, so that exception reaches the caller
   * unwrapped.
   */
  public final ObjectId getId()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (ObjectId)
        remoteReference.invoke(null, getIdDescriptor, args, 
        remoteMethods[16]); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * The cast to Object changes nothing. The key is returned exactly as the call delivers it, and
   * only RemoteException is declared.
   */
  public final Object getPrimaryKey()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (Object)
        remoteReference.invoke(null, getPrimaryKeyDescriptor, args, 
        remoteMethods[17]); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (RemoteException e0) {
      throw e0;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Sends the ObjectId to compare and unboxes the Boolean reply; a null reply would throw a
   * NullPointerException.
   */
  public final boolean hasAncestor(ObjectId arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      return ((Boolean)
        remoteReference.invoke(null, hasAncestorDescriptor, args, 
        remoteMethods[18])).booleanValue(); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Identity is decided by the call at index 19, not by a local comparison of references, so even
   * passing this stub itself goes through invoke.
   */
  public final boolean isIdentical(EJBObject arg0)
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      return ((Boolean)
        remoteReference.invoke(null, isIdenticalDescriptor, args, 
        remoteMethods[19])).booleanValue(); } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (RemoteException e0) {
      throw e0;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * The boolean is boxed because args is an Object array, so lock(true) sends a Boolean holding
   * true as args[0].
   */
  public final void lock(boolean arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = new Boolean(arg0);
      remoteReference.invoke(null, lockDescriptor, args, 
        remoteMethods[20]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * No-argument overload at index 21, sent with an empty array.
   */
  public final void objectUpdated()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      remoteReference.invoke(null, objectUpdatedDescriptor, args, 
        remoteMethods[21]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Passes the change descriptor as the only argument, at index 22.
   */
  public final void objectUpdated(ObjectChangeDescriptor arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      remoteReference.invoke(null, objectUpdatedWithDescriptorDescriptor, args, 
        remoteMethods[22]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * One-flag overload at index 23, with the boolean boxed into args[0].
   */
  public final void objectUpdated(boolean arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = new Boolean(arg0);
      remoteReference.invoke(null, objectUpdatedWithFlagDescriptor, args, 
        remoteMethods[23]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Two-flag overload at index 24. The flags keep their order, so objectUpdated(true, false) sends
   * true at 0 and false at 1.
   */
  public final void objectUpdated(boolean arg0, boolean arg1)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = new Boolean(arg0);
      args[1] = new Boolean(arg1);
      remoteReference.invoke(null, objectUpdatedWithFlagsDescriptor, args, 
        remoteMethods[24]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Three-argument overload at index 25. For objectUpdated(true, false, id), args becomes [true,
   * false, id], which has the three entries remoteMethods[25] expects.
   */
  public final void objectUpdated(boolean arg0, boolean arg1, ObjectId arg2)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = new Boolean(arg0);
      args[1] = new Boolean(arg1);
      args[2] = arg2;
      remoteReference.invoke(null, objectUpdatedWithFlagsAndIdDescriptor, args, 
        remoteMethods[25]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * The EJBObject removal. It declares RemoveException rather than CMSException, and both
   * RemoteException and RemoveException are rethrown with their own types.
   */
  public final void remove()
    throws RemoteException, RemoveException
  {
    try
    {
      Object[] args = new Object[0];
      remoteReference.invoke(null, removeDescriptor, args, 
        remoteMethods[26]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (RemoteException e0) {
      throw e0;
    } catch (RemoveException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Boolean overload at index 27. It declares CMSException instead of RemoveException, so a
   * RemoveException from this call would be wrapped.
   */
  public final void remove(boolean arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = new Boolean(arg0);
      remoteReference.invoke(null, removeWithFlagDescriptor, args, 
        remoteMethods[27]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * No-argument call at index 28, sent with an empty array.
   */
  public final void removeAllTaxonomyAssociations()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      remoteReference.invoke(null, removeAllTaxonomyAssociationsDescriptor, args, 
        remoteMethods[28]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * The int is boxed into an Integer because args is an Object array. For example, removeNote(2)
   * sends an Integer holding 2.
   */
  public final void removeNote(int arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = new Integer(arg0);
      remoteReference.invoke(null, removeNoteDescriptor, args, 
        remoteMethods[29]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Sends the label String as the only argument, at index 30.
   */
  public final void removeSnapshotLabel(String arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      remoteReference.invoke(null, removeSnapshotLabelDescriptor, args, 
        remoteMethods[30]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Mirrors addTaxonomyAssociations at index 31: the ObjectId array stays a single element, and
   * the String goes at 1.
   */
  public final void removeTaxonomyAssociations(ObjectId[] arg0, String arg1)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = arg0;
      args[1] = arg1;
      remoteReference.invoke(null, removeTaxonomyAssociationsDescriptor, args, 
        remoteMethods[31]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Sends the boxed int at 0 and the String at 1, matching the parameter order of
   * remoteMethods[32].
   */
  public final void replaceNote(int arg0, String arg1)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = new Integer(arg0);
      args[1] = arg1;
      remoteReference.invoke(null, replaceNoteDescriptor, args, 
        remoteMethods[32]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * First of four restoreSnapshot overloads. This one sends only the ObjectId, at index 33.
   */
  public final void restoreSnapshot(ObjectId arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      remoteReference.invoke(null, restoreSnapshotDescriptor, args, 
        remoteMethods[33]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * ObjectId plus flag at index 34. The boolean is boxed and placed after the ObjectId.
   */
  public final void restoreSnapshot(ObjectId arg0, boolean arg1)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = arg0;
      args[1] = new Boolean(arg1);
      remoteReference.invoke(null, restoreSnapshotWithFlagDescriptor, args, 
        remoteMethods[34]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Label overload at index 35. As with deleteSnapshot, a literal null argument needs a cast to
   * pick between this and restoreSnapshot(ObjectId).
   */
  public final void restoreSnapshot(String arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      remoteReference.invoke(null, restoreSnapshotByLabelDescriptor, args, 
        remoteMethods[35]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Label plus flag at index 36, with the String at 0 and the boxed boolean at 1.
   */
  public final void restoreSnapshot(String arg0, boolean arg1)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = arg0;
      args[1] = new Boolean(arg1);
      remoteReference.invoke(null, restoreSnapshotByLabelWithFlagDescriptor, args, 
        remoteMethods[36]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Sends the bundle as the only argument, at index 37.
   */
  public final void setBundle(CMSObjectBundle arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      remoteReference.invoke(null, setBundleDescriptor, args, 
        remoteMethods[37]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Bundle plus flag at index 38. The boolean is boxed and placed second.
   */
  public final void setBundle(CMSObjectBundle arg0, boolean arg1)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = arg0;
      args[1] = new Boolean(arg1);
      remoteReference.invoke(null, setBundleWithFlagDescriptor, args, 
        remoteMethods[38]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Declares only RemoteException, like getPrimaryKey. The key object is passed as is, and Method
   * index 39 matches the descriptor built for it.
   */
  public final void setPrimaryKey(Object arg0)
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = arg0;
      remoteReference.invoke(null, setPrimaryKeyDescriptor, args, 
        remoteMethods[39]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (RemoteException e0) {
      throw e0;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * Two boxed flags at index 40, kept in parameter order. For example, synchronize(false, true)
   * sends false at 0 and true at 1.
   */
  public final void synchronize(boolean arg0, boolean arg1)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = new Boolean(arg0);
      args[1] = new Boolean(arg1);
      remoteReference.invoke(null, synchronizeDescriptor, args, 
        remoteMethods[40]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }

  /**
   * The boolean is boxed into args[0] and sent with the last descriptor and Method index, 41.
   */
  public final void unlock(boolean arg0)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = new Boolean(arg0);
      remoteReference.invoke(null, unlockDescriptor, args, 
        remoteMethods[41]);
      return;
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeexception) {
      throw runtimeexception;
    }catch (CMSException e0) {
      throw e0;
    } catch (RemoteException e1) {
      throw e1;
    } catch (Throwable t) {
      throw new RemoteRuntimeException("Unexpected Exception", t);
    }
  }
}
