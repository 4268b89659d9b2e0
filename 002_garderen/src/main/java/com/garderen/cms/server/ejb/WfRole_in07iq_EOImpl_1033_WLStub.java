/*
 * Acts as the client-side proxy for a WfRole entity: every business and container method packs its
 * arguments into an Object array, forwards them through the RemoteReference taken from the
 * StubInfo, and casts the reply to the declared return type. Each call needs a
 * RuntimeMethodDescriptor and a reflective Method. Both live in static fields that
 * ensureInitialized fills once, from the constructor, so all instances share them. Slots 0 to 10
 * of remoteMethods pair with the same operations as cases 0 to 10 in WfRole_in07iq_EOImpl_WLSkel.
 * Declared checked exceptions pass through unchanged, and any other checked Throwable is wrapped
 * in an unchecked one.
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

/**
 * Implementing WfRole together with its super-interfaces lets a caller hold the stub as any of
 * them; EntityEJBObjectIntf contributes setPrimaryKey.
 */
public final class WfRole_in07iq_EOImpl_1033_WLStub extends Stub implements StubInfoIntf, WfRole, WfResource, WfEntity, EJBObject, EntityEJBObjectIntf {
   
   private static RuntimeMethodDescriptor getUsersDescriptor;
   private static RuntimeMethodDescriptor removeDescriptor;
   /**
    * Read and written only inside the synchronized ensureInitialized.
    */
   private static boolean initialized = false;
   private static RuntimeMethodDescriptor getHandleDescriptor;
   private static RuntimeMethodDescriptor getGroupsDescriptor;
   private static RuntimeMethodDescriptor getEJBHomeDescriptor;
   private static RuntimeMethodDescriptor getBundleDescriptor;
   private static RuntimeMethodDescriptor setPrimaryKeyDescriptor;
   /**
    * Every forwarding method routes through this one reference, which the constructor takes from
    * the same StubInfo it stores.
    */
   private final RemoteReference remoteRef;
   private final StubInfo stubinfo;
   private static RuntimeMethodDescriptor getIdDescriptor;
   /**
    * Each forwarding method uses its own fixed slot, so the order that
    * Utilities.getRemoteRMIMethods returns must match the pairing made in ensureInitialized.
    */
   private static Method[] remoteMethods;
   /**
    * The conditional expressions in ensureInitialized fill this lazily, so classForName runs only
    * for the first descriptor.
    */
   private static Class wfRoleClass;
   private static RuntimeMethodDescriptor isIdenticalDescriptor;
   private static RuntimeMethodDescriptor getPrimaryKeyDescriptor;
   private static RuntimeMethodDescriptor getNameDescriptor;
   
   /**
    * super(stubinfo) must run first. ensureInitialized comes last because it reads getRemoteRef
    * and the per-method timeouts from this same StubInfo.
    */
   public WfRole_in07iq_EOImpl_1033_WLStub(StubInfo stubinfo) {
      super(stubinfo);
      this.stubinfo = stubinfo;
      this.remoteRef = this.stubinfo.getRemoteRef();
      ensureInitialized(this.stubinfo);
   }
   
   public StubInfo getStubInfo() {
      return this.stubinfo;
   }
   
   /**
    * Synchronized on the class, so two stubs built at the same time cannot both fill the
    * descriptors. Because the descriptors are static, they keep the timeouts and object ID of the
    * StubInfo passed by the first stub built; later stubs return at once and share them. Each
    * descriptor gets remoteMethods[k], the WfRole class, four fixed flags, the timeout for that
    * method and the remote object ID.
    */
   private static synchronized void ensureInitialized(StubInfo stubinfo) {
      if(initialized) {
         return;
      } else {
         // Every descriptor below indexes this array. With fewer than eleven entries, a later line
         // throws ArrayIndexOutOfBoundsException before initialized is set.
         remoteMethods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
         getBundleDescriptor = new MethodDescriptor(remoteMethods[0], wfRoleClass == null?(wfRoleClass = classForName("com.garderen.cms.client.ejb.WfRole")):wfRoleClass, false, true, false, false, stubinfo.getTimeOut(remoteMethods[0]), stubinfo.getRemoteRef().getObjectID());
         getEJBHomeDescriptor = new MethodDescriptor(remoteMethods[1], wfRoleClass == null?(wfRoleClass = classForName("com.garderen.cms.client.ejb.WfRole")):wfRoleClass, false, true, false, false, stubinfo.getTimeOut(remoteMethods[1]), stubinfo.getRemoteRef().getObjectID());
         getGroupsDescriptor = new MethodDescriptor(remoteMethods[2], wfRoleClass == null?(wfRoleClass = classForName("com.garderen.cms.client.ejb.WfRole")):wfRoleClass, false, true, false, false, stubinfo.getTimeOut(remoteMethods[2]), stubinfo.getRemoteRef().getObjectID());
         getHandleDescriptor = new MethodDescriptor(remoteMethods[3], wfRoleClass == null?(wfRoleClass = classForName("com.garderen.cms.client.ejb.WfRole")):wfRoleClass, false, true, false, false, stubinfo.getTimeOut(remoteMethods[3]), stubinfo.getRemoteRef().getObjectID());
         getIdDescriptor = new MethodDescriptor(remoteMethods[4], wfRoleClass == null?(wfRoleClass = classForName("com.garderen.cms.client.ejb.WfRole")):wfRoleClass, false, true, false, false, stubinfo.getTimeOut(remoteMethods[4]), stubinfo.getRemoteRef().getObjectID());
         getNameDescriptor = new MethodDescriptor(remoteMethods[5], wfRoleClass == null?(wfRoleClass = classForName("com.garderen.cms.client.ejb.WfRole")):wfRoleClass, false, true, false, false, stubinfo.getTimeOut(remoteMethods[5]), stubinfo.getRemoteRef().getObjectID());
         getPrimaryKeyDescriptor = new MethodDescriptor(remoteMethods[6], wfRoleClass == null?(wfRoleClass = classForName("com.garderen.cms.client.ejb.WfRole")):wfRoleClass, false, true, false, false, stubinfo.getTimeOut(remoteMethods[6]), stubinfo.getRemoteRef().getObjectID());
         getUsersDescriptor = new MethodDescriptor(remoteMethods[7], wfRoleClass == null?(wfRoleClass = classForName("com.garderen.cms.client.ejb.WfRole")):wfRoleClass, false, true, false, false, stubinfo.getTimeOut(remoteMethods[7]), stubinfo.getRemoteRef().getObjectID());
         isIdenticalDescriptor = new MethodDescriptor(remoteMethods[8], wfRoleClass == null?(wfRoleClass = classForName("com.garderen.cms.client.ejb.WfRole")):wfRoleClass, false, true, false, false, stubinfo.getTimeOut(remoteMethods[8]), stubinfo.getRemoteRef().getObjectID());
         removeDescriptor = new MethodDescriptor(remoteMethods[9], wfRoleClass == null?(wfRoleClass = classForName("com.garderen.cms.client.ejb.WfRole")):wfRoleClass, false, true, false, false, stubinfo.getTimeOut(remoteMethods[9]), stubinfo.getRemoteRef().getObjectID());
         setPrimaryKeyDescriptor = new MethodDescriptor(remoteMethods[10], wfRoleClass == null?(wfRoleClass = classForName("com.garderen.cms.client.ejb.WfRole")):wfRoleClass, false, true, false, false, stubinfo.getTimeOut(remoteMethods[10]), stubinfo.getRemoteRef().getObjectID());
         // Set only after all eleven descriptors exist. An exception above leaves it false, so the
         // next constructor starts over.
         initialized = true;
         return;
      }
   }
   
   /**
    * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lookup can
    * sit inside expressions that have no try block.
    */
   static Class classForName(String pClass) {
      try {
         return Class.forName(pClass);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
   
   /**
    * Sends flags as the only argument, with slot 0. Error, RuntimeException and the two declared
    * checked types are rethrown as they are. Any other Throwable becomes a RemoteRuntimeException,
    * which is unchecked, so the throws clause still holds.
    */
   public final WfEntityBundle getBundle(WfEntityBundleFlags flags) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[] {flags};
         // The first argument to invoke is null in every call here. If the reply has another type,
         // the cast throws ClassCastException, and the RuntimeException branch rethrows it.
         return (WfEntityBundle)this.remoteRef.invoke(null, getBundleDescriptor, args, remoteMethods[0]);
      } catch (Error|RuntimeException|CMSException|RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
   
   /**
    * Only Error, RuntimeException and RemoteException pass through here; any other checked
    * Throwable is wrapped.
    */
   public final EJBHome getEJBHome() throws RemoteException {
      try {
         Object[] args = new Object[0];
         return (EJBHome)this.remoteRef.invoke(null, getEJBHomeDescriptor, args, remoteMethods[1]);
      } catch (Error|RuntimeException|RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
   
   /**
    * Slot 2 with no arguments; the reply is cast to an array of WfGroup.
    */
   public final WfGroup[] getGroups() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         return (WfGroup[])this.remoteRef.invoke(null, getGroupsDescriptor, args, remoteMethods[2]);
      } catch (Error|RuntimeException|CMSException|RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
   
   public final Handle getHandle() throws RemoteException {
      try {
         Object[] args = new Object[0];
         return (Handle)this.remoteRef.invoke(null, getHandleDescriptor, args, remoteMethods[3]);
      } catch (Error|RuntimeException|RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
   
   public final WfId getId() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         return (WfId)this.remoteRef.invoke(null, getIdDescriptor, args, remoteMethods[4]);
      } catch (Error|RuntimeException|CMSException|RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
   
   public final String getName() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         return (String)this.remoteRef.invoke(null, getNameDescriptor, args, remoteMethods[5]);
      } catch (Error|RuntimeException|CMSException|RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
   
   /**
    * The (Object) cast changes nothing, so the key comes back as whatever type the server sent.
    */
   public final Object getPrimaryKey() throws RemoteException {
      try {
         Object[] args = new Object[0];
         return (Object)this.remoteRef.invoke(null, getPrimaryKeyDescriptor, args, remoteMethods[6]);
      } catch (Error|RuntimeException|RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
   
   /**
    * Slot 7 with no arguments; the reply is cast to an array of WfUser.
    */
   public final WfUser[] getUsers() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         return (WfUser[])this.remoteRef.invoke(null, getUsersDescriptor, args, remoteMethods[7]);
      } catch (Error|RuntimeException|CMSException|RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
   
   /**
    * The reply arrives as a Boolean and is unboxed here; o travels as the only element of args.
    */
   public final boolean isIdentical(EJBObject o) throws RemoteException {
      try {
         Object[] args = new Object[] {o};
         return ((Boolean)this.remoteRef.invoke(null, isIdenticalDescriptor, args, remoteMethods[8])).booleanValue();
      } catch (Error|RuntimeException|RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
   
   /**
    * No result is read. RemoveException is the extra checked type let through unchanged.
    */
   public final void remove() throws RemoteException, RemoveException {
      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke(null, removeDescriptor, args, remoteMethods[9]);
      } catch (Error|RuntimeException|RemoteException|RemoveException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
   
   /**
    * Forwards pk in slot 10, which the skeleton dispatches to EntityEJBObjectIntf.setPrimaryKey.
    */
   public final void setPrimaryKey(Object pk) throws RemoteException {
      try {
         Object[] args = new Object[] {pk};
         this.remoteRef.invoke(null, setPrimaryKeyDescriptor, args, remoteMethods[10]);
      } catch (Error|RuntimeException|RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
}
