/*
 * Forwards each call on a remote workflow assignment entity to a server object through a remote
 * reference. The object can also be used through the workflow entity, EJB object and entity
 * interfaces it implements. The first constructor call fills a shared table of remote methods and
 * one descriptor per method. Every business method then packs its arguments into an array and
 * calls remoteRef.invoke with its descriptor and its Method. It casts the reply to the declared
 * return type and passes declared exceptions through. The index each method uses into methods must
 * match the case number the server-side skeleton dispatches on, for example 0 for getActivity and
 * 11 for unsetAssignee.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfEntity;
import com.garderen.cms.client.ejb.WfUser;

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
 * Client-side proxy whose state is the remote reference and stub info it was built with;
 * everything else is static and shared by all instances.
 */
public final class WfAssignment_cz9ukg_EOImpl_1033_WLStub extends Stub implements StubInfoIntf, WfAssignment, WfEntity, EJBObject, EntityEJBObjectIntf
{

  /**
   * Each descriptor field below pairs one remote method with its timeout and the remote object ID;
   * all are assigned together in ensureInitialized and read by the matching method.
   */
  private static RuntimeMethodDescriptor getPrimaryKeyDescriptor;

  private static RuntimeMethodDescriptor setAssigneeDescriptor;

  /**
   * Set only after every descriptor is built, so later constructors skip the whole setup.
   */
  private static boolean initialized;

  private static RuntimeMethodDescriptor getEJBHomeDescriptor;

  private static RuntimeMethodDescriptor getBundleDescriptor;

  private static RuntimeMethodDescriptor getAssigneeDescriptor;

  private static RuntimeMethodDescriptor getActivityDescriptor;

  private static RuntimeMethodDescriptor unsetAssigneeDescriptor;

  private static RuntimeMethodDescriptor setPrimaryKeyDescriptor;

  /**
   * Target of every remote call; taken from the stub info so the calls and getStubInfo refer to
   * the same reference.
   */
  private final RemoteReference remoteRef;

  private final StubInfo stubinfo;

  private static RuntimeMethodDescriptor getHandleDescriptor;

  /**
   * Remote methods of the stub's interfaces, indexed 0 to 11; each business method passes its own
   * entry to invoke alongside its descriptor.
   */
  private static Method methods[];

  /**
   * Holds the WfAssignment class once it has been looked up, so the lookup by name runs at most
   * once rather than for each descriptor.
   */
  private static Class wfAssignmentClass;

  private static RuntimeMethodDescriptor removeDescriptor;

  private static RuntimeMethodDescriptor isIdenticalDescriptor;

  private static RuntimeMethodDescriptor getIdDescriptor;

  /**
   * The superclass gets the stub info first, then the reference is cached, and only then are the
   * shared descriptors built, since they read the timeout and object ID from this stub info.
   */
  public WfAssignment_cz9ukg_EOImpl_1033_WLStub(StubInfo stubinfo)
  {
    super(stubinfo);
    this.stubinfo = stubinfo;
    remoteRef = this.stubinfo.getRemoteRef();
    ensureInitialized(this.stubinfo);
  }

  public StubInfo getStubInfo()
  {
    return stubinfo;
  }

  /**
   * Synchronized and guarded by initialized, so concurrent first constructions build the
   * descriptors once. Every later instance reuses descriptors holding the timeout and object ID
   * read from the first StubInfo passed here.
   */
  private static synchronized void ensureInitialized(StubInfo stubinfo)
  {
    if (initialized)
      return;
    // Twelve descriptors are built from indices 0 to 11 below, so this array must hold at least
    // twelve methods in the same order the skeleton numbers its cases.
    methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
    // The conditional assignment looks up WfAssignment on first use and stores it, so the later
    // lines reuse the cached class.
    getActivityDescriptor = new MethodDescriptor(methods[0], wfAssignmentClass != null ? wfAssignmentClass : (wfAssignmentClass = classForName("com.garderen.cms.client.ejb.WfAssignment")), false, true, false, false, stubinfo.getTimeOut(methods[0]), stubinfo.getRemoteRef().getObjectID());
    getAssigneeDescriptor = new MethodDescriptor(methods[1], wfAssignmentClass != null ? wfAssignmentClass : (wfAssignmentClass = classForName("com.garderen.cms.client.ejb.WfAssignment")), false, true, false, false, stubinfo.getTimeOut(methods[1]), stubinfo.getRemoteRef().getObjectID());
    getBundleDescriptor = new MethodDescriptor(methods[2], wfAssignmentClass != null ? wfAssignmentClass : (wfAssignmentClass = classForName("com.garderen.cms.client.ejb.WfAssignment")), false, true, false, false, stubinfo.getTimeOut(methods[2]), stubinfo.getRemoteRef().getObjectID());
    getEJBHomeDescriptor = new MethodDescriptor(methods[3], wfAssignmentClass != null ? wfAssignmentClass : (wfAssignmentClass = classForName("com.garderen.cms.client.ejb.WfAssignment")), false, true, false, false, stubinfo.getTimeOut(methods[3]), stubinfo.getRemoteRef().getObjectID());
    getHandleDescriptor = new MethodDescriptor(methods[4], wfAssignmentClass != null ? wfAssignmentClass : (wfAssignmentClass = classForName("com.garderen.cms.client.ejb.WfAssignment")), false, true, false, false, stubinfo.getTimeOut(methods[4]), stubinfo.getRemoteRef().getObjectID());
    getIdDescriptor = new MethodDescriptor(methods[5], wfAssignmentClass != null ? wfAssignmentClass : (wfAssignmentClass = classForName("com.garderen.cms.client.ejb.WfAssignment")), false, true, false, false, stubinfo.getTimeOut(methods[5]), stubinfo.getRemoteRef().getObjectID());
    getPrimaryKeyDescriptor = new MethodDescriptor(methods[6], wfAssignmentClass != null ? wfAssignmentClass : (wfAssignmentClass = classForName("com.garderen.cms.client.ejb.WfAssignment")), false, true, false, false, stubinfo.getTimeOut(methods[6]), stubinfo.getRemoteRef().getObjectID());
    isIdenticalDescriptor = new MethodDescriptor(methods[7], wfAssignmentClass != null ? wfAssignmentClass : (wfAssignmentClass = classForName("com.garderen.cms.client.ejb.WfAssignment")), false, true, false, false, stubinfo.getTimeOut(methods[7]), stubinfo.getRemoteRef().getObjectID());
    removeDescriptor = new MethodDescriptor(methods[8], wfAssignmentClass != null ? wfAssignmentClass : (wfAssignmentClass = classForName("com.garderen.cms.client.ejb.WfAssignment")), false, true, false, false, stubinfo.getTimeOut(methods[8]), stubinfo.getRemoteRef().getObjectID());
    setAssigneeDescriptor = new MethodDescriptor(methods[9], wfAssignmentClass != null ? wfAssignmentClass : (wfAssignmentClass = classForName("com.garderen.cms.client.ejb.WfAssignment")), false, true, false, false, stubinfo.getTimeOut(methods[9]), stubinfo.getRemoteRef().getObjectID());
    setPrimaryKeyDescriptor = new MethodDescriptor(methods[10], wfAssignmentClass != null ? wfAssignmentClass : (wfAssignmentClass = classForName("com.garderen.cms.client.ejb.WfAssignment")), false, true, false, false, stubinfo.getTimeOut(methods[10]), stubinfo.getRemoteRef().getObjectID());
    unsetAssigneeDescriptor = new MethodDescriptor(methods[11], wfAssignmentClass != null ? wfAssignmentClass : (wfAssignmentClass = classForName("com.garderen.cms.client.ejb.WfAssignment")), false, true, false, false, stubinfo.getTimeOut(methods[11]), stubinfo.getRemoteRef().getObjectID());
    // Setting the flag last means a failure while building any descriptor leaves it false, and the
    // next constructor tries again.
    initialized = true;
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so a lookup
   * can sit inside the descriptor expressions without a try block.
   */
  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Sends a call with no arguments and casts the reply to WfActivity. Errors, runtime exceptions,
   * CMSException and RemoteException reach the caller unchanged. Any other throwable is wrapped,
   * and the remaining methods follow the same scheme.
   */
  public final WfActivity getActivity()
    throws CMSException, RemoteException
  {
    try
    {
      Object args[] = new Object[0];
      // The descriptor and methods[0] must both describe getActivity; a mismatched index would
      // dispatch a different method on the server.
      Object $ret = remoteRef.invoke(null, getActivityDescriptor, args, methods[0]);
      return (WfActivity)$ret;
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
      // A checked throwable that this method does not declare cannot be rethrown as is, so it is
      // wrapped in an unchecked RemoteRuntimeException with the original as cause.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final WfUser getAssignee()
    throws CMSException, RemoteException
  {
    try
    {
      Object args[] = new Object[0];
      Object $ret = remoteRef.invoke(null, getAssigneeDescriptor, args, methods[1]);
      return (WfUser)$ret;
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
   * The flags object is the single argument, placed at position 0 where the skeleton reads it back
   * as WfEntityBundleFlags.
   */
  public final WfEntityBundle getBundle(WfEntityBundleFlags flags)
    throws CMSException, RemoteException
  {
    try
    {
      Object args[] = new Object[1];
      args[0] = flags;
      Object $ret = remoteRef.invoke(null, getBundleDescriptor, args, methods[2]);
      return (WfEntityBundle)$ret;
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
   * Declares only RemoteException, so there is no CMSException catch; other checked throwables
   * fall to the wrapping clause.
   */
  public final EJBHome getEJBHome()
    throws RemoteException
  {
    try
    {
      Object args[] = new Object[0];
      Object $ret = remoteRef.invoke(null, getEJBHomeDescriptor, args, methods[3]);
      return (EJBHome)$ret;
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

  public final Handle getHandle()
    throws RemoteException
  {
    try
    {
      Object args[] = new Object[0];
      Object $ret = remoteRef.invoke(null, getHandleDescriptor, args, methods[4]);
      return (Handle)$ret;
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

  public final WfId getId()
    throws CMSException, RemoteException
  {
    try
    {
      Object args[] = new Object[0];
      Object $ret = remoteRef.invoke(null, getIdDescriptor, args, methods[5]);
      return (WfId)$ret;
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
   * The primary key has no fixed type, so the reply is returned as received without a cast.
   */
  public final Object getPrimaryKey()
    throws RemoteException
  {
    try
    {
      Object args[] = new Object[0];
      Object $ret = remoteRef.invoke(null, getPrimaryKeyDescriptor, args, methods[6]);
      return $ret;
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
   * The reply is expected as a Boolean and unboxed; the other EJB object is sent as the only
   * argument.
   */
  public final boolean isIdentical(EJBObject object)
    throws RemoteException
  {
    try
    {
      Object args[] = new Object[1];
      args[0] = object;
      Object $ret = remoteRef.invoke(null, isIdenticalDescriptor, args, methods[7]);
      return ((Boolean)$ret).booleanValue();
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
   * remove is the one method declaring RemoveException, so it gets its own catch and is not
   * wrapped.
   */
  public final void remove()
    throws RemoteException, RemoveException
  {
    try
    {
      Object args[] = new Object[0];
      remoteRef.invoke(null, removeDescriptor, args, methods[8]);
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
   * The reply is ignored; only a thrown exception tells the caller the assignment failed.
   */
  public final void setAssignee(WfUser user)
    throws CMSException, RemoteException
  {
    try
    {
      Object args[] = new Object[1];
      args[0] = user;
      remoteRef.invoke(null, setAssigneeDescriptor, args, methods[9]);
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
   * The key is sent as a plain Object at argument position 0, and the skeleton reads it back as
   * java.lang.Object.
   */
  public final void setPrimaryKey(Object primaryKey)
    throws RemoteException
  {
    try
    {
      Object args[] = new Object[1];
      args[0] = primaryKey;
      remoteRef.invoke(null, setPrimaryKeyDescriptor, args, methods[10]);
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
   * Takes no arguments and returns nothing; it mirrors setAssignee but uses index 11 and its own
   * descriptor.
   */
  public final void unsetAssignee()
    throws CMSException, RemoteException
  {
    try
    {
      Object args[] = new Object[0];
      remoteRef.invoke(null, unsetAssigneeDescriptor, args, methods[11]);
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
