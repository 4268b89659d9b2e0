/*
 * Acts as the client-side proxy for a remote workflow process entity: each interface method packs
 * its arguments into an Object array and forwards them through a RemoteReference, together with a
 * per-method RuntimeMethodDescriptor and the matching reflective Method. The descriptors and the
 * Method array are static and shared by all instances. The first constructor call fills them under
 * the class lock in ensureInitialized, so no remote call can run before that setup. Results come
 * back as Object and are cast to the declared return type, with int and boolean results unwrapped
 * from Integer and Boolean. Each method rethrows errors, runtime exceptions and its declared
 * checked exceptions unchanged, and wraps any other Throwable in a RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfEntity;
import com.garderen.cms.client.ejb.WfExecutionObject;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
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

/**
 * Declared final and implementing the process, execution-object, entity and EJB object interfaces
 * at once, so one instance can serve callers holding any of those types; every method body follows
 * the same forward-and-rethrow pattern and differs only in its descriptor index, argument slots
 * and result cast.
 */
public final class WfProcess_ylpgs8_EOImpl_1033_WLStub extends Stub
  implements StubInfoIntf, WfProcess, WfExecutionObject, WfEntity, EJBObject, EntityEJBObjectIntf
{
  /**
   * One descriptor per remote method, each set exactly once in ensureInitialized and always used
   * together with the methods entry at the same index; the index pairing between these fields and
   * the methods array is what routes a call to the right server method.
   */
  private static RuntimeMethodDescriptor asActivityDescriptor;
  private static RuntimeMethodDescriptor getActivityCountDescriptor;
  private static RuntimeMethodDescriptor getActivityIdsDescriptor;
  private static RuntimeMethodDescriptor getActivityIdsInStateDescriptor;
  private static RuntimeMethodDescriptor getBundleDescriptor;
  private static RuntimeMethodDescriptor getCapabilitiesDescriptor;
  private static RuntimeMethodDescriptor getEJBHomeDescriptor;
  private static RuntimeMethodDescriptor getHandleDescriptor;
  private static RuntimeMethodDescriptor getHistoryDescriptor;
  private static RuntimeMethodDescriptor getHistoryCountDescriptor;
  private static RuntimeMethodDescriptor getIdDescriptor;
  private static RuntimeMethodDescriptor getInputProcessDataDescriptor;
  private static RuntimeMethodDescriptor getInputProcessDataInfoDescriptor;
  private static RuntimeMethodDescriptor getManagerDescriptor;
  private static RuntimeMethodDescriptor getOutputProcessDataDescriptor;
  private static RuntimeMethodDescriptor getOutputProcessDataInfoDescriptor;
  private static RuntimeMethodDescriptor getPayloadDescriptor;
  private static RuntimeMethodDescriptor getPrimaryKeyDescriptor;
  private static RuntimeMethodDescriptor getRequesterDescriptor;
  private static RuntimeMethodDescriptor getValidStatesDescriptor;
  private static RuntimeMethodDescriptor isActivityDescriptor;
  private static RuntimeMethodDescriptor isIdenticalDescriptor;
  private static RuntimeMethodDescriptor isInputReadOnlyDescriptor;
  private static RuntimeMethodDescriptor isOutputReadOnlyDescriptor;
  private static RuntimeMethodDescriptor isProcessDescriptor;
  private static RuntimeMethodDescriptor proceedDescriptor;
  private static RuntimeMethodDescriptor removeDescriptor;
  private static RuntimeMethodDescriptor resumeDescriptor;
  private static RuntimeMethodDescriptor setAclDescriptor;
  private static RuntimeMethodDescriptor setInputProcessDataDescriptor;
  private static RuntimeMethodDescriptor setNameDescriptor;
  private static RuntimeMethodDescriptor setOutputProcessDataDescriptor;
  private static RuntimeMethodDescriptor setPrimaryKeyDescriptor;
  private static RuntimeMethodDescriptor setPriorityDescriptor;
  private static RuntimeMethodDescriptor setRequesterDescriptor;
  private static RuntimeMethodDescriptor setTimeoutDescriptor;
  private static RuntimeMethodDescriptor startDescriptor;
  private static RuntimeMethodDescriptor suspendDescriptor;
  private static RuntimeMethodDescriptor terminateDescriptor;
  /**
   * Reflective remote methods taken from the stub's interfaces; indexes 0 through 38 are used, so
   * the array must have at least 39 entries, and every call passes methods[i] alongside the
   * descriptor built from that same methods[i].
   */
  private static Method[] methods;
  /**
   * Cache for the WfProcess interface class, passed to every descriptor; it starts null, the first
   * descriptor built loads it through loadClass, and all later descriptors reuse the loaded value.
   */
  private static Class wfProcessClass;
  /**
   * Target of every invoke call, read once from stubInfo in the constructor and never reassigned.
   */
  private final RemoteReference remoteRef;
  private final StubInfo stubInfo;
  /**
   * Guarded by the class lock of ensureInitialized and set only after all 39 descriptors exist; if
   * any step throws first, such as a failed class load or too short a methods array, it stays
   * false and the next construction retries the whole setup.
   */
  private static boolean initialized;

  /**
   * Order matters here: the superclass and the two instance fields are set first, and then the
   * shared static descriptors are built, which every forwarded method depends on.
   */
  public WfProcess_ylpgs8_EOImpl_1033_WLStub(StubInfo info)
  {
    super(info);
    this.stubInfo = info;
    // The reference is cached so each call skips the lookup through stubInfo; ensureInitialized
    // reads its own copy from info rather than this field.
    this.remoteRef = this.stubInfo.getRemoteRef();
    // Runs on every construction but returns at once after the first successful setup, so the cost
    // after that is only acquiring the class lock.
    ensureInitialized(this.stubInfo);
  }

  /**
   * Returns the same StubInfo instance that was passed to the constructor.
   */
  public StubInfo getStubInfo() {
    return this.stubInfo;
  }

  // Builds the shared method descriptors once, indexed like the remote method array.
  private static synchronized void ensureInitialized(StubInfo info) {
    // A second or later caller that gets the lock after setup has finished leaves here, so the
    // descriptors are never rebuilt and their identity stays stable for all instances.
    if (initialized) {
      return;
    }
    // The position of each method in this array decides which descriptor field and which
    // forwarding method it serves; for example methods[26] is paired with removeDescriptor and is
    // also what remove passes to invoke.
    methods = Utilities.getRemoteRMIMethods(info.getInterfaces());

    // Every descriptor receives the same four boolean flags, the WfProcess class, a timeout looked
    // up for that specific method through info.getTimeOut, and the object ID of the remote
    // reference; only the Method and the timeout differ from one entry to the next.
    asActivityDescriptor = new MethodDescriptor(
      methods[0], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());

    getActivityCountDescriptor = new MethodDescriptor(
      methods[1], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());

    getActivityIdsDescriptor = new MethodDescriptor(
      methods[2], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());

    getActivityIdsInStateDescriptor = new MethodDescriptor(
      methods[3], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());

    getBundleDescriptor = new MethodDescriptor(
      methods[4], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());

    getCapabilitiesDescriptor = new MethodDescriptor(
      methods[5], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());

    getEJBHomeDescriptor = new MethodDescriptor(
      methods[6], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());

    getHandleDescriptor = new MethodDescriptor(
      methods[7], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());

    getHistoryDescriptor = new MethodDescriptor(
      methods[8], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());

    getHistoryCountDescriptor = new MethodDescriptor(
      methods[9], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());

    getIdDescriptor = new MethodDescriptor(
      methods[10], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());

    getInputProcessDataDescriptor = new MethodDescriptor(
      methods[11], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());

    getInputProcessDataInfoDescriptor = new MethodDescriptor(
      methods[12], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());

    getManagerDescriptor = new MethodDescriptor(
      methods[13], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[13]), info.getRemoteRef().getObjectID());

    getOutputProcessDataDescriptor = new MethodDescriptor(
      methods[14], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[14]), info.getRemoteRef().getObjectID());

    getOutputProcessDataInfoDescriptor = new MethodDescriptor(
      methods[15], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[15]), info.getRemoteRef().getObjectID());

    getPayloadDescriptor = new MethodDescriptor(
      methods[16], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[16]), info.getRemoteRef().getObjectID());

    // Index 17 serves getPrimaryKey, one of the entity methods whose forwarding method declares
    // only RemoteException.
    getPrimaryKeyDescriptor = new MethodDescriptor(
      methods[17], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[17]), info.getRemoteRef().getObjectID());

    getRequesterDescriptor = new MethodDescriptor(
      methods[18], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[18]), info.getRemoteRef().getObjectID());

    getValidStatesDescriptor = new MethodDescriptor(
      methods[19], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[19]), info.getRemoteRef().getObjectID());

    isActivityDescriptor = new MethodDescriptor(
      methods[20], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[20]), info.getRemoteRef().getObjectID());

    isIdenticalDescriptor = new MethodDescriptor(
      methods[21], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[21]), info.getRemoteRef().getObjectID());

    isInputReadOnlyDescriptor = new MethodDescriptor(
      methods[22], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[22]), info.getRemoteRef().getObjectID());

    isOutputReadOnlyDescriptor = new MethodDescriptor(
      methods[23], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[23]), info.getRemoteRef().getObjectID());

    isProcessDescriptor = new MethodDescriptor(
      methods[24], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[24]), info.getRemoteRef().getObjectID());

    proceedDescriptor = new MethodDescriptor(
      methods[25], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[25]), info.getRemoteRef().getObjectID());

    // Index 26 serves remove, the one forwarding method that declares RemoveException.
    removeDescriptor = new MethodDescriptor(
      methods[26], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[26]), info.getRemoteRef().getObjectID());

    resumeDescriptor = new MethodDescriptor(
      methods[27], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[27]), info.getRemoteRef().getObjectID());

    setAclDescriptor = new MethodDescriptor(
      methods[28], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[28]), info.getRemoteRef().getObjectID());

    setInputProcessDataDescriptor = new MethodDescriptor(
      methods[29], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[29]), info.getRemoteRef().getObjectID());

    setNameDescriptor = new MethodDescriptor(
      methods[30], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[30]), info.getRemoteRef().getObjectID());

    setOutputProcessDataDescriptor = new MethodDescriptor(
      methods[31], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[31]), info.getRemoteRef().getObjectID());

    setPrimaryKeyDescriptor = new MethodDescriptor(
      methods[32], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[32]), info.getRemoteRef().getObjectID());

    setPriorityDescriptor = new MethodDescriptor(
      methods[33], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[33]), info.getRemoteRef().getObjectID());

    setRequesterDescriptor = new MethodDescriptor(
      methods[34], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[34]), info.getRemoteRef().getObjectID());

    setTimeoutDescriptor = new MethodDescriptor(
      methods[35], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[35]), info.getRemoteRef().getObjectID());

    startDescriptor = new MethodDescriptor(
      methods[36], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[36]), info.getRemoteRef().getObjectID());

    suspendDescriptor = new MethodDescriptor(
      methods[37], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[37]), info.getRemoteRef().getObjectID());

    // Index 38 is the highest one used, which is why the methods array needs at least 39 entries;
    // a shorter array throws ArrayIndexOutOfBoundsException during setup, before initialized is
    // set.
    terminateDescriptor = new MethodDescriptor(
      methods[38], 
      wfProcessClass == null ? (wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass, false, true, false, false, info.getTimeOut(methods[38]), info.getRemoteRef().getObjectID());

    // Set last, so the flag turns true only when every descriptor field has been assigned.
    initialized = true; }

  /**
   * Turns a missing class into NoClassDefFoundError, an Error, so the failure does not have to be
   * declared; only the message of the original exception carries over into the new error.
   */
  static Class loadClass(String className) {
    try {
      // Class.forName with one argument resolves the name through the class loader that defined
      // this class.
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Forwards with no arguments through descriptor and method index 0 and casts the result to
   * WfActivity; a null result passes the cast as null, while a value of another type throws
   * ClassCastException, which the RuntimeException clause then rethrows unchanged.
   */
  public final WfActivity asActivity()
    throws CMSException, RemoteException
  {
    try
    {
      // An empty array rather than null is passed for calls that take no arguments; the same holds
      // in every method of this kind.
      Object[] args = new Object[0];

      return (WfActivity)this.remoteRef.invoke(null, asActivityDescriptor, args, methods[0]);
    } catch (Error e) {
      // Errors and runtime exceptions are caught ahead of the checked types so they pass through
      // as they are instead of falling into the Throwable clause below.
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      // Anything not matched above, meaning a checked exception this method does not declare, is
      // wrapped with the fixed message "Unexpected Exception" and the original kept as its cause.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Forwards through index 1 and returns the count as an int.
   */
  public final int getActivityCount()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      // The result is cast to Integer and unboxed, so a null reply throws NullPointerException,
      // which the RuntimeException clause rethrows unchanged.
      return ((Integer)this.remoteRef.invoke(null, getActivityCountDescriptor, args, methods[1])).intValue();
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
   * Forwards through index 2 with no arguments; the returned array is cast to WfId[], and a null
   * reply comes back as null.
   */
  public final WfId[] getActivityIds()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return (WfId[])this.remoteRef.invoke(null, getActivityIdsDescriptor, args, methods[2]);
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
   * Forwards through index 3 with the state as the only argument; the stub does not check the
   * state, so a null state is sent to the server as it is.
   */
  public final WfId[] getActivityIdsInState(WfState state)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = state;

      return (WfId[])this.remoteRef.invoke(null, getActivityIdsInStateDescriptor, args, methods[3]);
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
   * Forwards through index 4, sending the flags object as the single argument slot and casting the
   * reply to WfEntityBundle.
   */
  public final WfEntityBundle getBundle(WfEntityBundleFlags flags)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = flags;

      return (WfEntityBundle)this.remoteRef.invoke(null, getBundleDescriptor, args, methods[4]);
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
   * Forwards through index 5; this method declares only RemoteException, so any other checked
   * exception raised by invoke reaches the Throwable clause and is wrapped in
   * RemoteRuntimeException.
   */
  public final Capability[] getCapabilities()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return (Capability[])this.remoteRef.invoke(null, getCapabilitiesDescriptor, args, methods[5]);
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
   * Forwards the EJB home lookup through index 6; because the home comes from the server, each
   * call is a remote round trip.
   */
  public final EJBHome getEJBHome()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return (EJBHome)this.remoteRef.invoke(null, getEJBHomeDescriptor, args, methods[6]);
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
   * Forwards through index 7 and casts the reply to Handle, declaring only RemoteException just as
   * getEJBHome does.
   */
  public final Handle getHandle()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return (Handle)this.remoteRef.invoke(null, getHandleDescriptor, args, methods[7]);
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
   * Forwards through index 8 and casts the reply to an array of WfEventAuditBundle.
   */
  public final WfEventAuditBundle[] getHistory()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return (WfEventAuditBundle[])this.remoteRef.invoke(null, getHistoryDescriptor, args, methods[8]);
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
   * Forwards through index 9 and unboxes the Integer reply, so a null reply throws
   * NullPointerException just as in getActivityCount.
   */
  public final int getHistoryCount()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return ((Integer)this.remoteRef.invoke(null, getHistoryCountDescriptor, args, methods[9])).intValue();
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
   * Forwards through index 10 and casts the reply to WfId.
   */
  public final WfId getId()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return (WfId)this.remoteRef.invoke(null, getIdDescriptor, args, methods[10]);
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
   * Forwards through index 11 and casts the reply to IProcessData.
   */
  public final IProcessData getInputProcessData()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return (IProcessData)this.remoteRef.invoke(null, getInputProcessDataDescriptor, args, methods[11]);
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
   * Forwards through index 12 with the flag as the only argument and casts the reply to
   * IProcessDataInfo.
   */
  public final IProcessDataInfo getInputProcessDataInfo(boolean flag)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      // The primitive must be boxed because the argument array holds objects; for example true
      // travels as a Boolean holding true.
      args[0] = new Boolean(flag);

      return (IProcessDataInfo)this.remoteRef.invoke(null, getInputProcessDataInfoDescriptor, args, methods[12]);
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
   * Forwards through index 13 and casts the reply to WfProcessMgr.
   */
  public final WfProcessMgr getManager()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return (WfProcessMgr)this.remoteRef.invoke(null, getManagerDescriptor, args, methods[13]);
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
   * Forwards through index 14 and casts the reply to IProcessData, the output counterpart of
   * getInputProcessData.
   */
  public final IProcessData getOutputProcessData()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return (IProcessData)this.remoteRef.invoke(null, getOutputProcessDataDescriptor, args, methods[14]);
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
   * Forwards through index 15 with the flag boxed the same way as in getInputProcessDataInfo.
   */
  public final IProcessDataInfo getOutputProcessDataInfo(boolean flag)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      // Boxed for the same reason as the input variant: the argument array holds only objects.
      args[0] = new Boolean(flag);

      return (IProcessDataInfo)this.remoteRef.invoke(null, getOutputProcessDataInfoDescriptor, args, methods[15]);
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
   * Forwards through index 16 and casts the reply to WfPayload.
   */
  public final WfPayload getPayload()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return (WfPayload)this.remoteRef.invoke(null, getPayloadDescriptor, args, methods[16]);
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
   * Forwards through index 17 and returns the reply uncast, since the declared type is Object;
   * declares only RemoteException.
   */
  public final Object getPrimaryKey()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return this.remoteRef.invoke(null, getPrimaryKeyDescriptor, args, methods[17]);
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
   * Forwards through index 18 and casts the reply to WfRequester.
   */
  public final WfRequester getRequester()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return (WfRequester)this.remoteRef.invoke(null, getRequesterDescriptor, args, methods[18]);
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
   * Forwards through index 19 and casts the reply to an array of WfState.
   */
  public final WfState[] getValidStates()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return (WfState[])this.remoteRef.invoke(null, getValidStatesDescriptor, args, methods[19]);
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
   * Forwards through index 20 and unboxes a Boolean reply, so a null reply throws
   * NullPointerException.
   */
  public final boolean isActivity()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return ((Boolean)this.remoteRef.invoke(null, isActivityDescriptor, args, methods[20])).booleanValue();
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
   * Forwards through index 21, sending the other object as the argument; the comparison happens
   * entirely on the server, with no local shortcut even when the argument is this same stub.
   */
  public final boolean isIdentical(EJBObject object)
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = object;

      return ((Boolean)this.remoteRef.invoke(null, isIdenticalDescriptor, args, methods[21])).booleanValue();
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
   * Forwards through index 22 and unboxes the Boolean reply.
   */
  public final boolean isInputReadOnly()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return ((Boolean)this.remoteRef.invoke(null, isInputReadOnlyDescriptor, args, methods[22])).booleanValue();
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
   * Forwards through index 23 and unboxes the Boolean reply.
   */
  public final boolean isOutputReadOnly()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      return ((Boolean)this.remoteRef.invoke(null, isOutputReadOnlyDescriptor, args, methods[23])).booleanValue();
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
   * Forwards through index 24, sending the activity as the only argument and unboxing the Boolean
   * reply.
   */
  public final boolean isProcess(WfActivity activity)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = activity;

      return ((Boolean)this.remoteRef.invoke(null, isProcessDescriptor, args, methods[24])).booleanValue();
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
   * Forwards through index 25; invoke's return value is ignored because the method is void.
   */
  public final void proceed()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, proceedDescriptor, args, methods[25]);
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
   * Forwards through index 26 and declares RemoveException in place of CMSException, so
   * RemoveException gets its own rethrow clause and is not wrapped.
   */
  public final void remove()
    throws RemoteException, RemoveException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, removeDescriptor, args, methods[26]);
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
   * Forwards through index 27 with no arguments and ignores the return value.
   */
  public final void resume()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, resumeDescriptor, args, methods[27]);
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
   * Forwards through index 28, sending the list as the single argument.
   */
  public final void setAcl(AccessControlList acl)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = acl;
      this.remoteRef.invoke(null, setAclDescriptor, args, methods[28]);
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
   * Forwards through index 29 with the data object as the single argument.
   */
  public final void setInputProcessData(IProcessData data)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = data;
      this.remoteRef.invoke(null, setInputProcessDataDescriptor, args, methods[29]);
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
   * Forwards through index 30 with the name as the single argument; the stub itself places no
   * limit on null or empty names.
   */
  public final void setName(String name)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = name;
      this.remoteRef.invoke(null, setNameDescriptor, args, methods[30]);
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
   * Forwards through index 31 with the data object as the single argument.
   */
  public final void setOutputProcessData(IProcessData data)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = data;
      this.remoteRef.invoke(null, setOutputProcessDataDescriptor, args, methods[31]);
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
   * Forwards through index 32 with the key as the argument, declaring only RemoteException, so any
   * other checked exception is wrapped.
   */
  public final void setPrimaryKey(Object key)
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = key;
      this.remoteRef.invoke(null, setPrimaryKeyDescriptor, args, methods[32]);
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
   * Forwards through index 33 with the priority as the single argument.
   */
  public final void setPriority(WfPriority priority)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = priority;
      this.remoteRef.invoke(null, setPriorityDescriptor, args, methods[33]);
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
   * Forwards through index 34 with the requester as the single argument.
   */
  public final void setRequester(WfRequester requester)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = requester;
      this.remoteRef.invoke(null, setRequesterDescriptor, args, methods[34]);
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
   * Forwards through index 35 with the date as the single argument.
   */
  public final void setTimeout(Date date)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = date;
      this.remoteRef.invoke(null, setTimeoutDescriptor, args, methods[35]);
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
   * Forwards through index 36 with no arguments; whether the call succeeds in the process's
   * current state is decided on the server and reported back as an exception.
   */
  public final void start()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, startDescriptor, args, methods[36]);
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
   * Forwards through index 37 with no arguments, following the same pattern as start.
   */
  public final void suspend()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, suspendDescriptor, args, methods[37]);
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
   * Forwards through index 38, the last descriptor built in ensureInitialized.
   */
  public final void terminate()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, terminateDescriptor, args, methods[38]);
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
