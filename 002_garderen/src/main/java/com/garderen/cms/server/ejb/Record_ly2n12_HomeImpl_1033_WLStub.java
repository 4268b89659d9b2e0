/*
 * Client-side WebLogic RMI proxy for the RecordHome EJB home: each public method packs its
 * arguments into an Object array and forwards them through the RemoteReference taken from the
 * StubInfo, together with a per-method descriptor and the matching reflected Method. The
 * descriptors and the Method array are static and are built once, under the class lock, by the
 * first constructor call; every later instance reuses them. Results are cast to each method's
 * declared return type. Errors, runtime exceptions and each method's declared checked exceptions
 * reach the caller unchanged, while any other Throwable is wrapped in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.ejb.Record;
import com.garderen.cms.client.ejb.RecordHome;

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
 * Implements RecordHome together with the EJBHome, QueryHandler and RemoteHome contracts, so one
 * proxy object answers the application's create, finder and remove calls as well as the WebLogic
 * query, allocation and undeploy calls; StubInfoIntf lets callers recover the StubInfo this proxy
 * was built from.
 */
public final class Record_ly2n12_HomeImpl_1033_WLStub extends Stub implements StubInfoIntf, RecordHome, EJBHome, QueryHandler, RemoteHome {
  /**
   * Fetched from stubinfo in the constructor and never reassigned; every remote call in this class
   * goes through its invoke method.
   */
  private final RemoteReference remoteRef;

  /**
   * Kept so getStubInfo can return it; the constructor also reads remoteRef from it and hands it
   * to ensureInitialized.
   */
  private final StubInfo stubinfo;

  /**
   * Each static descriptor is assigned once in ensureInitialized and is tied to one fixed index
   * into methods; a public method must pass that same index to invoke, for example
   * findByPrimaryKey pairs findByPrimaryKeyDescriptor with methods[8].
   */
  private static RuntimeMethodDescriptor  getIsIdenticalKeyDescriptor;

  private static RuntimeMethodDescriptor  findByPrimaryKeyDescriptor;

  private static RuntimeMethodDescriptor  createBundleDescriptor;

  private static RuntimeMethodDescriptor  findByProjectPathDescriptor;

  /**
   * Index 1, used by allocateEJBObject(Object); the no-argument overload uses
   * allocateEJBObjectDescriptor at index 0.
   */
  private static RuntimeMethodDescriptor  allocateEJBObjectOneArgDescriptor;

  private static RuntimeMethodDescriptor  getHomeHandleDescriptor;

  /**
   * Index 4, used by the two-argument create(RecordBundle, boolean), despite the similar name of
   * the field below.
   */
  private static RuntimeMethodDescriptor  createBundleFlagDescriptor;

  /**
   * Index 3, used by the three-argument create that also takes RecordBundleFlags.
   */
  private static RuntimeMethodDescriptor  createBundleFlagsDescriptor;

  private static RuntimeMethodDescriptor  getEJBMetaDataDescriptor;

  /**
   * Index 7, used by the four-argument executeQuery with two booleans; the three-argument overload
   * uses executeQueryDescriptor at index 6.
   */
  private static RuntimeMethodDescriptor  executeQueryTwoFlagsDescriptor;

  private static RuntimeMethodDescriptor  usesBeanManagedTxDescriptor;

  private static RuntimeMethodDescriptor  executeQueryDescriptor;

  private static RuntimeMethodDescriptor  allocateEJBObjectDescriptor;

  private static RuntimeMethodDescriptor  undeployDescriptor;

  private static RuntimeMethodDescriptor  executePreparedQueryDescriptor;

  /**
   * Index 13, used by remove(Object); remove(Handle) uses removeHandleDescriptor at index 14.
   */
  private static RuntimeMethodDescriptor  removeObjectDescriptor;

  private static RuntimeMethodDescriptor  removeHandleDescriptor;

  /**
   * Read and written only inside the synchronized ensureInitialized, so the descriptors are built
   * once per loaded class; once true it is never reset.
   */
  private static boolean  initialized;

  /**
   * Filled from Utilities.getRemoteRMIMethods and indexed with the hard-coded positions 0 to 16,
   * so it must hold at least 17 entries in the order the descriptors assume, or initialization
   * fails with ArrayIndexOutOfBoundsException.
   */
  private static Method[] methods;

  /**
   * Starts null; the first descriptor built loads it through classForName, and the other sixteen
   * reuse the cached value.
   */
  private static Class    recordHomeClass;

  public Record_ly2n12_HomeImpl_1033_WLStub(StubInfo stubinfo)
  {
    // Must run before the fields are set, as the language requires; the order below then stores
    // stubinfo, reads remoteRef from it, and only then builds the shared descriptors, so they
    // exist before any method on this instance can run.
    super(stubinfo);
    this.stubinfo = stubinfo;
    this.remoteRef = this.stubinfo.getRemoteRef();
    // Because ensureInitialized returns at once after its first run, the timeouts and object ID
    // stored in the descriptors come from the first StubInfo ever passed in, not necessarily this
    // one.
    ensureInitialized(this.stubinfo);
  }

  public StubInfo getStubInfo() { return stubinfo;
  }

  // Resolves the remote methods once and builds one descriptor per method, indexed as in the interface order.
  private static synchronized void ensureInitialized(StubInfo stubinfo)
  {
    // A later constructor call finds the flag set and skips all the work, reusing the descriptors
    // already built.
    if (initialized) {
      return;
    }
    // The interface list comes from the StubInfo of whichever instance triggers initialization.
    methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
    // Every descriptor gets the same RecordHome class, the same four boolean flags and the same
    // object ID from the remote reference; only the Method and its timeout from
    // stubinfo.getTimeOut differ from one to the next.
    allocateEJBObjectDescriptor = new MethodDescriptor(methods[0], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[0]), stubinfo.getRemoteRef().getObjectID());

    allocateEJBObjectOneArgDescriptor = new MethodDescriptor(methods[1], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[1]), stubinfo.getRemoteRef().getObjectID());

    createBundleDescriptor = new MethodDescriptor(methods[2], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[2]), stubinfo.getRemoteRef().getObjectID());

    createBundleFlagsDescriptor = new MethodDescriptor(methods[3], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[3]), stubinfo.getRemoteRef().getObjectID());

    createBundleFlagDescriptor = new MethodDescriptor(methods[4], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[4]), stubinfo.getRemoteRef().getObjectID());

    executePreparedQueryDescriptor = new MethodDescriptor(methods[5], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[5]), stubinfo.getRemoteRef().getObjectID());

    executeQueryDescriptor = new MethodDescriptor(methods[6], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[6]), stubinfo.getRemoteRef().getObjectID());

    executeQueryTwoFlagsDescriptor = new MethodDescriptor(methods[7], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[7]), stubinfo.getRemoteRef().getObjectID());

    findByPrimaryKeyDescriptor = new MethodDescriptor(methods[8], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[8]), stubinfo.getRemoteRef().getObjectID());

    findByProjectPathDescriptor = new MethodDescriptor(methods[9], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[9]), stubinfo.getRemoteRef().getObjectID());

    getEJBMetaDataDescriptor = new MethodDescriptor(methods[10], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[10]), stubinfo.getRemoteRef().getObjectID());

    getHomeHandleDescriptor = new MethodDescriptor(methods[11], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[11]), stubinfo.getRemoteRef().getObjectID());

    getIsIdenticalKeyDescriptor = new MethodDescriptor(methods[12], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[12]), stubinfo.getRemoteRef().getObjectID());

    removeObjectDescriptor = new MethodDescriptor(methods[13], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[13]), stubinfo.getRemoteRef().getObjectID());

    removeHandleDescriptor = new MethodDescriptor(methods[14], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[14]), stubinfo.getRemoteRef().getObjectID());

    undeployDescriptor = new MethodDescriptor(methods[15], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[15]), stubinfo.getRemoteRef().getObjectID());

    usesBeanManagedTxDescriptor = new MethodDescriptor(methods[16], recordHomeClass == null ? (recordHomeClass = classForName("com.garderen.cms.client.ejb.RecordHome")) : recordHomeClass, false, true, false, false, stubinfo.getTimeOut(methods[16]), stubinfo.getRemoteRef().getObjectID());

    // Set only after all seventeen descriptors exist, so if a class lookup or array index fails
    // partway the flag stays false, the exception leaves the constructor, and the next
    // construction retries from the start.
    initialized = true;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the lookup
   * can sit inside the ternary expressions in ensureInitialized without a throws clause; only the
   * message text is carried over, not the original exception as a cause.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Sends a zero-length argument array rather than null; a result that is not an EJBObject fails
   * the cast with ClassCastException, which the RuntimeException clause rethrows unchanged.
   */
  public final EJBObject allocateEJBObject() throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      EJBObject ejbObject = (EJBObject)this.remoteRef.invoke(null, allocateEJBObjectDescriptor, args, methods[0]);
      return ejbObject;
    }
    catch (Error error)
    {
      // Error and RuntimeException are caught first so they pass through as they are instead of
      // falling into the Throwable clause; RemoteException is declared and rethrown; any other
      // Throwable, such as an undeclared checked exception, is wrapped with its original attached
      // as the cause.
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * The key is placed into the array as given, including null; no check is made on this side.
   */
  public final EJBObject allocateEJBObject(Object primaryKey) throws RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = primaryKey;

      EJBObject ejbObject = (EJBObject)this.remoteRef.invoke(null, allocateEJBObjectOneArgDescriptor, args, methods[1]);
      return ejbObject;
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Uses index 2 and returns the remote result cast to Record.
   */
  public final Record create(RecordBundle bundle) throws CreateException, CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = bundle;

      Record record = (Record)this.remoteRef.invoke(null, createBundleDescriptor, args, methods[2]);
      return record;
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      // CreateException and CMSException are declared by create, so they are rethrown before the
      // RemoteException clause and reach the caller unwrapped.
      throw runtimeException; } catch (CreateException createException) {
      throw createException; } catch (CMSException cmsException) {
      throw cmsException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Uses index 3; the argument positions must follow the parameter order of methods[3]: bundle,
   * then flags, then the boolean.
   */
  public final Record create(RecordBundle bundle, RecordBundleFlags flags, boolean flag) throws CreateException, CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];

      args[0] = bundle;
      args[1] = flags;
      // The primitive is boxed because the argument array holds only objects; new Boolean
      // allocates a fresh wrapper on every call.
      args[2] = new Boolean(flag);

      Record record = (Record)this.remoteRef.invoke(null, createBundleFlagsDescriptor, args, methods[3]);
      return record;
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (CreateException createException) {
      throw createException; } catch (CMSException cmsException) {
      throw cmsException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Uses index 4 through createBundleFlagDescriptor, with the boolean boxed into the second slot.
   */
  public final Record create(RecordBundle bundle, boolean flag) throws CreateException, CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];

      args[0] = bundle;
      args[1] = new Boolean(flag);

      Record record = (Record)this.remoteRef.invoke(null, createBundleFlagDescriptor, args, methods[4]);
      return record;
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (CreateException createException) {
      throw createException; } catch (CMSException cmsException) {
      throw cmsException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Five arguments in declared order are sent with index 5; both maps and the prepared query go
   * into the array as the caller passed them.
   */
  public final Object executePreparedQuery(String queryName, PreparedQuery query, Map firstMap, Map secondMap, boolean flag) throws RemoteException, FinderException
  {
    try
    {
      Object[] args = new Object[5];

      args[0] = queryName;
      args[1] = query;
      args[2] = firstMap;
      args[3] = secondMap;
      args[4] = new Boolean(flag);

      // The result is returned as a plain Object with no cast, so the caller must know its actual
      // type.
      Object result = this.remoteRef.invoke(null, executePreparedQueryDescriptor, args, methods[5]);
      return result;
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (RemoteException remoteException) {
      // FinderException is declared here, so it reaches the caller unwrapped instead of becoming a
      // RemoteRuntimeException.
      throw remoteException; } catch (FinderException finderException) {
      throw finderException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Uses index 6; the single boolean is boxed into the third slot.
   */
  public final Object executeQuery(String query, WLQueryProperties properties, boolean flag) throws RemoteException, FinderException
  {
    try
    {
      Object[] args = new Object[3];

      args[0] = query;
      args[1] = properties;
      args[2] = new Boolean(flag);

      Object result = this.remoteRef.invoke(null, executeQueryDescriptor, args, methods[6]);
      return result;
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (FinderException finderException) {
      throw finderException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Uses index 7; each flag is boxed separately, first into slot 2 and then into slot 3, matching
   * the parameter order.
   */
  public final Object executeQuery(String query, WLQueryProperties properties, boolean firstFlag, boolean secondFlag) throws RemoteException, FinderException
  {
    try
    {
      Object[] args = new Object[4];

      args[0] = query;
      args[1] = properties;
      args[2] = new Boolean(firstFlag);
      args[3] = new Boolean(secondFlag);

      Object result = this.remoteRef.invoke(null, executeQueryTwoFlagsDescriptor, args, methods[7]);
      return result;
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (FinderException finderException) {
      throw finderException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Uses index 8 and casts the result to Record; FinderException and CMSException are both
   * rethrown as declared.
   */
  public final Record findByPrimaryKey(ObjectId id) throws FinderException, CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = id;

      Record record = (Record)this.remoteRef.invoke(null, findByPrimaryKeyDescriptor, args, methods[8]);
      return record;
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (FinderException finderException) {
      throw finderException; } catch (CMSException cmsException) {
      throw cmsException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Uses index 9; the path string is sent unchanged, so null or empty values are left to the
   * remote side.
   */
  public final Record findByProjectPath(String projectPath) throws FinderException, CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = projectPath;

      Record record = (Record)this.remoteRef.invoke(null, findByProjectPathDescriptor, args, methods[9]);
      return record;
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (FinderException finderException) {
      throw finderException; } catch (CMSException cmsException) {
      throw cmsException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Uses index 10 with an empty argument array and casts the reply to EJBMetaData.
   */
  public final EJBMetaData getEJBMetaData() throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      EJBMetaData metaData = (EJBMetaData)this.remoteRef.invoke(null, getEJBMetaDataDescriptor, args, methods[10]);
      return metaData;
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Uses index 11 and casts the reply to HomeHandle.
   */
  public final HomeHandle getHomeHandle() throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      HomeHandle homeHandle = (HomeHandle)this.remoteRef.invoke(null, getHomeHandleDescriptor, args, methods[11]);
      return homeHandle;
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Uses index 12 and casts the reply to String; a null reply passes through as null.
   */
  public final String getIsIdenticalKey() throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      String key = (String)this.remoteRef.invoke(null, getIsIdenticalKeyDescriptor, args, methods[12]);
      return key;
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Uses index 13; the method is void, so whatever invoke returns is discarded.
   */
  public final void remove(Object primaryKey) throws RemoteException, RemoveException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = primaryKey;

      this.remoteRef.invoke(null, removeObjectDescriptor, args, methods[13]);
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (RemoveException removeException) {
      throw removeException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Uses index 14; overload resolution by static type decides whether a call lands here or in
   * remove(Object).
   */
  public final void remove(Handle handle) throws RemoteException, RemoveException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = handle;

      this.remoteRef.invoke(null, removeHandleDescriptor, args, methods[14]);
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (RemoveException removeException) {
      throw removeException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  /**
   * Uses index 15 with no arguments; only RemoteException is declared, so any other checked
   * exception is wrapped.
   */
  public final void undeploy() throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      this.remoteRef.invoke(null, undeployDescriptor, args, methods[15]);
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }

  public final boolean usesBeanManagedTx() throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      // Uses index 16; the reply is unboxed, so a null reply raises NullPointerException, which
      // the RuntimeException clause rethrows rather than wraps.
      boolean beanManaged = ((Boolean)this.remoteRef.invoke(null, usesBeanManagedTxDescriptor, args, methods[16])).booleanValue();
      return beanManaged;
    }
    catch (Error error)
    {
      throw error; } catch (RuntimeException runtimeException) {
      throw runtimeException; } catch (RemoteException remoteException) {
      throw remoteException; } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable); }
  }
}
