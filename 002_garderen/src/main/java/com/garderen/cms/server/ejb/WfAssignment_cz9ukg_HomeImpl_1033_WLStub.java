/*
 * Acts as the client-side proxy for the WfAssignment home. Each interface method packs its
 * arguments into an Object array and sends them through the RemoteReference taken from the
 * StubInfo, along with a per-method descriptor and the matching Method. Descriptors and the Method
 * array are static and built once by ensureInitialized, which every constructor calls, so all
 * instances share them. Each call casts the remote result to the declared type. Errors, runtime
 * exceptions and the checked exceptions the method declares are rethrown; anything else is wrapped
 * in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfAssignmentHome;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Map;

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

public final class WfAssignment_cz9ukg_HomeImpl_1033_WLStub extends Stub
  implements StubInfoIntf, WfAssignmentHome, EJBHome, QueryHandler, RemoteHome
{
  /**
   * Static, so these are built once for the class and reused by every stub; each one pairs with a
   * single entry of methods, for example mdFindByPrimaryKey with methods[5].
   */
  private static RuntimeMethodDescriptor mdAllocateEJBObject;
  private static RuntimeMethodDescriptor mdAllocateEJBObjectByKey;
  /**
   * Guards ensureInitialized and is set only after all thirteen descriptors exist, so an exception
   * partway through leaves it false and the next constructor tries again.
   */
  private static boolean initialized;
  private static RuntimeMethodDescriptor mdExecuteQuery;
  private static RuntimeMethodDescriptor mdExecutePreparedQuery;
  private static RuntimeMethodDescriptor mdFindByPrimaryKey;
  private static RuntimeMethodDescriptor mdRemoveByKey;
  private static RuntimeMethodDescriptor mdUsesBeanManagedTx;
  private static RuntimeMethodDescriptor mdUndeploy;
  private static RuntimeMethodDescriptor mdRemoveByHandle;
  private static RuntimeMethodDescriptor mdGetIsIdenticalKey;
  /**
   * Per-instance target of every invoke call, taken from the StubInfo in the constructor.
   */
  private final RemoteReference remoteReference;
  private final StubInfo stubinfo;
  private static RuntimeMethodDescriptor mdExecuteQueryWithUpdate;
  /**
   * Holds the WfAssignmentHome class; the first descriptor built in ensureInitialized loads it and
   * the other twelve reuse it.
   */
  private static Class wfAssignmentHomeClass;
  /**
   * Holds the remote methods of the stub's interfaces; the index used in each call must match the
   * descriptor passed with it.
   */
  private static Method[] methods;
  private static RuntimeMethodDescriptor mdGetHomeHandle;
  private static RuntimeMethodDescriptor mdGetEJBMetaData;

  public WfAssignment_cz9ukg_HomeImpl_1033_WLStub(StubInfo stubInfo)
  {
    super(stubInfo);
    this.stubinfo = stubInfo;
    this.remoteReference = this.stubinfo.getRemoteRef();
    // Runs after the reference is set; the static state is filled only on the first construction,
    // so later stubs reuse descriptors built from the first StubInfo's timeouts and object ID.
    ensureInitialized(this.stubinfo);
  }

  public StubInfo getStubInfo() {
    return this.stubinfo;
  }

  // Descriptors are indexed by the order of the remote interface methods
  private static synchronized void ensureInitialized(StubInfo info) { if (initialized) {
      return;
    }
    // Every index from 0 to 12 is read below, so an array with fewer than thirteen entries ends
    // initialization with ArrayIndexOutOfBoundsException and initialized stays false.
    methods = Utilities.getRemoteRMIMethods(info.getInterfaces());

    // Each descriptor takes the Method at its index, the home interface class, four fixed flags,
    // that method's timeout from the StubInfo and the remote object's ID; the ternary loads the
    // class only when the cache is still null.
    mdAllocateEJBObject = new MethodDescriptor(methods[0], wfAssignmentHomeClass == null ? (wfAssignmentHomeClass = classForName("com.garderen.cms.client.ejb.WfAssignmentHome")) : wfAssignmentHomeClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());

    mdAllocateEJBObjectByKey = new MethodDescriptor(methods[1], wfAssignmentHomeClass == null ? (wfAssignmentHomeClass = classForName("com.garderen.cms.client.ejb.WfAssignmentHome")) : wfAssignmentHomeClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());

    mdExecutePreparedQuery = new MethodDescriptor(methods[2], wfAssignmentHomeClass == null ? (wfAssignmentHomeClass = classForName("com.garderen.cms.client.ejb.WfAssignmentHome")) : wfAssignmentHomeClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());

    mdExecuteQuery = new MethodDescriptor(methods[3], wfAssignmentHomeClass == null ? (wfAssignmentHomeClass = classForName("com.garderen.cms.client.ejb.WfAssignmentHome")) : wfAssignmentHomeClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());

    mdExecuteQueryWithUpdate = new MethodDescriptor(methods[4], wfAssignmentHomeClass == null ? (wfAssignmentHomeClass = classForName("com.garderen.cms.client.ejb.WfAssignmentHome")) : wfAssignmentHomeClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());

    mdFindByPrimaryKey = new MethodDescriptor(methods[5], wfAssignmentHomeClass == null ? (wfAssignmentHomeClass = classForName("com.garderen.cms.client.ejb.WfAssignmentHome")) : wfAssignmentHomeClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());

    mdGetEJBMetaData = new MethodDescriptor(methods[6], wfAssignmentHomeClass == null ? (wfAssignmentHomeClass = classForName("com.garderen.cms.client.ejb.WfAssignmentHome")) : wfAssignmentHomeClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());

    mdGetHomeHandle = new MethodDescriptor(methods[7], wfAssignmentHomeClass == null ? (wfAssignmentHomeClass = classForName("com.garderen.cms.client.ejb.WfAssignmentHome")) : wfAssignmentHomeClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());

    mdGetIsIdenticalKey = new MethodDescriptor(methods[8], wfAssignmentHomeClass == null ? (wfAssignmentHomeClass = classForName("com.garderen.cms.client.ejb.WfAssignmentHome")) : wfAssignmentHomeClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());

    mdRemoveByKey = new MethodDescriptor(methods[9], wfAssignmentHomeClass == null ? (wfAssignmentHomeClass = classForName("com.garderen.cms.client.ejb.WfAssignmentHome")) : wfAssignmentHomeClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());

    mdRemoveByHandle = new MethodDescriptor(methods[10], wfAssignmentHomeClass == null ? (wfAssignmentHomeClass = classForName("com.garderen.cms.client.ejb.WfAssignmentHome")) : wfAssignmentHomeClass, false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());

    mdUndeploy = new MethodDescriptor(methods[11], wfAssignmentHomeClass == null ? (wfAssignmentHomeClass = classForName("com.garderen.cms.client.ejb.WfAssignmentHome")) : wfAssignmentHomeClass, false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());

    mdUsesBeanManagedTx = new MethodDescriptor(methods[12], wfAssignmentHomeClass == null ? (wfAssignmentHomeClass = classForName("com.garderen.cms.client.ejb.WfAssignmentHome")) : wfAssignmentHomeClass, false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());

    // Set last, so the early return above is taken only once every descriptor is in place.
    initialized = true; }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the
   * inline calls in ensureInitialized need no try block; the message is kept but the original
   * exception is not attached.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public final EJBObject allocateEJBObject() throws RemoteException {
    try
    {
      // Methods with no parameters send an empty array rather than null; in the other methods the
      // arguments go into the array in declaration order.
      Object[] args = new Object[0];
      return (EJBObject)this.remoteReference.invoke(null, mdAllocateEJBObject, args, methods[0]);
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
      // The signature declares only RemoteException, so any other checked exception is wrapped in
      // the unchecked RemoteRuntimeException, with the original kept as its cause.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Follows the same path as the no-argument version but uses descriptor and Method index 1, which
   * ties the call to the one-argument overload.
   */
  public final EJBObject allocateEJBObject(Object primaryKey) throws RemoteException {
    try
    {
      Object[] args = new Object[1];
      args[0] = primaryKey;
      return (EJBObject)this.remoteReference.invoke(null, mdAllocateEJBObjectByKey, args, methods[1]);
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

  /**
   * The five arguments travel in parameter order; FinderException has its own catch, so a failed
   * query reaches the caller as declared instead of being wrapped.
   */
  public final Object executePreparedQuery(String name, PreparedQuery query, Map firstMap, Map secondMap, boolean flag) throws RemoteException, FinderException
  {
    try {
      Object[] args = new Object[5];
      args[0] = name;
      args[1] = query;
      args[2] = firstMap;
      args[3] = secondMap;
      // The primitive flag is boxed because the argument array holds only objects.
      args[4] = new Boolean(flag);
      return this.remoteReference.invoke(null, mdExecutePreparedQuery, args, methods[2]);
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
    catch (FinderException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * The three-argument form uses index 3 and mdExecuteQuery; exchanging it with the four-argument
   * form would send the wrong Method with the wrong argument count.
   */
  public final Object executeQuery(String name, WLQueryProperties properties, boolean flag) throws RemoteException, FinderException {
    try {
      Object[] args = new Object[3];
      args[0] = name;
      args[1] = properties;
      args[2] = new Boolean(flag);
      return this.remoteReference.invoke(null, mdExecuteQuery, args, methods[3]);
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
    catch (FinderException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * The four-argument form uses index 4 and mdExecuteQueryWithUpdate, and it boxes both flags into
   * args[2] and args[3].
   */
  public final Object executeQuery(String name, WLQueryProperties properties, boolean flag, boolean secondFlag) throws RemoteException, FinderException {
    try {
      Object[] args = new Object[4];
      args[0] = name;
      args[1] = properties;
      args[2] = new Boolean(flag);
      args[3] = new Boolean(secondFlag);
      return this.remoteReference.invoke(null, mdExecuteQueryWithUpdate, args, methods[4]);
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
    catch (FinderException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * The id goes into args[0], mdFindByPrimaryKey and methods[5] identify the call, and the result
   * is cast to WfAssignment; a reply of another type throws ClassCastException, which the
   * RuntimeException catch passes on.
   */
  public final WfAssignment findByPrimaryKey(WfId id) throws FinderException, CMSException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = id;
      return (WfAssignment)this.remoteReference.invoke(null, mdFindByPrimaryKey, args, methods[5]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (FinderException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final EJBMetaData getEJBMetaData() throws RemoteException {
    try {
      Object[] args = new Object[0];
      return (EJBMetaData)this.remoteReference.invoke(null, mdGetEJBMetaData, args, methods[6]);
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

  public final HomeHandle getHomeHandle() throws RemoteException
  {
    try {
      Object[] args = new Object[0];
      return (HomeHandle)this.remoteReference.invoke(null, mdGetHomeHandle, args, methods[7]);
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

  public final String getIsIdenticalKey() throws RemoteException
  {
    try {
      Object[] args = new Object[0];
      // The reply is cast to String, so a reply of any other type surfaces as ClassCastException.
      return (String)this.remoteReference.invoke(null, mdGetIsIdenticalKey, args, methods[8]);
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

  /**
   * Nothing is returned here; the result of invoke is discarded, and RemoveException joins the
   * types that are rethrown without wrapping.
   */
  public final void remove(Object primaryKey) throws RemoteException, RemoveException {
    try {
      Object[] args = new Object[1];
      args[0] = primaryKey;
      this.remoteReference.invoke(null, mdRemoveByKey, args, methods[9]);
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
    catch (RemoveException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Uses index 10 and mdRemoveByHandle; it must stay separate from the key form at index 9,
   * because both overloads take one argument.
   */
  public final void remove(Handle handle) throws RemoteException, RemoveException {
    try {
      Object[] args = new Object[1];
      args[0] = handle;
      this.remoteReference.invoke(null, mdRemoveByHandle, args, methods[10]);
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
    catch (RemoveException e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Sends no arguments and ignores the reply; RemoteException is the only checked type it
   * declares.
   */
  public final void undeploy() throws RemoteException {
    try {
      Object[] args = new Object[0];
      this.remoteReference.invoke(null, mdUndeploy, args, methods[11]);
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

  public final boolean usesBeanManagedTx() throws RemoteException {
    try {
      Object[] args = new Object[0];
      // The reply is cast to Boolean and then unboxed, so a null reply throws
      // NullPointerException, which the RuntimeException catch lets through.
      return ((Boolean)this.remoteReference.invoke(null, mdUsesBeanManagedTx, args, methods[12])).booleanValue();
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
}
