/*
 * Client-side WebLogic RMI stub for a WfRequester entity bean. Each interface method packs its
 * arguments into an Object array and forwards the call through the RemoteReference taken from the
 * StubInfo, together with a per-method descriptor and the matching reflected Method. The
 * descriptors and the Method array are static and are built once, by ensureInitialized, when the
 * first stub is constructed; every later stub of this class reuses them. Results come back as
 * Object and are cast to the declared return type. Declared exceptions pass through unchanged,
 * while any other checked Throwable is wrapped in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfRequester;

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

public final class WfRequester_kq63bs_EOImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, WfRequester, EJBObject, EntityEJBObjectIntf
{
  /**
   * Taken from the StubInfo in the constructor; every remote call in this class goes through it.
   */
  private final RemoteReference remoteRef;
  private final StubInfo stubinfo;
  /**
   * Static descriptors, one per remote method. Each is set by ensureInitialized and is paired with
   * the element of methods at the same index.
   */
  private static RuntimeMethodDescriptor removeDescriptor;
  private static RuntimeMethodDescriptor setPrimaryKeyDescriptor;
  private static RuntimeMethodDescriptor getNameDescriptor;
  private static RuntimeMethodDescriptor receiveEventDescriptor;
  private static RuntimeMethodDescriptor getPrimaryKeyDescriptor;
  private static RuntimeMethodDescriptor getProcessesDescriptor;
  private static RuntimeMethodDescriptor getHandleDescriptor;
  private static RuntimeMethodDescriptor isIdenticalDescriptor;
  private static RuntimeMethodDescriptor getEJBHomeDescriptor;
  /**
   * Guards ensureInitialized so the static descriptors are built once per loaded class rather than
   * once per stub.
   */
  private static boolean initialized = false;
  /**
   * Lazy cache for the WfRequester interface class, filled while the first descriptor is built in
   * ensureInitialized.
   */
  private static Class wfRequesterClass = null;
  /**
   * Remote methods in the order returned by Utilities.getRemoteRMIMethods. The skeleton's case
   * numbers follow the same order; for example, 2 is getName in both.
   */
  private static Method[] methods = null;
  
  public WfRequester_kq63bs_EOImpl_1033_WLStub(StubInfo paramStubInfo)
  {
    super(paramStubInfo);
    this.stubinfo = paramStubInfo;
    this.remoteRef = this.stubinfo.getRemoteRef();
    // Must run before any remote method, since each one reads a static descriptor and methods[i].
    // After the first stub the flag makes this call return at once.
    ensureInitialized(this.stubinfo);
  }
  
  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }
  
  /**
   * Synchronized so that two stubs constructed at the same time cannot both build the descriptors,
   * and neither can see initialized as true before every descriptor is assigned.
   */
  private static synchronized void ensureInitialized(StubInfo paramStubInfo)
  {
    if (initialized) {
      return;
    }
    // Indexes 0 to 8 are read below, so an array with fewer than nine methods would throw
    // ArrayIndexOutOfBoundsException here. Each descriptor also records the per-method timeout
    // from the StubInfo and the remote object's ID.
    methods = Utilities.getRemoteRMIMethods(paramStubInfo.getInterfaces());
    
    // The ternary loads the WfRequester class for the first descriptor and reuses the cached value
    // for the other eight.
    getEJBHomeDescriptor = new MethodDescriptor(methods[0], null == wfRequesterClass ? (wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester")) : wfRequesterClass, false, true, false, false, paramStubInfo.getTimeOut(methods[0]), paramStubInfo.getRemoteRef().getObjectID());
    
    getHandleDescriptor = new MethodDescriptor(methods[1], null == wfRequesterClass ? (wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester")) : wfRequesterClass, false, true, false, false, paramStubInfo.getTimeOut(methods[1]), paramStubInfo.getRemoteRef().getObjectID());
    
    getNameDescriptor = new MethodDescriptor(methods[2], null == wfRequesterClass ? (wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester")) : wfRequesterClass, false, true, false, false, paramStubInfo.getTimeOut(methods[2]), paramStubInfo.getRemoteRef().getObjectID());
    
    getPrimaryKeyDescriptor = new MethodDescriptor(methods[3], null == wfRequesterClass ? (wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester")) : wfRequesterClass, false, true, false, false, paramStubInfo.getTimeOut(methods[3]), paramStubInfo.getRemoteRef().getObjectID());
    
    getProcessesDescriptor = new MethodDescriptor(methods[4], null == wfRequesterClass ? (wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester")) : wfRequesterClass, false, true, false, false, paramStubInfo.getTimeOut(methods[4]), paramStubInfo.getRemoteRef().getObjectID());
    
    isIdenticalDescriptor = new MethodDescriptor(methods[5], null == wfRequesterClass ? (wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester")) : wfRequesterClass, false, true, false, false, paramStubInfo.getTimeOut(methods[5]), paramStubInfo.getRemoteRef().getObjectID());
    
    receiveEventDescriptor = new MethodDescriptor(methods[6], null == wfRequesterClass ? (wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester")) : wfRequesterClass, false, true, false, false, paramStubInfo.getTimeOut(methods[6]), paramStubInfo.getRemoteRef().getObjectID());
    
    removeDescriptor = new MethodDescriptor(methods[7], null == wfRequesterClass ? (wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester")) : wfRequesterClass, false, true, false, false, paramStubInfo.getTimeOut(methods[7]), paramStubInfo.getRemoteRef().getObjectID());
    
    setPrimaryKeyDescriptor = new MethodDescriptor(methods[8], null == wfRequesterClass ? (wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester")) : wfRequesterClass, false, true, false, false, paramStubInfo.getTimeOut(methods[8]), paramStubInfo.getRemoteRef().getObjectID());
    
    // Set last, so a failure part way through (for example NoClassDefFoundError from loadClass)
    // leaves it false, and the next constructor retries the whole build.
    initialized = true;
  }
  
  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError so that callers need no
   * throws clause; only the message is carried over.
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
  
  public final EJBHome getEJBHome()
    throws RemoteException
  {
    try
    {
      // There are no arguments, so an empty array is sent. A result of a type other than EJBHome
      // would fail the cast with ClassCastException, which the RuntimeException clause rethrows.
      Object[] arrayOfObject = new Object[0];
      
      return (EJBHome)this.remoteRef.invoke(null, getEJBHomeDescriptor, arrayOfObject, methods[0]);
    }
    catch (Error localError)
    {
      // Errors and unchecked exceptions are rethrown untouched. These clauses must stay ahead of
      // the Throwable clause, or they would be wrapped as well.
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
      // Anything that reaches this clause is a checked Throwable the method does not declare, so
      // it is wrapped in RemoteRuntimeException with the original as its cause.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  public final Handle getHandle()
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      
      return (Handle)this.remoteRef.invoke(null, getHandleDescriptor, arrayOfObject, methods[1]);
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
  
  public final String getName()
    throws CMSException, RemoteException
  {
    try
    {
      // getName can also raise CMSException, so it has its own clause and reaches the caller
      // unwrapped instead of ending in the Throwable clause.
      Object[] arrayOfObject = new Object[0];
      
      return (String)this.remoteRef.invoke(null, getNameDescriptor, arrayOfObject, methods[2]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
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
  
  public final Object getPrimaryKey()
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      
      // The primary key's type is not fixed here, so the result is passed back as a plain Object.
      return (Object)this.remoteRef.invoke(null, getPrimaryKeyDescriptor, arrayOfObject, methods[3]);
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
  
  public final WfProcess[] getProcesses()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      
      // The remote result is cast as a whole array, so the returned value must already be a
      // WfProcess[] and not an Object[].
      return (WfProcess[])this.remoteRef.invoke(null, getProcessesDescriptor, arrayOfObject, methods[4]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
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
  
  public final boolean isIdentical(EJBObject paramEJBObject)
    throws RemoteException
  {
    try
    {
      // Single argument: the EJBObject to compare with is sent along, and the skeleton calls
      // isIdentical on the target with it.
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramEJBObject;
      
      // The boxed Boolean returned by invoke is unwrapped to the primitive return value.
      return ((Boolean)this.remoteRef.invoke(null, isIdenticalDescriptor, arrayOfObject, methods[5])).booleanValue();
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
  
  public final void receiveEvent(WfEventAuditBundle paramWfEventAuditBundle)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramWfEventAuditBundle;
      // Void method: the value returned by invoke is ignored, and the method returns once the call
      // completes without throwing.
      this.remoteRef.invoke(null, receiveEventDescriptor, arrayOfObject, methods[6]);
      return;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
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
  
  public final void remove()
    throws RemoteException, RemoveException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      
      this.remoteRef.invoke(null, removeDescriptor, arrayOfObject, methods[7]);
      return;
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
      // remove declares RemoveException, so that exception has its own clause and reaches the
      // caller unwrapped.
      throw localRemoveException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  public final void setPrimaryKey(Object paramObject)
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObject;
      // The new key is the sole argument. setPrimaryKey belongs to EntityEJBObjectIntf, one of the
      // interfaces this stub implements.
      this.remoteRef.invoke(null, setPrimaryKeyDescriptor, arrayOfObject, methods[8]);
      return;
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
