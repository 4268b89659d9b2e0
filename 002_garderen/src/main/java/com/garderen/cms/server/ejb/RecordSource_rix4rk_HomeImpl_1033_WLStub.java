/*
 * Client-side proxy for the record source home: each home, finder, query and lifecycle method
 * packs its arguments into an Object array and forwards them through one remote reference, along
 * with a method descriptor and a reflected Method picked by a fixed index. Boolean arguments are
 * boxed first. The Method array and the sixteen descriptors are static and are built once, by the
 * first constructor call, from that stub's StubInfo, so every later instance reuses them. The
 * reply is cast to the declared return type, or dropped for void methods. Errors, runtime
 * exceptions and each method's declared checked exceptions are rethrown unchanged, and any other
 * Throwable is wrapped in an unchecked RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.ejb.RecordSource;
import com.garderen.cms.client.ejb.RecordSourceHome;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.PreparedQuery;
import weblogic.ejb.WLQueryProperties;
import weblogic.ejb20.interfaces.QueryHandler;
import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

/**
 * The home and query interfaces are met by the remote calls below, and StubInfoIntf by
 * getStubInfo.
 */
public final class RecordSource_rix4rk_HomeImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, RecordSourceHome, EJBHome, QueryHandler, RemoteHome
{
  /**
   * Reflected remote methods, indexed 0 to 15. Each public method below uses a fixed index, and
   * the indices follow the method names in alphabetical order: allocateEJBObject takes 0 and 1,
   * and usesBeanManagedTx takes 15. The array must come back in that same order, or a call would
   * be sent with the wrong Method and descriptor.
   */
  private static Method[] methods;
  /**
   * Descriptor N always pairs with methods[N]. All of them are static, so the timeouts and object
   * ID captured from the first StubInfo are shared by every instance.
   */
  private static RuntimeMethodDescriptor methodDescriptor0;
  private static RuntimeMethodDescriptor methodDescriptor1;
  private static RuntimeMethodDescriptor methodDescriptor2;
  private static RuntimeMethodDescriptor methodDescriptor3;
  private static RuntimeMethodDescriptor methodDescriptor4;
  private static RuntimeMethodDescriptor methodDescriptor5;
  private static RuntimeMethodDescriptor methodDescriptor6;
  private static RuntimeMethodDescriptor methodDescriptor7;
  private static RuntimeMethodDescriptor methodDescriptor8;
  private static RuntimeMethodDescriptor methodDescriptor9;
  private static RuntimeMethodDescriptor methodDescriptor10;
  private static RuntimeMethodDescriptor methodDescriptor11;
  private static RuntimeMethodDescriptor methodDescriptor12;
  private static RuntimeMethodDescriptor methodDescriptor13;
  private static RuntimeMethodDescriptor methodDescriptor14;
  private static RuntimeMethodDescriptor methodDescriptor15;
  /**
   * Set only after all sixteen descriptors are built. If a class lookup or a descriptor
   * construction throws part way, the next constructor call starts over instead of finding null
   * descriptors marked as ready.
   */
  private static boolean initialized;
  /**
   * Taken once from the StubInfo in the constructor; every remote call goes through it.
   */
  private final RemoteReference remoteRef;
  private final StubInfo stubinfo;
  /**
   * Loaded lazily by the first descriptor expression in ensureInitialized; the other fifteen
   * expressions find it already set and reuse it.
   */
  private static Class recordSourceHomeClass;

  public RecordSource_rix4rk_HomeImpl_1033_WLStub(StubInfo stubinfo)
  {
    // The superclass receives the same StubInfo; this class also keeps its own reference for
    // getStubInfo and for the remote reference lookup below.
    super(stubinfo);
    this.stubinfo = stubinfo;
    this.remoteRef = this.stubinfo.getRemoteRef();
    // Runs on every construction but returns at once after the first successful run. It reads its
    // argument rather than the fields, so the assignments above do not affect it.
    ensureInitialized(this.stubinfo);
  }

  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }

  // Resolves the remote methods once and builds one descriptor per method.
  private static synchronized void ensureInitialized(StubInfo info)
  {
    // Checked while holding the class lock, so two stubs constructed at the same moment cannot
    // both build the descriptors.
    if (initialized)
      return;
    Class[] interfaces = info.getInterfaces();
    // One call resolves the remote methods of every interface the StubInfo reports. The lines
    // below need at least sixteen entries; a shorter array fails with
    // ArrayIndexOutOfBoundsException before initialized is set.
    methods = Utilities.getRemoteRMIMethods(interfaces);
    // The first descriptor triggers the single class load of the home interface. The four boolean
    // flags are identical across all sixteen descriptors, while the timeout is looked up
    // separately for each Method.
    methodDescriptor0 = new MethodDescriptor(methods[0], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
    methodDescriptor1 = new MethodDescriptor(methods[1], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
    methodDescriptor2 = new MethodDescriptor(methods[2], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
    methodDescriptor3 = new MethodDescriptor(methods[3], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
    methodDescriptor4 = new MethodDescriptor(methods[4], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
    methodDescriptor5 = new MethodDescriptor(methods[5], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
    methodDescriptor6 = new MethodDescriptor(methods[6], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
    methodDescriptor7 = new MethodDescriptor(methods[7], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
    methodDescriptor8 = new MethodDescriptor(methods[8], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
    methodDescriptor9 = new MethodDescriptor(methods[9], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
    methodDescriptor10 = new MethodDescriptor(methods[10], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());
    methodDescriptor11 = new MethodDescriptor(methods[11], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());
    methodDescriptor12 = new MethodDescriptor(methods[12], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());
    methodDescriptor13 = new MethodDescriptor(methods[13], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[13]), info.getRemoteRef().getObjectID());
    methodDescriptor14 = new MethodDescriptor(methods[14], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[14]), info.getRemoteRef().getObjectID());
    methodDescriptor15 = new MethodDescriptor(methods[15], recordSourceHomeClass == null ? (recordSourceHomeClass = classForName("com.garderen.cms.client.ejb.RecordSourceHome")) : recordSourceHomeClass, false, true, false, false, info.getTimeOut(methods[15]), info.getRemoteRef().getObjectID());
    initialized = true;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookup can sit
   * inside expressions in ensureInitialized, which declares no checked exceptions. Only the
   * message is carried over, not the caught exception as a cause.
   */
  static Class classForName(String className)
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
   * Zero-argument call at index 0. The reply is cast to EJBObject; a reply of another type fails
   * with ClassCastException, which the RuntimeException branch rethrows unchanged.
   */
  public final EJBObject allocateEJBObject()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (EJBObject)this.remoteRef.invoke(null, methodDescriptor0, args, methods[0]);
    }
    catch (Error e)
    {
      // Errors are rethrown ahead of the final Throwable branch so they are never wrapped.
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      // RemoteException is declared, so it reaches the caller with its own type.
      throw e;
    }
    catch (Throwable e)
    {
      // Reached only by a checked exception this method does not declare; wrapping it in an
      // unchecked exception keeps the throws clause valid.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * The key is sent as given, null included. Overloads are chosen at compile time, so a call with
   * no argument always uses index 0 and a call with one argument uses index 1.
   */
  public final EJBObject allocateEJBObject(Object key)
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = key;
      return (EJBObject)this.remoteRef.invoke(null, methodDescriptor1, args, methods[1]);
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

  /**
   * Index 2. CreateException and CMSException are caught before RemoteException and Throwable, so
   * they reach the caller with their own types instead of being wrapped.
   */
  public final RecordSource create(RecordSourceBundle bundle)
    throws CreateException, CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = bundle;
      return (RecordSource)this.remoteRef.invoke(null, methodDescriptor2, args, methods[2]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CreateException e)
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
   * Index 3 is a separate remote method from the one-argument create at index 2; which of the two
   * runs is fixed by the argument count at compile time.
   */
  public final RecordSource create(RecordSourceBundle bundle, boolean flag)
    throws CreateException, CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = bundle;
      // The primitive flag is boxed into a new Boolean on each call, because the argument array
      // holds only objects.
      args[1] = new Boolean(flag);
      return (RecordSource)this.remoteRef.invoke(null, methodDescriptor3, args, methods[3]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CreateException e)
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
   * Index 4. The five arguments go in their declared order, with the flag boxed last at position
   * 4. The reply is returned without a cast, so its type is set by the remote side.
   */
  public final Object executePreparedQuery(String name, PreparedQuery query, Map map1, Map map2, boolean flag)
    throws RemoteException, FinderException
  {
    try
    {
      Object[] args = new Object[5];
      args[0] = name;
      args[1] = query;
      args[2] = map1;
      args[3] = map2;
      args[4] = new Boolean(flag);
      return this.remoteRef.invoke(null, methodDescriptor4, args, methods[4]);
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
    catch (FinderException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 5. The name, properties and boxed flag fill positions 0 to 2, and FinderException is
   * rethrown with its own type.
   */
  public final Object executeQuery(String name, WLQueryProperties properties, boolean flag)
    throws RemoteException, FinderException
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = name;
      args[1] = properties;
      args[2] = new Boolean(flag);
      return this.remoteRef.invoke(null, methodDescriptor5, args, methods[5]);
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
    catch (FinderException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Differs from the three-argument form only by the second boolean, yet it is a distinct remote
   * method at index 6, with its own descriptor and timeout.
   */
  public final Object executeQuery(String name, WLQueryProperties properties, boolean flag1, boolean flag2)
    throws RemoteException, FinderException
  {
    try
    {
      Object[] args = new Object[4];
      args[0] = name;
      args[1] = properties;
      args[2] = new Boolean(flag1);
      args[3] = new Boolean(flag2);
      return this.remoteRef.invoke(null, methodDescriptor6, args, methods[6]);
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
    catch (FinderException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 7. The name is sent as the only argument, the reply is cast to RecordSource, and
   * FinderException and CMSException keep their own types.
   */
  public final RecordSource findByName(String name)
    throws FinderException, CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = name;
      return (RecordSource)this.remoteRef.invoke(null, methodDescriptor7, args, methods[7]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (FinderException e)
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
   * Index 8. The ObjectId is sent as the only argument, and the reply is cast to RecordSource in
   * the same way as findByName.
   */
  public final RecordSource findByPrimaryKey(ObjectId id)
    throws FinderException, CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = id;
      return (RecordSource)this.remoteRef.invoke(null, methodDescriptor8, args, methods[8]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (FinderException e)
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
   * Index 9, with no arguments; the reply is cast to EJBMetaData.
   */
  public final EJBMetaData getEJBMetaData()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (EJBMetaData)this.remoteRef.invoke(null, methodDescriptor9, args, methods[9]);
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

  /**
   * Index 10, with no arguments; the reply is cast to HomeHandle.
   */
  public final HomeHandle getHomeHandle()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (HomeHandle)this.remoteRef.invoke(null, methodDescriptor10, args, methods[10]);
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

  /**
   * Index 11. The reply is cast to String; a null reply passes the cast and is returned as null.
   */
  public final String getIsIdenticalKey()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (String)this.remoteRef.invoke(null, methodDescriptor11, args, methods[11]);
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

  /**
   * Index 12. Overloads are chosen by static type, so a Handle held in an Object variable is sent
   * here rather than to remove(Handle) at index 13.
   */
  public final void remove(Object key)
    throws RemoteException, RemoveException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = key;
      // The reply is discarded; only a thrown exception tells the caller the removal failed.
      this.remoteRef.invoke(null, methodDescriptor12, args, methods[12]);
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
    catch (RemoteException e)
    {
      throw e;
    }
    catch (RemoveException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 13, used only when the argument's compile-time type is Handle; RemoveException keeps its
   * own type.
   */
  public final void remove(Handle handle)
    throws RemoteException, RemoveException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = handle;
      this.remoteRef.invoke(null, methodDescriptor13, args, methods[13]);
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
    catch (RemoteException e)
    {
      throw e;
    }
    catch (RemoveException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 14. It sends no arguments and ignores the reply, so failure shows only as an exception.
   */
  public final void undeploy()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, methodDescriptor14, args, methods[14]);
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
   * Index 15. The reply is unboxed from Boolean, so a null reply throws NullPointerException and a
   * non-Boolean reply throws ClassCastException; the RuntimeException branch rethrows both
   * unchanged.
   */
  public final boolean usesBeanManagedTx()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return ((Boolean)this.remoteRef.invoke(null, methodDescriptor15, args, methods[15])).booleanValue();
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
}
