/*
 * Acts as a client-side proxy for the record helper remote interface, forwarding each business
 * call through a WebLogic RemoteReference. Each method packs its parameters into an Object array
 * in declaration order. It passes that array to remoteRef.invoke together with a cached
 * RuntimeMethodDescriptor and the matching Method from the static methods array, then casts the
 * result. Descriptors and the Method array are static and filled once, under a class lock, by the
 * first constructor call, so every stub instance shares them. Errors, RuntimeExceptions and each
 * method's declared checked exceptions are rethrown unchanged; any other Throwable is wrapped in
 * RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLRowSet;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Collection;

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

public final class RecordHelper_87m182_IRecordHelperRemoteImpl_1033_WLStub extends Stub
  implements StubInfoIntf, RecordHelper_87m182_IRecordHelperRemoteIntf, BusinessObject
{
  /**
   * Taken from stubinfo in the constructor; every business method sends its call through this
   * reference.
   */
  private final RemoteReference remoteRef;
  /**
   * Kept so getStubInfo can hand back the exact StubInfo this stub was built with.
   */
  private final StubInfo stubinfo;
  /**
   * Read and written only inside the synchronized ensureInitialized; it is set after all ten
   * descriptors exist, so a failure partway leaves it false and the next constructor retries from
   * scratch.
   */
  private static boolean initialized;
  private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
  private static RuntimeMethodDescriptor calculateRefsFromDescriptor;
  private static RuntimeMethodDescriptor calculateRefsToDescriptor;
  private static RuntimeMethodDescriptor deleteRecordDataDescriptor;
  private static RuntimeMethodDescriptor fromXMLDescriptor;
  private static RuntimeMethodDescriptor getXMLRowSetDescriptor;
  private static RuntimeMethodDescriptor setupXMLTableSetDescriptor;
  private static RuntimeMethodDescriptor toXMLDescriptor;
  private static RuntimeMethodDescriptor toXMLWithDataDescriptor;
  private static RuntimeMethodDescriptor validateKeysDescriptor;
  /**
   * Filled by the first conditional in ensureInitialized; the other nine conditionals find it
   * non-null and reuse it instead of calling loadClass again.
   */
  private static Class recordHelperIntfClass;
  /**
   * Slot i holds the Method that is passed to invoke alongside the descriptor built from
   * methods[i]; the hard-coded index in each business method must name the same slot as its
   * descriptor.
   */
  private static Method[] methods;

  public RecordHelper_87m182_IRecordHelperRemoteImpl_1033_WLStub(StubInfo info)
  {
    // The base Stub gets the StubInfo before this class reads the remote reference from it.
    super(info);
    this.stubinfo = info;
    this.remoteRef = this.stubinfo.getRemoteRef();
    // Every constructor enters this synchronized method, but only the first call builds anything;
    // later calls return at the initialized check.
    ensureInitialized(this.stubinfo);
  }

  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }

  // Builds one descriptor per remote method, indexed in the order returned by getRemoteRMIMethods.
  private static synchronized void ensureInitialized(StubInfo info)
  {
    if (initialized)
      return;
    // If this returns fewer than ten methods, the indexing below throws
    // ArrayIndexOutOfBoundsException before initialized is set.
    methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
    // All ten descriptors use the same interface class and boolean flags; only the Method and its
    // per-method timeout from info differ. The object ID comes from whichever stub triggered
    // initialization and is then shared by all later stubs.
    businessObjectHandleDescriptor = new MethodDescriptor(methods[0], recordHelperIntfClass == null ? (recordHelperIntfClass = loadClass("com.garderen.cms.server.ejb.RecordHelper_87m182_IRecordHelperRemoteIntf")) : recordHelperIntfClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
    calculateRefsFromDescriptor = new MethodDescriptor(methods[1], recordHelperIntfClass == null ? (recordHelperIntfClass = loadClass("com.garderen.cms.server.ejb.RecordHelper_87m182_IRecordHelperRemoteIntf")) : recordHelperIntfClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
    calculateRefsToDescriptor = new MethodDescriptor(methods[2], recordHelperIntfClass == null ? (recordHelperIntfClass = loadClass("com.garderen.cms.server.ejb.RecordHelper_87m182_IRecordHelperRemoteIntf")) : recordHelperIntfClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
    deleteRecordDataDescriptor = new MethodDescriptor(methods[3], recordHelperIntfClass == null ? (recordHelperIntfClass = loadClass("com.garderen.cms.server.ejb.RecordHelper_87m182_IRecordHelperRemoteIntf")) : recordHelperIntfClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
    fromXMLDescriptor = new MethodDescriptor(methods[4], recordHelperIntfClass == null ? (recordHelperIntfClass = loadClass("com.garderen.cms.server.ejb.RecordHelper_87m182_IRecordHelperRemoteIntf")) : recordHelperIntfClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
    getXMLRowSetDescriptor = new MethodDescriptor(methods[5], recordHelperIntfClass == null ? (recordHelperIntfClass = loadClass("com.garderen.cms.server.ejb.RecordHelper_87m182_IRecordHelperRemoteIntf")) : recordHelperIntfClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
    setupXMLTableSetDescriptor = new MethodDescriptor(methods[6], recordHelperIntfClass == null ? (recordHelperIntfClass = loadClass("com.garderen.cms.server.ejb.RecordHelper_87m182_IRecordHelperRemoteIntf")) : recordHelperIntfClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
    toXMLDescriptor = new MethodDescriptor(methods[7], recordHelperIntfClass == null ? (recordHelperIntfClass = loadClass("com.garderen.cms.server.ejb.RecordHelper_87m182_IRecordHelperRemoteIntf")) : recordHelperIntfClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
    toXMLWithDataDescriptor = new MethodDescriptor(methods[8], recordHelperIntfClass == null ? (recordHelperIntfClass = loadClass("com.garderen.cms.server.ejb.RecordHelper_87m182_IRecordHelperRemoteIntf")) : recordHelperIntfClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
    validateKeysDescriptor = new MethodDescriptor(methods[9], recordHelperIntfClass == null ? (recordHelperIntfClass = loadClass("com.garderen.cms.server.ejb.RecordHelper_87m182_IRecordHelperRemoteIntf")) : recordHelperIntfClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
    initialized = true;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError carrying the same message,
   * so it can be called inside the descriptor expressions without a throws clause.
   */
  static Class loadClass(String className)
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

  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    try
    {
      // The handle call takes no parameters, so an empty array is sent rather than null.
      Object[] arguments = new Object[0];
      // Every call in this class passes null as invoke's first argument; the result is cast to the
      // declared return type, so a null result is returned as null.
      return (BusinessHandle)this.remoteRef.invoke(null, businessObjectHandleDescriptor, arguments, methods[0]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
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

  public final Collection calculateRefsFrom(String name, ObjectId firstId, ObjectId secondId, Object[] values)
    throws CMSException, RemoteException
  {
    try
    {
      // The array's order must match the remote method's parameter order: name, the two ids, then
      // values.
      Object[] arguments = new Object[4];
      arguments[0] = name;
      arguments[1] = firstId;
      arguments[2] = secondId;
      arguments[3] = values;
      // Uses slot 1 for both the descriptor and the Method; changing one index without the other
      // sends the call with mismatched metadata.
      return (Collection)this.remoteRef.invoke(null, calculateRefsFromDescriptor, arguments, methods[1]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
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

  public final Collection calculateRefsTo(ObjectId firstId, ObjectId secondId, Object[] values)
    throws CMSException, RemoteException
  {
    try
    {
      // Same layout as calculateRefsFrom minus the leading name: both ids, then values.
      Object[] arguments = new Object[3];
      arguments[0] = firstId;
      arguments[1] = secondId;
      arguments[2] = values;
      return (Collection)this.remoteRef.invoke(null, calculateRefsToDescriptor, arguments, methods[2]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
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

  public final void deleteRecordData(ObjectId firstId, ObjectId secondId, String name, Object[] values, boolean flag)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arguments = new Object[5];
      arguments[0] = firstId;
      arguments[1] = secondId;
      arguments[2] = name;
      arguments[3] = values;
      // The primitive flag is boxed because the argument array holds only objects.
      arguments[4] = new Boolean(flag);
      // For void methods the value returned by invoke is discarded.
      this.remoteRef.invoke(null, deleteRecordDataDescriptor, arguments, methods[3]);
      return;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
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

  public final void fromXML(ObjectId id, String first, String second)
    throws CMSException, RemoteException
  {
    try
    {
      // The id goes first, followed by the two strings in parameter order.
      Object[] arguments = new Object[3];
      arguments[0] = id;
      arguments[1] = first;
      arguments[2] = second;
      this.remoteRef.invoke(null, fromXMLDescriptor, arguments, methods[4]);
      return;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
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

  public final XMLRowSet getXMLRowSet(ObjectId id)
    throws CMSException, RemoteException
  {
    try
    {
      // A single-element array carries the id; the XMLRowSet comes back from invoke by cast.
      Object[] arguments = new Object[1];
      arguments[0] = id;
      return (XMLRowSet)this.remoteRef.invoke(null, getXMLRowSetDescriptor, arguments, methods[5]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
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

  public final Object setupXMLTableSet(ObjectId id, String first, String second, String third)
    throws CMSException, RemoteException
  {
    try
    {
      // Four slots hold the id and the three strings in parameter order.
      Object[] arguments = new Object[4];
      arguments[0] = id;
      arguments[1] = first;
      arguments[2] = second;
      arguments[3] = third;
      // The cast to Object has no effect; whatever invoke returns is passed back unchanged.
      return (Object)this.remoteRef.invoke(null, setupXMLTableSetDescriptor, arguments, methods[6]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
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

  public final void toXML(String name, ObjectId firstId, String secondName, Object[] values, ObjectId secondId)
    throws CMSException, RemoteException
  {
    try
    {
      // Both ids are sent, but in the first and last positions, with name, secondName and values
      // between them, matching the parameter order.
      Object[] arguments = new Object[5];
      arguments[0] = name;
      arguments[1] = firstId;
      arguments[2] = secondName;
      arguments[3] = values;
      arguments[4] = secondId;
      this.remoteRef.invoke(null, toXMLDescriptor, arguments, methods[7]);
      return;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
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
   * Sends a full XMLRowSet along with the ids and values, and receives an ObjectId back.
   */
  public final ObjectId toXMLWithData(ObjectId firstId, String name, Object[] values, ObjectId secondId, XMLRowSet rowSet)
    throws CMSException, RemoteException
  {
    try
    {
      // Order is firstId, name, values, secondId, rowSet; the row set object is sent as the final
      // argument.
      Object[] arguments = new Object[5];
      arguments[0] = firstId;
      arguments[1] = name;
      arguments[2] = values;
      arguments[3] = secondId;
      arguments[4] = rowSet;
      return (ObjectId)this.remoteRef.invoke(null, toXMLWithDataDescriptor, arguments, methods[8]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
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

  public final void validateKeys(ObjectId id, String name, Object[] values)
    throws CMSException, RemoteException
  {
    try
    {
      // The argument order is id, name, values.
      Object[] arguments = new Object[3];
      arguments[0] = id;
      arguments[1] = name;
      arguments[2] = values;
      // Nothing is returned, so a failure can reach the caller only as one of the exceptions
      // handled below.
      this.remoteRef.invoke(null, validateKeysDescriptor, arguments, methods[9]);
      return;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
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
}
