/*
 * Client-side proxy for the remote alarm operations: each business method packs its parameters
 * into an Object array and passes it to the RemoteReference taken from the StubInfo, along with a
 * per-method descriptor and reflected Method, then casts the reply. The reflected methods and
 * their descriptors sit in static fields shared by every instance, and the first constructor call
 * builds them. Each business method relies on its descriptor and its methods index naming the same
 * remote method. Errors, runtime exceptions and the checked exceptions the interface declares pass
 * through unchanged, while any other throwable is wrapped in RemoteRuntimeException.
 */
package com.garderen.as.server.logic.alarm;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.exception.ApplicationException;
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
 * Each instance holds only its StubInfo and that StubInfo's remote reference; everything else is
 * class-wide and set up once.
 */
public final class AlarmOps_geu0ho_IAlarmOpsRemoteImpl_1033_WLStub extends Stub
  implements StubInfoIntf, AlarmOps_geu0ho_IAlarmOpsRemoteIntf, BusinessObject
{
  /**
   * Holds the remote methods in the order Utilities.getRemoteRMIMethods returns them for the
   * stub's interfaces. The fixed indices 0 to 11 used below assume exactly this order, so adding
   * or reordering interface methods shifts every pairing.
   */
  private static Method[] methods;
  private static RuntimeMethodDescriptor getBusinessObjectHandleDescriptor;
  private static RuntimeMethodDescriptor findAllDescriptor;
  private static RuntimeMethodDescriptor issueDescriptor;
  private static RuntimeMethodDescriptor removeAllDescriptor;
  private static RuntimeMethodDescriptor removeDescriptor;
  private static RuntimeMethodDescriptor expireByObjectDescriptor;
  private static RuntimeMethodDescriptor removeByObjectDescriptor;
  private static RuntimeMethodDescriptor removeBySourceDescriptor;
  private static RuntimeMethodDescriptor existsDescriptor;
  private static RuntimeMethodDescriptor getLevelDescriptor;
  private static RuntimeMethodDescriptor expireBySourceDescriptor;
  private static RuntimeMethodDescriptor removeByLevelDescriptor;
  /**
   * Set last in ensureInitialized, after all twelve descriptors are assigned, so a true value
   * means every descriptor is ready; it is read and written only under the class lock.
   */
  private static boolean initialized;
  /**
   * Cached interface Class, loaded lazily by the first descriptor built and reused by the other
   * eleven.
   */
  private static Class alarmOpsRemoteIntfClass = null;
  private final StubInfo stubinfo;
  /**
   * The target of every invoke call; it is copied from the StubInfo once in the constructor.
   */
  private final RemoteReference remoteRef;

  public AlarmOps_geu0ho_IAlarmOpsRemoteImpl_1033_WLStub(StubInfo stubInfo)
  {
    super(stubInfo);
    this.stubinfo = stubInfo;
    this.remoteRef = stubInfo.getRemoteRef();
    // Runs on every construction, but only the first call does any work. Later stubs reuse
    // descriptors built from the first StubInfo's timeouts and remote object ID.
    ensureInitialized(this.stubinfo);
  }

  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }

  // Resolves the remote methods and builds their descriptors once per class.
  private static synchronized void ensureInitialized(StubInfo stubInfo)
  {
    // The early return keeps the static methods and descriptors from being rebuilt. Because the
    // method is synchronized, concurrent first constructions wait instead of building twice.
    if (initialized)
      return;
    methods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());
    // Each descriptor binds one reflected method to the interface class, a per-method timeout read
    // from the StubInfo, and the remote object's ID; the four boolean flags are the same for all
    // twelve.
    getBusinessObjectHandleDescriptor = new MethodDescriptor(methods[0], alarmOpsRemoteIntfClass == null ? (alarmOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_IAlarmOpsRemoteIntf")) : alarmOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[0]), stubInfo.getRemoteRef().getObjectID());

    // This index must be the one exists passes to invoke; each descriptor below follows the same
    // rule with its own index.
    existsDescriptor = new MethodDescriptor(methods[1], alarmOpsRemoteIntfClass == null ? (alarmOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_IAlarmOpsRemoteIntf")) : alarmOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[1]), stubInfo.getRemoteRef().getObjectID());

    // Both expire overloads share a name, so only the index separates them: expire(AlarmSource,
    // Date) uses this pair, and expire(ObjectId, Date) uses the next one.
    expireBySourceDescriptor = new MethodDescriptor(methods[2], alarmOpsRemoteIntfClass == null ? (alarmOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_IAlarmOpsRemoteIntf")) : alarmOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[2]), stubInfo.getRemoteRef().getObjectID());

    expireByObjectDescriptor = new MethodDescriptor(methods[3], alarmOpsRemoteIntfClass == null ? (alarmOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_IAlarmOpsRemoteIntf")) : alarmOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[3]), stubInfo.getRemoteRef().getObjectID());

    findAllDescriptor = new MethodDescriptor(methods[4], alarmOpsRemoteIntfClass == null ? (alarmOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_IAlarmOpsRemoteIntf")) : alarmOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[4]), stubInfo.getRemoteRef().getObjectID());

    getLevelDescriptor = new MethodDescriptor(methods[5], alarmOpsRemoteIntfClass == null ? (alarmOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_IAlarmOpsRemoteIntf")) : alarmOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[5]), stubInfo.getRemoteRef().getObjectID());

    issueDescriptor = new MethodDescriptor(methods[6], alarmOpsRemoteIntfClass == null ? (alarmOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_IAlarmOpsRemoteIntf")) : alarmOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[6]), stubInfo.getRemoteRef().getObjectID());

    removeDescriptor = new MethodDescriptor(methods[7], alarmOpsRemoteIntfClass == null ? (alarmOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_IAlarmOpsRemoteIntf")) : alarmOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[7]), stubInfo.getRemoteRef().getObjectID());

    removeAllDescriptor = new MethodDescriptor(methods[8], alarmOpsRemoteIntfClass == null ? (alarmOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_IAlarmOpsRemoteIntf")) : alarmOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[8]), stubInfo.getRemoteRef().getObjectID());

    removeByLevelDescriptor = new MethodDescriptor(methods[9], alarmOpsRemoteIntfClass == null ? (alarmOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_IAlarmOpsRemoteIntf")) : alarmOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[9]), stubInfo.getRemoteRef().getObjectID());

    removeByObjectDescriptor = new MethodDescriptor(methods[10], alarmOpsRemoteIntfClass == null ? (alarmOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_IAlarmOpsRemoteIntf")) : alarmOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[10]), stubInfo.getRemoteRef().getObjectID());

    removeBySourceDescriptor = new MethodDescriptor(methods[11], alarmOpsRemoteIntfClass == null ? (alarmOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.alarm.AlarmOps_geu0ho_IAlarmOpsRemoteIntf")) : alarmOpsRemoteIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[11]), stubInfo.getRemoteRef().getObjectID());

    initialized = true;
  }

  /**
   * Turns a missing class into NoClassDefFoundError carrying only the original message, so the
   * descriptor expressions in ensureInitialized need no checked-exception handling.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Has no parameters, so it sends an empty array and uses slot 0.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    // Error, RuntimeException and RemoteException are rethrown as they are. Only a throwable of
    // another kind, such as an undeclared checked exception, reaches the last catch and becomes a
    // RemoteRuntimeException with the original as its cause.
    try
    {
      Object[] args = new Object[0];
      return (BusinessHandle)this.remoteRef.invoke(null, getBusinessObjectHandleDescriptor, args, methods[0]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final boolean exists(Alarm alarm) throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = alarm;
      // Sends the alarm as the single argument and unboxes the Boolean that invoke returns.
      return ((Boolean)this.remoteRef.invoke(null, existsDescriptor, args, methods[1])).booleanValue();
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (ApplicationException e) {
      // Caught ahead of the Throwable fallback, so callers see the declared checked type rather
      // than a wrapped one.
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final void expire(AlarmSource source, Date date) throws ApplicationException, RemoteException
  {
    try
    {
      // The source-then-date argument order must match the parameter order of the remote method at
      // index 2.
      Object[] args = new Object[2];
      args[0] = source;
      args[1] = date;
      this.remoteRef.invoke(null, expireBySourceDescriptor, args, methods[2]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Same call shape as the AlarmSource overload, but with an ObjectId, its own descriptor and
   * methods[3].
   */
  public final void expire(ObjectId id, Date date) throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = id;
      args[1] = date;
      this.remoteRef.invoke(null, expireByObjectDescriptor, args, methods[3]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final Alarm[] findAll() throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      // The empty args array matches the no-parameter signature, and the reply is cast to Alarm[].
      return (Alarm[])this.remoteRef.invoke(null, findAllDescriptor, args, methods[4]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (ApplicationException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final AlarmLevel getLevel(String name) throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = name;
      // A reply of another type fails the cast with ClassCastException inside the try; that
      // exception is a RuntimeException, so it is rethrown unchanged rather than wrapped.
      return (AlarmLevel)this.remoteRef.invoke(null, getLevelDescriptor, args, methods[5]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (ApplicationException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final void issue(Alarm alarm) throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = alarm;
      // A void remote call, so the value invoke returns is discarded.
      this.remoteRef.invoke(null, issueDescriptor, args, methods[6]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Sends the whole Alarm as its one argument, whereas removeByObject and removeBySource each send
   * a single key value.
   */
  public final void remove(Alarm alarm) throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = alarm;
      this.remoteRef.invoke(null, removeDescriptor, args, methods[7]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final void removeAll() throws ApplicationException, RemoteException
  {
    try
    {
      // Like findAll, it sends a zero-length array rather than null for a method without
      // parameters.
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, removeAllDescriptor, args, methods[8]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Takes an AlarmLevel object, such as one returned by getLevel, rather than a level name.
   */
  public final void removeByLevel(AlarmLevel level) throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = level;
      this.remoteRef.invoke(null, removeByLevelDescriptor, args, methods[9]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final void removeByObject(ObjectId id) throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = id;
      // Uses slot 10; the descriptor and index must stay paired as they are set up in
      // ensureInitialized.
      this.remoteRef.invoke(null, removeByObjectDescriptor, args, methods[10]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * The last of the twelve methods, at index 11. ensureInitialized already reads methods[11], so a
   * shorter array would have failed there with ArrayIndexOutOfBoundsException before any stub was
   * built.
   */
  public final void removeBySource(AlarmSource source) throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = source;
      this.remoteRef.invoke(null, removeBySourceDescriptor, args, methods[11]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      // As in every method here, the original throwable is kept as the cause, so its stack trace
      // survives the wrapping.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
}
