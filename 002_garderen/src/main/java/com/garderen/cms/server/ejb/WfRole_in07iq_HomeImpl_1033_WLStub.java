/*
 * Client-side proxy for a remote role home that sends every home call through a shared remote
 * reference instead of running it locally. The constructor takes the remote reference from the
 * supplied StubInfo and then runs a one-time static setup. That setup looks up the ordered list of
 * remote methods and builds one call descriptor per slot, from index 0 to index 12. Each public
 * method packs its arguments into an Object array and invokes the reference with its matching
 * descriptor and Method. It rethrows errors, runtime exceptions and the method's declared checked
 * exceptions unchanged, and wraps any other throwable in a RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfRoleHome;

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

/**
 * Being final, the class cannot be subclassed, and every interface method below is final too, so
 * call routing cannot be overridden.
 */
public final class WfRole_in07iq_HomeImpl_1033_WLStub extends Stub
  implements StubInfoIntf, WfRoleHome, EJBHome, QueryHandler, RemoteHome
{
  /**
   * The descriptor fields are static and shared by all instances once ensureInitialized has run;
   * each one pairs with one fixed index into methods.
   */
  private static RuntimeMethodDescriptor allocateDescriptor;
  private static RuntimeMethodDescriptor allocateWithKeyDescriptor;
  /**
   * Guards ensureInitialized so the descriptors are built once per class load; it is read and
   * written only inside that synchronized method.
   */
  private static boolean initialized = false;
  private static RuntimeMethodDescriptor executeQueryDescriptor3;
  private static RuntimeMethodDescriptor executePreparedQueryDescriptor;
  private static RuntimeMethodDescriptor executeQueryDescriptor4;
  private static RuntimeMethodDescriptor findByPrimaryKeyDescriptor;
  private static RuntimeMethodDescriptor getEJBMetaDataDescriptor;
  private static RuntimeMethodDescriptor getHomeHandleDescriptor;
  private static RuntimeMethodDescriptor getIsIdenticalKeyDescriptor;
  private static RuntimeMethodDescriptor removeByKeyDescriptor;
  private static RuntimeMethodDescriptor removeByHandleDescriptor;
  private static RuntimeMethodDescriptor undeployDescriptor;
  private static RuntimeMethodDescriptor usesBeanManagedTxDescriptor;
  /**
   * Target of every invoke call below; it is taken from stubinfo in the constructor and never
   * replaced.
   */
  private final RemoteReference remoteRef;
  private final StubInfo stubinfo;
  /**
   * Remote methods in the order the descriptors expect; index k must be the method whose
   * descriptor is built from methods[k], or calls would be sent under the wrong signature.
   */
  private static Method[] methods;
  /**
   * Lazily filled cache of the loaded WfRoleHome class, shared by all thirteen descriptor
   * constructions so the lookup by name runs at most once while the cache is set.
   */
  private static Class class$com$vignette$cms$client$ejb$WfRoleHome;

  /**
   * The StubInfo must supply a remote reference and the interfaces list, because both are read
   * here and again during static setup.
   */
  public WfRole_in07iq_HomeImpl_1033_WLStub(StubInfo paramStubInfo)
  {
    super(paramStubInfo);
    this.stubinfo = paramStubInfo;
    this.remoteRef = this.stubinfo.getRemoteRef();
    // Called on every construction, but only the first call does work; later stubs reuse the
    // descriptors built with the first StubInfo's timeouts and object ID.
    ensureInitialized(this.stubinfo);
  }

  public StubInfo getStubInfo() {
    return this.stubinfo;
  }

  /**
   * Static and synchronized, so two stubs built at the same time cannot both fill the descriptor
   * fields halfway.
   */
  private static synchronized void ensureInitialized(StubInfo paramStubInfo) {
    // An early return keeps an existing descriptor set untouched, even when a later StubInfo
    // reports different timeouts.
    if (initialized) return;

    // The rest of this method reads methods[0] through methods[12], so the list must hold at least
    // 13 entries, or an ArrayIndexOutOfBoundsException ends setup with initialized still false.
    methods = Utilities.getRemoteRMIMethods(paramStubInfo.getInterfaces());

    // Each descriptor gets the method at its slot, the WfRoleHome class (loaded here on first
    // use), four fixed flags, that method's timeout and the remote object's ID; the same pattern
    // repeats for every slot below.
    allocateDescriptor = new MethodDescriptor(methods[0], 
      class$com$vignette$cms$client$ejb$WfRoleHome == null ? (class$com$vignette$cms$client$ejb$WfRoleHome = 
      class$("com.garderen.cms.client.ejb.WfRoleHome")) : class$com$vignette$cms$client$ejb$WfRoleHome, false, 
      true, false, false, paramStubInfo.getTimeOut(methods[0]), paramStubInfo.getRemoteRef()
      .getObjectID());

    allocateWithKeyDescriptor = new MethodDescriptor(methods[1], 
      class$com$vignette$cms$client$ejb$WfRoleHome == null ? (class$com$vignette$cms$client$ejb$WfRoleHome = 
      class$("com.garderen.cms.client.ejb.WfRoleHome")) : class$com$vignette$cms$client$ejb$WfRoleHome, false, 
      true, false, false, paramStubInfo.getTimeOut(methods[1]), paramStubInfo.getRemoteRef()
      .getObjectID());

    executePreparedQueryDescriptor = new MethodDescriptor(methods[2], 
      class$com$vignette$cms$client$ejb$WfRoleHome == null ? (class$com$vignette$cms$client$ejb$WfRoleHome = 
      class$("com.garderen.cms.client.ejb.WfRoleHome")) : class$com$vignette$cms$client$ejb$WfRoleHome, false, 
      true, false, false, paramStubInfo.getTimeOut(methods[2]), paramStubInfo.getRemoteRef()
      .getObjectID());

    executeQueryDescriptor3 = new MethodDescriptor(methods[3], 
      class$com$vignette$cms$client$ejb$WfRoleHome == null ? (class$com$vignette$cms$client$ejb$WfRoleHome = 
      class$("com.garderen.cms.client.ejb.WfRoleHome")) : class$com$vignette$cms$client$ejb$WfRoleHome, false, 
      true, false, false, paramStubInfo.getTimeOut(methods[3]), paramStubInfo.getRemoteRef()
      .getObjectID());

    executeQueryDescriptor4 = new MethodDescriptor(methods[4], 
      class$com$vignette$cms$client$ejb$WfRoleHome == null ? (class$com$vignette$cms$client$ejb$WfRoleHome = 
      class$("com.garderen.cms.client.ejb.WfRoleHome")) : class$com$vignette$cms$client$ejb$WfRoleHome, false, 
      true, false, false, paramStubInfo.getTimeOut(methods[4]), paramStubInfo.getRemoteRef()
      .getObjectID());

    findByPrimaryKeyDescriptor = new MethodDescriptor(methods[5], 
      class$com$vignette$cms$client$ejb$WfRoleHome == null ? (class$com$vignette$cms$client$ejb$WfRoleHome = 
      class$("com.garderen.cms.client.ejb.WfRoleHome")) : class$com$vignette$cms$client$ejb$WfRoleHome, false, 
      true, false, false, paramStubInfo.getTimeOut(methods[5]), paramStubInfo.getRemoteRef()
      .getObjectID());

    getEJBMetaDataDescriptor = new MethodDescriptor(methods[6], 
      class$com$vignette$cms$client$ejb$WfRoleHome == null ? (class$com$vignette$cms$client$ejb$WfRoleHome = 
      class$("com.garderen.cms.client.ejb.WfRoleHome")) : class$com$vignette$cms$client$ejb$WfRoleHome, false, 
      true, false, false, paramStubInfo.getTimeOut(methods[6]), paramStubInfo.getRemoteRef()
      .getObjectID());

    getHomeHandleDescriptor = new MethodDescriptor(methods[7], 
      class$com$vignette$cms$client$ejb$WfRoleHome == null ? (class$com$vignette$cms$client$ejb$WfRoleHome = 
      class$("com.garderen.cms.client.ejb.WfRoleHome")) : class$com$vignette$cms$client$ejb$WfRoleHome, false, 
      true, false, false, paramStubInfo.getTimeOut(methods[7]), paramStubInfo.getRemoteRef()
      .getObjectID());

    getIsIdenticalKeyDescriptor = new MethodDescriptor(methods[8], 
      class$com$vignette$cms$client$ejb$WfRoleHome == null ? (class$com$vignette$cms$client$ejb$WfRoleHome = 
      class$("com.garderen.cms.client.ejb.WfRoleHome")) : class$com$vignette$cms$client$ejb$WfRoleHome, false, 
      true, false, false, paramStubInfo.getTimeOut(methods[8]), paramStubInfo.getRemoteRef()
      .getObjectID());

    removeByKeyDescriptor = new MethodDescriptor(methods[9], 
      class$com$vignette$cms$client$ejb$WfRoleHome == null ? (class$com$vignette$cms$client$ejb$WfRoleHome = 
      class$("com.garderen.cms.client.ejb.WfRoleHome")) : class$com$vignette$cms$client$ejb$WfRoleHome, false, 
      true, false, false, paramStubInfo.getTimeOut(methods[9]), paramStubInfo.getRemoteRef()
      .getObjectID());

    removeByHandleDescriptor = new MethodDescriptor(methods[10], 
      class$com$vignette$cms$client$ejb$WfRoleHome == null ? (class$com$vignette$cms$client$ejb$WfRoleHome = 
      class$("com.garderen.cms.client.ejb.WfRoleHome")) : class$com$vignette$cms$client$ejb$WfRoleHome, false, 
      true, false, false, paramStubInfo.getTimeOut(methods[10]), paramStubInfo.getRemoteRef()
      .getObjectID());

    undeployDescriptor = new MethodDescriptor(methods[11], 
      class$com$vignette$cms$client$ejb$WfRoleHome == null ? (class$com$vignette$cms$client$ejb$WfRoleHome = 
      class$("com.garderen.cms.client.ejb.WfRoleHome")) : class$com$vignette$cms$client$ejb$WfRoleHome, false, 
      true, false, false, paramStubInfo.getTimeOut(methods[11]), paramStubInfo.getRemoteRef()
      .getObjectID());

    usesBeanManagedTxDescriptor = new MethodDescriptor(methods[12], 
      class$com$vignette$cms$client$ejb$WfRoleHome == null ? (class$com$vignette$cms$client$ejb$WfRoleHome = 
      class$("com.garderen.cms.client.ejb.WfRoleHome")) : class$com$vignette$cms$client$ejb$WfRoleHome, false, 
      true, false, false, paramStubInfo.getTimeOut(methods[12]), paramStubInfo.getRemoteRef()
      .getObjectID());

    // This is set only after all thirteen descriptors exist, so a failure partway through leaves
    // it false and the next constructor call retries the whole setup.
    initialized = true;
  }

  /**
   * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
   * conditional expressions in ensureInitialized can call it without a try block; it keeps the
   * original message.
   */
  static Class class$(String paramString) {
    try {
      return Class.forName(paramString); } catch (ClassNotFoundException localClassNotFoundException) {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  /**
   * Uses slot 0 with no arguments and casts whatever the remote side returns to EJBObject.
   */
  public final EJBObject allocateEJBObject()
    throws RemoteException
  {
    // An empty array is still passed, because invoke always takes an argument array, even for
    // calls without parameters.
    Object[] arrayOfObject = new Object[0];
    try {
      return (EJBObject)this.remoteRef.invoke(null, allocateDescriptor, arrayOfObject, methods[0]); } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      // Only reached for a checked exception that the method does not declare; for example, an
      // IOException coming back from the call would arrive here wrapped with the message
      // "Unexpected Exception".
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Uses slot 1 and passes the single argument through unchanged, so a null key is sent as null.
   */
  public final EJBObject allocateEJBObject(Object paramObject)
    throws RemoteException
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    try {
      return (EJBObject)this.remoteRef.invoke(null, allocateWithKeyDescriptor, arrayOfObject, methods[1]); } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Uses slot 2, and the five arguments keep their parameter order in the array; FinderException
   * is rethrown as-is alongside RemoteException.
   */
  public final Object executePreparedQuery(String paramString, PreparedQuery paramPreparedQuery, Map paramMap1, Map paramMap2, boolean paramBoolean)
    throws RemoteException, FinderException
  {
    Object[] arrayOfObject = new Object[5];
    arrayOfObject[0] = paramString;
    arrayOfObject[1] = paramPreparedQuery;
    arrayOfObject[2] = paramMap1;
    arrayOfObject[3] = paramMap2;
    // The primitive flag is boxed, because the argument array holds only objects.
    arrayOfObject[4] = new Boolean(paramBoolean);
    try {
      return this.remoteRef.invoke(null, executePreparedQueryDescriptor, arrayOfObject, methods[2]); } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (FinderException localFinderException) {
      throw localFinderException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The three-argument overload uses slot 3, and its flag is boxed the same way.
   */
  public final Object executeQuery(String paramString, WLQueryProperties paramWLQueryProperties, boolean paramBoolean)
    throws RemoteException, FinderException
  {
    Object[] arrayOfObject = new Object[3];
    arrayOfObject[0] = paramString;
    arrayOfObject[1] = paramWLQueryProperties;
    arrayOfObject[2] = new Boolean(paramBoolean);
    try {
      return this.remoteRef.invoke(null, executeQueryDescriptor3, arrayOfObject, methods[3]); } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (FinderException localFinderException) {
      throw localFinderException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The four-argument overload uses slot 4; both flags are boxed in order, so swapping the two
   * array positions would swap their meaning on the remote side.
   */
  public final Object executeQuery(String paramString, WLQueryProperties paramWLQueryProperties, boolean paramBoolean1, boolean paramBoolean2)
    throws RemoteException, FinderException
  {
    Object[] arrayOfObject = new Object[4];
    arrayOfObject[0] = paramString;
    arrayOfObject[1] = paramWLQueryProperties;
    arrayOfObject[2] = new Boolean(paramBoolean1);
    arrayOfObject[3] = new Boolean(paramBoolean2);
    try {
      return this.remoteRef.invoke(null, executeQueryDescriptor4, arrayOfObject, methods[4]); } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (FinderException localFinderException) {
      throw localFinderException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Uses slot 5 with the WfId as the only argument and casts the reply to WfRole.
   */
  public final WfRole findByPrimaryKey(WfId paramWfId)
    throws FinderException, CMSException, RemoteException
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramWfId;
    try {
      return (WfRole)this.remoteRef.invoke(null, findByPrimaryKeyDescriptor, arrayOfObject, methods[5]); } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      // FinderException and CMSException are caught before the RemoteException clause, and each
      // declared type is rethrown as itself so callers can catch it directly.
      throw localRuntimeException; } catch (FinderException localFinderException) {
      throw localFinderException; } catch (CMSException localCMSException) {
      throw localCMSException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Uses slot 6 with no arguments and casts the reply to EJBMetaData.
   */
  public final EJBMetaData getEJBMetaData()
    throws RemoteException
  {
    Object[] arrayOfObject = new Object[0];
    try {
      return (EJBMetaData)this.remoteRef.invoke(null, getEJBMetaDataDescriptor, arrayOfObject, methods[6]); 
    }
    catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Uses slot 7 with no arguments and returns the reply as a HomeHandle.
   */
  public final HomeHandle getHomeHandle()
    throws RemoteException
  {
    Object[] arrayOfObject = new Object[0];
    try {
      return (HomeHandle)this.remoteRef.invoke(null, getHomeHandleDescriptor, arrayOfObject, methods[7]); } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Uses slot 8 with no arguments and casts the reply to String.
   */
  public final String getIsIdenticalKey()
    throws RemoteException
  {
    Object[] arrayOfObject = new Object[0];
    try {
      return (String)this.remoteRef.invoke(null, getIsIdenticalKeyDescriptor, arrayOfObject, methods[8]); 
    }
    catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Uses slot 9; the key goes as a plain Object and no value is returned, and RemoveException
   * passes through unchanged.
   */
  public final void remove(Object paramObject)
    throws RemoteException, RemoveException
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramObject;
    try {
      // The explicit return follows the void call so that control leaves at once when nothing was
      // thrown.
      this.remoteRef.invoke(null, removeByKeyDescriptor, arrayOfObject, methods[9]); return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (RemoveException localRemoveException) {
      throw localRemoveException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Uses slot 10; this overload is chosen over remove(Object) whenever the argument's static type
   * is Handle, so each overload reaches a different remote method.
   */
  public final void remove(Handle paramHandle)
    throws RemoteException, RemoveException
  {
    Object[] arrayOfObject = new Object[1];
    arrayOfObject[0] = paramHandle;
    try {
      this.remoteRef.invoke(null, removeByHandleDescriptor, arrayOfObject, methods[10]); return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (RemoveException localRemoveException) {
      throw localRemoveException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Uses slot 11 with no arguments and no result; only RemoteException is declared, so any other
   * checked exception is wrapped.
   */
  public final void undeploy()
    throws RemoteException
  {
    Object[] arrayOfObject = new Object[0];
    try {
      this.remoteRef.invoke(null, undeployDescriptor, arrayOfObject, methods[11]); return; } catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Uses slot 12 with no arguments; the reply has to be a Boolean.
   */
  public final boolean usesBeanManagedTx()
    throws RemoteException
  {
    Object[] arrayOfObject = new Object[0];
    try {
      // The reply is unboxed with booleanValue, so a null reply would throw NullPointerException,
      // and any other type would throw ClassCastException.
      return ((Boolean)this.remoteRef.invoke(null, usesBeanManagedTxDescriptor, arrayOfObject, methods[12])).booleanValue(); 
    }
    catch (Error localError) {
      throw localError; } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException; } catch (RemoteException localRemoteException) {
      throw localRemoteException; } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
}
