/*
 * Client-side RMI stub for a remote system-operations interface. Each business method packs its
 * arguments into an Object array and passes them, with that method's descriptor and reflected
 * Method, to the shared RemoteReference, then casts the reply to the declared return type. The
 * descriptors and the methods array are static and are built once by ensureInitialized from the
 * StubInfo of the first instance, so later instances reuse them. The constructor finishes that
 * setup before any business method can run, since every call reads those static fields.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DeploymentTypeInfo;
import com.garderen.cms.client.common.ObjectId;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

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

public final class CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf, BusinessObject {
   /**
    * Becomes true only after all nine descriptors exist. It is read and written only inside the
    * synchronized ensureInitialized, so two threads constructing stubs at the same time still
    * build the descriptors once.
    */
   private static boolean initialized = false;
   private final StubInfo stubinfo;
   private final RemoteReference remoteRef;
   /**
    * Index k is paired with the k-th descriptor below and with the same index in each business
    * method, so this order and those indexes must agree.
    */
   private static Method[] methods;
   private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
   /**
    * Loaded lazily by the first descriptor built, then reused by the other eight.
    */
   private static Class intfClass;
   private static RuntimeMethodDescriptor createTypeDescriptor;
   private static RuntimeMethodDescriptor deploymentTypeExistsDescriptor;
   private static RuntimeMethodDescriptor getDeploymentTypeInfoDescriptor;
   private static RuntimeMethodDescriptor getDeploymentTypeInfoByNameDescriptor;
   private static RuntimeMethodDescriptor getFileContentsDescriptor;
   private static RuntimeMethodDescriptor markFileSourceForDeleteDescriptor;
   private static RuntimeMethodDescriptor purgeSchedOpDescriptor;
   private static RuntimeMethodDescriptor removeTypeDescriptor;

   /**
    * The superclass is set up first, then the reference is cached and the shared descriptors are
    * ensured.
    */
   public CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteImpl_1033_WLStub(StubInfo stubinfo) {
      super(stubinfo);
      this.stubinfo = stubinfo;
      // Caching the reference means every call on this instance goes to the remote object that
      // stubinfo named at construction.
      this.remoteRef = this.stubinfo.getRemoteRef();
      // Only the first construction does any work here. Later stubs, even with a different
      // StubInfo, keep the timeouts and object ID taken from that first one.
      ensureInitialized(this.stubinfo);
   }

   public StubInfo getStubInfo() {
      return this.stubinfo;
   }

   // Resolves the remote methods and builds their descriptors once per class.
   private static synchronized void ensureInitialized(StubInfo info) {
      if (!initialized) {
         methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
         // Each descriptor gets its Method, the interface class, four fixed flags, the timeout
         // StubInfo reports for that method, and the remote object's ID. The ternary loads
         // intfClass once, and every later line sees it as non-null.
         businessObjectHandleDescriptor = new MethodDescriptor(methods[0], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
         createTypeDescriptor = new MethodDescriptor(methods[1], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
         deploymentTypeExistsDescriptor = new MethodDescriptor(methods[2], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
         getDeploymentTypeInfoDescriptor = new MethodDescriptor(methods[3], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
         getDeploymentTypeInfoByNameDescriptor = new MethodDescriptor(methods[4], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
         getFileContentsDescriptor = new MethodDescriptor(methods[5], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
         markFileSourceForDeleteDescriptor = new MethodDescriptor(methods[6], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
         purgeSchedOpDescriptor = new MethodDescriptor(methods[7], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
         removeTypeDescriptor = new MethodDescriptor(methods[8], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.CMSSystemOps_5i0qkk_ICMSSystemOpsRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
         // This is set last, so a failure partway through, such as the NoClassDefFoundError from
         // loadClass, leaves the flag false and the next construction rebuilds everything.
         initialized = true;
      }
   }

   /**
    * A missing class becomes NoClassDefFoundError, an Error, so it leaves the constructor without
    * a checked-exception declaration.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
      try {
         // The call takes no arguments, but invoke still needs an array, so an empty one is
         // passed.
         Object[] args = new Object[0];
         return (BusinessHandle)this.remoteRef.invoke(null, businessObjectHandleDescriptor, args, methods[0]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final CMSObjectType createType(String value1, String value2, String value3, String value4) throws CMSException, RemoteException {
      try {
         // The four strings are sent in parameter order. A reply that is not a CMSObjectType fails
         // the cast with ClassCastException, which the RuntimeException clause rethrows.
         Object[] args = new Object[]{value1, value2, value3, value4};
         return (CMSObjectType)this.remoteRef.invoke(null, createTypeDescriptor, args, methods[1]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (CMSException e) {
         // CMSException is declared by this method, so it reaches the caller as is instead of
         // being wrapped.
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final boolean deploymentTypeExists(CMSObjectType type, DeploymentTypeInfo info) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{type, info};
         // The reply is cast to Boolean and unboxed. A null reply would raise NullPointerException
         // inside the try, and the RuntimeException clause would rethrow it.
         return (Boolean)this.remoteRef.invoke(null, deploymentTypeExistsDescriptor, args, methods[2]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (CMSException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final DeploymentTypeInfo[] getDeploymentTypeInfo(CMSObjectType type) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{type};
         // The array is returned exactly as invoke delivered it, with no check on its length or
         // contents.
         return (DeploymentTypeInfo[])this.remoteRef.invoke(null, getDeploymentTypeInfoDescriptor, args, methods[3]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (CMSException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final DeploymentTypeInfo getDeploymentTypeInfoByName(CMSObjectType type, String name) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{type, name};
         // The type and name travel together as one two-element array, in that order.
         return (DeploymentTypeInfo)this.remoteRef.invoke(null, getDeploymentTypeInfoByNameDescriptor, args, methods[4]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (CMSException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final String getFileContents(ObjectId id) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{id};
         // The file contents come back as a single String cast from the reply.
         return (String)this.remoteRef.invoke(null, getFileContentsDescriptor, args, methods[5]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (CMSException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final void markFileSourceForDelete(ObjectId id) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{id};
         // This method returns void, so the reply from invoke is ignored and only an exception can
         // tell the caller something went wrong.
         this.remoteRef.invoke(null, markFileSourceForDeleteDescriptor, args, methods[6]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (CMSException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final void purgeSchedOp(int value1, int value2) throws CMSException, RemoteException {
      try {
         // The primitive ints are boxed into Integer objects because the argument array holds only
         // Objects. value1 comes before value2.
         Object[] args = new Object[]{new Integer(value1), new Integer(value2)};
         this.remoteRef.invoke(null, purgeSchedOpDescriptor, args, methods[7]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (CMSException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final void removeType(CMSObjectType type) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{type};
         // As with markFileSourceForDelete, nothing is returned, and success means only that
         // invoke completed without throwing.
         this.remoteRef.invoke(null, removeTypeDescriptor, args, methods[8]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (CMSException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
}
