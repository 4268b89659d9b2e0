/*
 * Client-side proxy for the WfPayloadHome remote home: each public method packs its arguments into
 * an Object array and sends them through a RemoteReference, then returns the remote result cast to
 * the declared type. The class shares one set of static RuntimeMethodDescriptor fields and a
 * static Method array across all instances, built once by ensureInitialized when the first
 * instance is constructed. Each call pairs one descriptor with the Method at a fixed index, so the
 * descriptors and the indexes must stay in step. Every method sorts failures the same way: errors,
 * runtime exceptions and declared checked exceptions pass through, and anything else is wrapped.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfPayloadHome;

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
 * Implements the application home interface alongside the EJB and server-side query interfaces, so
 * one proxy object answers both the business calls (create, finders) and the container-level calls
 * (queries, undeploy, transaction mode).
 */
public final class WfPayload_eok95k_HomeImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, WfPayloadHome, EJBHome, QueryHandler, RemoteHome
{
  /**
   * Static descriptors, one per remote method, are shared by every instance and stay null until
   * ensureInitialized has run.
   */
  private static RuntimeMethodDescriptor descAllocateEJBObject;
  private static RuntimeMethodDescriptor descAllocateEJBObjectWithKey;
  private static RuntimeMethodDescriptor descCreateWithFlag;
  private static RuntimeMethodDescriptor descCreate;
  private static RuntimeMethodDescriptor descExecuteQueryWithFlag;
  private static RuntimeMethodDescriptor descExecuteQuery;
  private static RuntimeMethodDescriptor descRemoveKey;
  /**
   * Reference used for every remote call; it is taken from the StubInfo in the constructor and
   * never changes afterward.
   */
  private final RemoteReference remoteRef;
  private static RuntimeMethodDescriptor descUndeploy;
  private final StubInfo stubinfo;
  private static RuntimeMethodDescriptor descExecutePreparedQuery;
  private static RuntimeMethodDescriptor descUsesBeanManagedTx;
  /**
   * Remote methods of the stub's interfaces, indexed 0 to 15; each public method passes the
   * element whose index matches the descriptor it uses.
   */
  private static Method[] methods;
  private static RuntimeMethodDescriptor descRemoveHandle;
  /**
   * Cached Class for the home interface, loaded lazily the first time a descriptor needs it and
   * reused by the rest.
   */
  private static Class wfPayloadHomeClass;
  private static RuntimeMethodDescriptor descGetIsIdenticalKey;
  private static RuntimeMethodDescriptor descGetHomeHandle;
  private static RuntimeMethodDescriptor descGetEJBMetaData;
  private static RuntimeMethodDescriptor descFindByProcessId;
  private static RuntimeMethodDescriptor descFindByPrimaryKey;
  /**
   * Set only after all sixteen descriptors are built, so a failure part way through leaves it
   * false and the next construction starts over.
   */
  private static boolean initialized;
  
  /**
   * The order matters: remoteRef must be read from the StubInfo before any call, and
   * ensureInitialized must finish before a method can use the static descriptors.
   */
  public WfPayload_eok95k_HomeImpl_1033_WLStub(StubInfo paramStubInfo)
  {
    super(paramStubInfo);
    this.stubinfo = paramStubInfo;
    this.remoteRef = this.stubinfo.getRemoteRef();
    ensureInitialized(this.stubinfo);
  }
  
  /**
   * Exposes the StubInfo given at construction, which also supplies the remote reference and the
   * per-method timeouts.
   */
  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }
  
  /**
   * Runs under the class lock, so concurrent constructions cannot build the descriptors twice or
   * see a half-filled set; every construction takes the lock briefly even after setup.
   */
  private static synchronized void ensureInitialized(StubInfo paramStubInfo)
  {
    // Later instances reuse the descriptors built from the first StubInfo seen, including that
    // StubInfo's timeouts and object ID, without reading their own.
    if (initialized) {
      return;
    }
    // The code relies on this array having at least sixteen entries in the order the descriptors
    // below assume; a shorter array would throw ArrayIndexOutOfBoundsException here.
    methods = Utilities.getRemoteRMIMethods(paramStubInfo.getInterfaces());
    
    // Each descriptor binds a Method to the home interface class, the timeout StubInfo reports for
    // that Method, and the remote object ID. For example, index 0 yields descAllocateEJBObject,
    // used by the no-argument allocateEJBObject.
    descAllocateEJBObject = new MethodDescriptor(methods[0], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[0]), paramStubInfo.getRemoteRef().getObjectID());
    

    // Index 1 backs the one-argument allocateEJBObject; the ternary loads the interface class only
    // if an earlier line has not already cached it.
    descAllocateEJBObjectWithKey = new MethodDescriptor(methods[1], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[1]), paramStubInfo.getRemoteRef().getObjectID());
    

    // Indexes 2 and 3 back the two create overloads, without and with the boolean flag.
    descCreate = new MethodDescriptor(methods[2], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[2]), paramStubInfo.getRemoteRef().getObjectID());
    

    descCreateWithFlag = new MethodDescriptor(methods[3], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[3]), paramStubInfo.getRemoteRef().getObjectID());
    

    // Indexes 4 to 6 back the prepared query and the two executeQuery overloads.
    descExecutePreparedQuery = new MethodDescriptor(methods[4], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[4]), paramStubInfo.getRemoteRef().getObjectID());
    

    descExecuteQuery = new MethodDescriptor(methods[5], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[5]), paramStubInfo.getRemoteRef().getObjectID());
    

    descExecuteQueryWithFlag = new MethodDescriptor(methods[6], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[6]), paramStubInfo.getRemoteRef().getObjectID());
    

    // Indexes 7 and 8 back the two finders, by primary key and by process id.
    descFindByPrimaryKey = new MethodDescriptor(methods[7], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[7]), paramStubInfo.getRemoteRef().getObjectID());
    

    descFindByProcessId = new MethodDescriptor(methods[8], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[8]), paramStubInfo.getRemoteRef().getObjectID());
    

    // Indexes 9 to 11 back the three getters that take no arguments.
    descGetEJBMetaData = new MethodDescriptor(methods[9], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[9]), paramStubInfo.getRemoteRef().getObjectID());
    

    descGetHomeHandle = new MethodDescriptor(methods[10], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[10]), paramStubInfo.getRemoteRef().getObjectID());
    

    descGetIsIdenticalKey = new MethodDescriptor(methods[11], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[11]), paramStubInfo.getRemoteRef().getObjectID());
    

    // Indexes 12 and 13 back remove by key and remove by handle.
    descRemoveKey = new MethodDescriptor(methods[12], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[12]), paramStubInfo.getRemoteRef().getObjectID());
    

    descRemoveHandle = new MethodDescriptor(methods[13], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[13]), paramStubInfo.getRemoteRef().getObjectID());
    

    // Indexes 14 and 15 back undeploy and usesBeanManagedTx, the last two entries the code
    // expects.
    descUndeploy = new MethodDescriptor(methods[14], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[14]), paramStubInfo.getRemoteRef().getObjectID());
    

    descUsesBeanManagedTx = new MethodDescriptor(methods[15], wfPayloadHomeClass == null ? (wfPayloadHomeClass = loadClass("com.garderen.cms.client.ejb.WfPayloadHome")) : wfPayloadHomeClass, false, true, false, false, paramStubInfo.getTimeOut(methods[15]), paramStubInfo.getRemoteRef().getObjectID());
    

    // Setting the flag last means any exception above leaves it false, so no instance can run with
    // some descriptors still null.
    initialized = true;
  }
  
  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, which lets
   * ensureInitialized and the constructor avoid declaring it; the error keeps only the message,
   * not the cause.
   */
  static Class loadClass(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
  
  /**
   * Asks the remote home for an EJBObject without a key; the result is cast, so a reply of another
   * type fails with ClassCastException, which the RuntimeException clause passes through
   * unchanged.
   */
  public final EJBObject allocateEJBObject()
    throws RemoteException
  {
    try
    {
      // An empty array, not null, is passed for methods with no parameters, matching the zero
      // arguments the Method declares.
      Object[] arrayOfObject = new Object[0];
      // The Method at index 0 must be the one the descriptor was built from; the two are passed
      // together on each call.
      return (EJBObject)this.remoteRef.invoke(null, descAllocateEJBObject, arrayOfObject, methods[0]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      // Reached only for checked exceptions the method does not declare; wrapping them in an
      // unchecked RemoteRuntimeException keeps the throws clause valid while keeping the original
      // as the cause.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Same as the no-argument form, but sends paramObject as the single argument, null included,
   * without checking it here.
   */
  public final EJBObject allocateEJBObject(Object paramObject)
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObject;
      return (EJBObject)this.remoteRef.invoke(null, descAllocateEJBObjectWithKey, arrayOfObject, methods[1]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Creates a payload entity on the server from the bundle. CreateException and CMSException are
   * caught and rethrown so callers see the server's own checked exception rather than a wrapped
   * one.
   */
  public final WfPayload create(WfPayloadBundle paramWfPayloadBundle)
    throws CreateException, CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramWfPayloadBundle;
      // The cast to WfPayload assumes the server returns the remote interface of the new entity.
      return (WfPayload)this.remoteRef.invoke(null, descCreate, arrayOfObject, methods[2]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CreateException localCreateException)
    {
      throw localCreateException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Like create(WfPayloadBundle), but sends the flag as a second argument; the two overloads use
   * different descriptors and Method entries, 2 and 3.
   */
  public final WfPayload create(WfPayloadBundle paramWfPayloadBundle, boolean paramBoolean)
    throws CreateException, CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramWfPayloadBundle;
      // Primitive arguments are boxed because the invoke call takes an Object array; for example,
      // false travels as a Boolean holding false.
      arrayOfObject[1] = new Boolean(paramBoolean);
      return (WfPayload)this.remoteRef.invoke(null, descCreateWithFlag, arrayOfObject, methods[3]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CreateException localCreateException)
    {
      throw localCreateException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Sends a query string, a PreparedQuery, two maps and a flag in that order; the server reads
   * them by position, so the array order must match the Method's parameter order.
   */
  public final Object executePreparedQuery(String paramString, PreparedQuery paramPreparedQuery, Map paramMap1, Map paramMap2, boolean paramBoolean)
    throws RemoteException, FinderException
  {
    try
    {
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = paramString;
      arrayOfObject[1] = paramPreparedQuery;
      arrayOfObject[2] = paramMap1;
      arrayOfObject[3] = paramMap2;
      // Only the boolean needs boxing; the maps and query object go into the array as they are.
      arrayOfObject[4] = new Boolean(paramBoolean);
      // The result is returned as Object without a cast, so the caller decides what type the query
      // produced.
      return this.remoteRef.invoke(null, descExecutePreparedQuery, arrayOfObject, methods[4]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (FinderException localFinderException)
    {
      throw localFinderException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Three-argument query form using index 5; FinderException from the server reaches the caller
   * unwrapped.
   */
  public final Object executeQuery(String paramString, WLQueryProperties paramWLQueryProperties, boolean paramBoolean)
    throws RemoteException, FinderException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramString;
      arrayOfObject[1] = paramWLQueryProperties;
      arrayOfObject[2] = new Boolean(paramBoolean);
      return this.remoteRef.invoke(null, descExecuteQuery, arrayOfObject, methods[5]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (FinderException localFinderException)
    {
      throw localFinderException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Four-argument query form using index 6, with both flags boxed; it differs from the
   * three-argument form only by the extra boolean.
   */
  public final Object executeQuery(String paramString, WLQueryProperties paramWLQueryProperties, boolean paramBoolean1, boolean paramBoolean2)
    throws RemoteException, FinderException
  {
    try
    {
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = paramString;
      arrayOfObject[1] = paramWLQueryProperties;
      arrayOfObject[2] = new Boolean(paramBoolean1);
      arrayOfObject[3] = new Boolean(paramBoolean2);
      return this.remoteRef.invoke(null, descExecuteQueryWithFlag, arrayOfObject, methods[6]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (FinderException localFinderException)
    {
      throw localFinderException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Looks up one payload by its ObjectId; a missing entity surfaces as the FinderException or
   * CMSException the server throws, rethrown as is.
   */
  public final WfPayload findByPrimaryKey(ObjectId paramObjectId)
    throws FinderException, CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObjectId;
      return (WfPayload)this.remoteRef.invoke(null, descFindByPrimaryKey, arrayOfObject, methods[7]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (FinderException localFinderException)
    {
      throw localFinderException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Looks up the payload tied to a workflow process id, through index 8 and the same exception
   * sorting as findByPrimaryKey.
   */
  public final WfPayload findByProcessId(WfId paramWfId)
    throws FinderException, CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramWfId;
      return (WfPayload)this.remoteRef.invoke(null, descFindByProcessId, arrayOfObject, methods[8]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (FinderException localFinderException)
    {
      throw localFinderException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Fetches the bean's EJBMetaData from the server on each call; nothing is cached in the stub.
   */
  public final EJBMetaData getEJBMetaData()
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (EJBMetaData)this.remoteRef.invoke(null, descGetEJBMetaData, arrayOfObject, methods[9]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Returns a HomeHandle from the server, again fetched per call.
   */
  public final HomeHandle getHomeHandle()
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (HomeHandle)this.remoteRef.invoke(null, descGetHomeHandle, arrayOfObject, methods[10]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Returns the string the server sends back for this key, cast to String.
   */
  public final String getIsIdenticalKey()
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (String)this.remoteRef.invoke(null, descGetIsIdenticalKey, arrayOfObject, methods[11]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Removes by primary key. Overloads are chosen by the argument's static type, so a variable
   * declared as Handle goes to remove(Handle) even though a Handle is also an Object.
   */
  public final void remove(Object paramObject)
    throws RemoteException, RemoveException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObject;
      this.remoteRef.invoke(null, descRemoveKey, arrayOfObject, methods[12]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (RemoveException localRemoveException)
    {
      throw localRemoveException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Removes by EJB handle through descriptor index 13; RemoveException is rethrown unwrapped.
   */
  public final void remove(Handle paramHandle)
    throws RemoteException, RemoveException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramHandle;
      this.remoteRef.invoke(null, descRemoveHandle, arrayOfObject, methods[13]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (RemoveException localRemoveException)
    {
      throw localRemoveException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Sends the undeploy request with no arguments and ignores the reply, so success shows only as
   * the absence of an exception.
   */
  public final void undeploy()
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      this.remoteRef.invoke(null, descUndeploy, arrayOfObject, methods[14]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Asks the server whether the bean manages its own transactions.
   */
  public final boolean usesBeanManagedTx()
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      // The reply arrives as an Object and is cast to Boolean then unboxed; for example,
      // Boolean.TRUE from the server becomes true here.
      return ((Boolean)this.remoteRef.invoke(null, descUsesBeanManagedTx, arrayOfObject, methods[15])).booleanValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
}
