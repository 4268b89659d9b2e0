/*
 * Client-side proxy for a remote group entity: each call on the WfGroup, WfResource, WfEntity and
 * EJBObject methods packs its arguments into an Object array. It passes that array to the
 * RemoteReference taken from the StubInfo given at construction, along with a per-method
 * descriptor and the reflected Method from the same slot. The descriptors and the method array are
 * static and shared by all instances; the first constructor call builds them under the class lock,
 * and later ones reuse them. Each method casts the reply to its declared type, lets errors,
 * runtime exceptions and its declared checked exceptions pass through, and wraps anything else in
 * RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfEntity;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfResource;
import com.garderen.cms.client.ejb.WfRole;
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

public final class WfGroup_8jphko_EOImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, WfGroup, WfResource, WfEntity, EJBObject, EntityEJBObjectIntf
{
  /**
   * One descriptor per remote method, each paired with the entry of remoteMethods at the index
   * used when it was built; all stay null until ensureInitialized has run once.
   */
  private static RuntimeMethodDescriptor getBundleDescriptor;
  private static RuntimeMethodDescriptor getEJBHomeDescriptor;
  private static RuntimeMethodDescriptor getHandleDescriptor;
  private static RuntimeMethodDescriptor getIdDescriptor;
  private static RuntimeMethodDescriptor getManagerDescriptor;
  private static RuntimeMethodDescriptor getNameDescriptor;
  private static RuntimeMethodDescriptor getPrimaryKeyDescriptor;
  private static RuntimeMethodDescriptor getRolesDescriptor;
  private static RuntimeMethodDescriptor getSubgroupsDescriptor;
  private static RuntimeMethodDescriptor getUsersDescriptor;
  private static RuntimeMethodDescriptor isIdenticalDescriptor;
  private static RuntimeMethodDescriptor removeDescriptor;
  private static RuntimeMethodDescriptor setPrimaryKeyDescriptor;
  /**
   * Class object for WfGroup, loaded on first need inside ensureInitialized and then reused for
   * every later descriptor.
   */
  private static Class wfGroupClass;
  /**
   * Set only after all thirteen descriptors are built, so a failure partway through leaves it
   * false and the next constructor retries the whole setup.
   */
  private static boolean initialized;
  /**
   * Fixed at construction; every remote call in this class goes through this one reference.
   */
  private final RemoteReference remoteRef;
  private final StubInfo stubinfo;
  /**
   * Reflected remote methods whose slots 0 through 12 must match the descriptor built for that
   * slot, for example getBundle uses slot 0 and setPrimaryKey slot 12.
   */
  private static Method[] remoteMethods;

  public WfGroup_8jphko_EOImpl_1033_WLStub(StubInfo info)
  {
    super(info);

    this.stubinfo = info;
    // The reference is read from the same StubInfo handed to the superclass, so stub and reference
    // stay paired.
    this.remoteRef = this.stubinfo.getRemoteRef();

    // Runs on every construction but does work only once per class; interfaces, timeouts and the
    // object ID are read from the first StubInfo, so later stubs share descriptors built from it.
    ensureInitialized(this.stubinfo);
  }

  /**
   * Returns the StubInfo given at construction, not a copy.
   */
  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }

  // Descriptors are indexed by the order of the remote methods of the stub's interfaces.
  private static synchronized void ensureInitialized(StubInfo info)
  {
    // Checked under the class lock, so two threads constructing stubs at once cannot build the
    // descriptors twice.
    if (initialized) {
      return;
    }
    Class[] interfaces = info.getInterfaces();

    // Setup needs at least thirteen entries here in the order used below; a shorter array stops it
    // with ArrayIndexOutOfBoundsException before initialized is set.
    remoteMethods = Utilities.getRemoteRMIMethods(interfaces);

    // Each descriptor gets its Method, the WfGroup class, the same fixed flags, the timeout
    // StubInfo reports for that Method, and the remote object's ID.
    getBundleDescriptor = new MethodDescriptor(remoteMethods[0], wfGroupClass == null ? (wfGroupClass = classForName("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass, false, true, false, false, info.getTimeOut(remoteMethods[0]), info.getRemoteRef().getObjectID());

    getEJBHomeDescriptor = new MethodDescriptor(remoteMethods[1], wfGroupClass == null ? (wfGroupClass = classForName("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass, false, true, false, false, info.getTimeOut(remoteMethods[1]), info.getRemoteRef().getObjectID());

    getHandleDescriptor = new MethodDescriptor(remoteMethods[2], wfGroupClass == null ? (wfGroupClass = classForName("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass, false, true, false, false, info.getTimeOut(remoteMethods[2]), info.getRemoteRef().getObjectID());

    getIdDescriptor = new MethodDescriptor(remoteMethods[3], wfGroupClass == null ? (wfGroupClass = classForName("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass, false, true, false, false, info.getTimeOut(remoteMethods[3]), info.getRemoteRef().getObjectID());

    getManagerDescriptor = new MethodDescriptor(remoteMethods[4], wfGroupClass == null ? (wfGroupClass = classForName("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass, false, true, false, false, info.getTimeOut(remoteMethods[4]), info.getRemoteRef().getObjectID());

    getNameDescriptor = new MethodDescriptor(remoteMethods[5], wfGroupClass == null ? (wfGroupClass = classForName("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass, false, true, false, false, info.getTimeOut(remoteMethods[5]), info.getRemoteRef().getObjectID());

    getPrimaryKeyDescriptor = new MethodDescriptor(remoteMethods[6], wfGroupClass == null ? (wfGroupClass = classForName("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass, false, true, false, false, info.getTimeOut(remoteMethods[6]), info.getRemoteRef().getObjectID());

    getRolesDescriptor = new MethodDescriptor(remoteMethods[7], wfGroupClass == null ? (wfGroupClass = classForName("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass, false, true, false, false, info.getTimeOut(remoteMethods[7]), info.getRemoteRef().getObjectID());

    getSubgroupsDescriptor = new MethodDescriptor(remoteMethods[8], wfGroupClass == null ? (wfGroupClass = classForName("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass, false, true, false, false, info.getTimeOut(remoteMethods[8]), info.getRemoteRef().getObjectID());

    getUsersDescriptor = new MethodDescriptor(remoteMethods[9], wfGroupClass == null ? (wfGroupClass = classForName("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass, false, true, false, false, info.getTimeOut(remoteMethods[9]), info.getRemoteRef().getObjectID());

    isIdenticalDescriptor = new MethodDescriptor(remoteMethods[10], wfGroupClass == null ? (wfGroupClass = classForName("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass, false, true, false, false, info.getTimeOut(remoteMethods[10]), info.getRemoteRef().getObjectID());

    removeDescriptor = new MethodDescriptor(remoteMethods[11], wfGroupClass == null ? (wfGroupClass = classForName("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass, false, true, false, false, info.getTimeOut(remoteMethods[11]), info.getRemoteRef().getObjectID());

    setPrimaryKeyDescriptor = new MethodDescriptor(remoteMethods[12], wfGroupClass == null ? (wfGroupClass = classForName("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass, false, true, false, false, info.getTimeOut(remoteMethods[12]), info.getRemoteRef().getObjectID());

    // Marked last so a partly built set of descriptors is never treated as ready.
    initialized = true;
  }

  /**
   * Turns a missing class into NoClassDefFoundError, an Error, so it escapes ensureInitialized and
   * the constructor without needing a checked-exception declaration.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public final WfEntityBundle getBundle(WfEntityBundleFlags flags)
    throws CMSException, RemoteException
  {
    try
    {
      // The single flags argument is stored in slot 0 without a null check.
      Object[] args = new Object[1];
      args[0] = flags;

      // Descriptor and Method both come from slot 0; a reply of another type fails the cast with
      // ClassCastException, which the RuntimeException clause rethrows.
      return (WfEntityBundle)this.remoteRef.invoke(null, getBundleDescriptor, args, remoteMethods[0]);
    }
    catch (Error e)
    {
      // Errors are rethrown here so the broader Throwable clause below cannot wrap them.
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
      // Reached only by checked throwables other than CMSException and RemoteException; they are
      // wrapped unchecked because this method cannot declare them.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final EJBHome getEJBHome()
    throws RemoteException
  {
    try
    {
      // No arguments, so an empty array rather than null is passed.
      Object[] args = new Object[0];
      return (EJBHome)this.remoteRef.invoke(null, getEJBHomeDescriptor, args, remoteMethods[1]);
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
      Object[] args = new Object[0];
      return (Handle)this.remoteRef.invoke(null, getHandleDescriptor, args, remoteMethods[2]);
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
      Object[] args = new Object[0];
      // The identifier is cast to WfId; slot 3 pairs getIdDescriptor with remoteMethods[3].
      return (WfId)this.remoteRef.invoke(null, getIdDescriptor, args, remoteMethods[3]);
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

  public final WfUser getManager()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      // The manager comes back as a WfUser reference; slot 4 pairs getManagerDescriptor with
      // remoteMethods[4].
      return (WfUser)this.remoteRef.invoke(null, getManagerDescriptor, args, remoteMethods[4]);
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

  public final String getName()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (String)this.remoteRef.invoke(null, getNameDescriptor, args, remoteMethods[5]);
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

  public final Object getPrimaryKey()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      // Returned uncast, since the key type is not fixed by this method's signature.
      return this.remoteRef.invoke(null, getPrimaryKeyDescriptor, args, remoteMethods[6]);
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

  public final WfRole[] getRoles()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      // The cast needs the reply's runtime type to be a WfRole array; a plain Object[] would fail
      // with ClassCastException.
      return (WfRole[])this.remoteRef.invoke(null, getRolesDescriptor, args, remoteMethods[7]);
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

  public final WfGroup[] getSubgroups()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      // Subgroups arrive as WfGroup references, so each may itself be a stub of this kind; the
      // reply must be a WfGroup array for the cast to hold.
      return (WfGroup[])this.remoteRef.invoke(null, getSubgroupsDescriptor, args, remoteMethods[8]);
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

  public final WfUser[] getUsers()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      // Slot 9 pairs getUsersDescriptor with remoteMethods[9]; the reply must be a WfUser array.
      return (WfUser[])this.remoteRef.invoke(null, getUsersDescriptor, args, remoteMethods[9]);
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

  public final boolean isIdentical(EJBObject object)
    throws RemoteException
  {
    try
    {
      // The other object is stored in slot 0 without a check, so a null is sent along as the
      // argument.
      Object[] args = new Object[1];
      args[0] = object;

      // The boolean reply arrives boxed; a null reply would throw NullPointerException on
      // unboxing, and the RuntimeException clause rethrows it.
      Boolean result = (Boolean)this.remoteRef.invoke(null, isIdenticalDescriptor, args, remoteMethods[10]);

      return result.booleanValue(); } catch (Error e) {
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

  public final void remove()
    throws RemoteException, RemoveException
  {
    try
    {
      Object[] args = new Object[0];

      // The reply is discarded; only a thrown exception reports that removal failed.
      this.remoteRef.invoke(null, removeDescriptor, args, remoteMethods[11]);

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
      // RemoveException passes through unchanged, so callers can tell a refused removal apart from
      // a RemoteException.
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final void setPrimaryKey(Object key)
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      // The key is stored in slot 0 without a check, as any Object is accepted.
      args[0] = key;

      // Nothing is returned on success; slot 12 pairs setPrimaryKeyDescriptor with
      // remoteMethods[12].
      this.remoteRef.invoke(null, setPrimaryKeyDescriptor, args, remoteMethods[12]);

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
      // This method declares only RemoteException, so any other checked throwable, CMSException
      // included, ends up wrapped here.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
}
