/*
 * Client-side RMI stub for the workflow process remote home. Each home operation packs its
 * arguments into an Object array and sends it through the StubInfo's RemoteReference, together
 * with a RuntimeMethodDescriptor and the matching reflected Method. The descriptors and Method
 * array are static and built once by ensureInitialized, which the constructor calls, so every stub
 * instance shares them. Each call rethrows Error, RuntimeException and the checked exceptions
 * declared for that method, and wraps any other Throwable in an unchecked RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessHome;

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

public final class WfProcess_ylpgs8_HomeImpl_1033_WLStub extends Stub implements StubInfoIntf, WfProcessHome, EJBHome, QueryHandler, RemoteHome {
   private static RuntimeMethodDescriptor findByPrimaryKeyDesc;
   private static RuntimeMethodDescriptor getIsIdenticalKeyDesc;
   /**
    * Set only after all thirteen descriptors have been built, so a failure partway through leaves
    * it false and the next constructor call starts over.
    */
   private static boolean initialized;
   private static RuntimeMethodDescriptor executeQueryDesc;
   private static RuntimeMethodDescriptor executePreparedQueryDesc;
   private static RuntimeMethodDescriptor allocateWithArgDesc;
   private static RuntimeMethodDescriptor allocateDesc;
   private static RuntimeMethodDescriptor undeployDesc;
   private static RuntimeMethodDescriptor removeHandleDesc;
   private static RuntimeMethodDescriptor removeObjectDesc;
   /**
    * Cached from the StubInfo in the constructor and used as the target of every remote call;
    * being final, one stub always talks to the same reference.
    */
   private final RemoteReference remoteRef;
   private final StubInfo stubinfo;
   private static RuntimeMethodDescriptor executeQueryWithFlagDesc;
   /**
    * Remote methods in the order returned by Utilities.getRemoteRMIMethods; each call passes
    * methods[i] with the descriptor built from the same index.
    */
   private static Method[] methods;
   /**
    * Loaded lazily and shared by every descriptor; it stays null until the first ensureInitialized
    * run.
    */
   private static Class wfProcessHomeClass;
   private static RuntimeMethodDescriptor usesBeanManagedTxDesc;
   private static RuntimeMethodDescriptor getHomeHandleDesc;
   private static RuntimeMethodDescriptor getEJBMetaDataDesc;

   public WfProcess_ylpgs8_HomeImpl_1033_WLStub(StubInfo info) {
      super(info);
      this.stubinfo = info;
      // The remote reference is read once here; ensureInitialized then reads timeouts and the
      // object ID from the same StubInfo, but only when this is the first stub constructed.
      this.remoteRef = this.stubinfo.getRemoteRef();
      ensureInitialized(this.stubinfo);
   }

   public StubInfo getStubInfo() {
      return this.stubinfo;
   }

   // Builds the shared descriptors once, indexed by the order of the remote methods.
   private static synchronized void ensureInitialized(StubInfo info) {
      // Later stubs skip this block, so the descriptors keep the timeouts and object ID of
      // whichever StubInfo arrived first; synchronized keeps two first constructors from building
      // them at once.
      if (!initialized) {
         // The fixed indexes below assume this array's order, which follows the method names
         // alphabetically: 0 and 1 are the two allocateEJBObject overloads, and 9 and 10 are the
         // two remove overloads. A reordering must be mirrored both here and in the call sites.
         methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
         // The conditional loads WfProcessHome on this first line and reuses the cached Class on
         // the other twelve; each timeout is looked up per method from the StubInfo.
         allocateDesc = new MethodDescriptor(methods[0], wfProcessHomeClass == null ? (wfProcessHomeClass = classForName("com.garderen.cms.client.ejb.WfProcessHome")) : wfProcessHomeClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
         allocateWithArgDesc = new MethodDescriptor(methods[1], wfProcessHomeClass == null ? (wfProcessHomeClass = classForName("com.garderen.cms.client.ejb.WfProcessHome")) : wfProcessHomeClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
         executePreparedQueryDesc = new MethodDescriptor(methods[2], wfProcessHomeClass == null ? (wfProcessHomeClass = classForName("com.garderen.cms.client.ejb.WfProcessHome")) : wfProcessHomeClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
         executeQueryDesc = new MethodDescriptor(methods[3], wfProcessHomeClass == null ? (wfProcessHomeClass = classForName("com.garderen.cms.client.ejb.WfProcessHome")) : wfProcessHomeClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
         executeQueryWithFlagDesc = new MethodDescriptor(methods[4], wfProcessHomeClass == null ? (wfProcessHomeClass = classForName("com.garderen.cms.client.ejb.WfProcessHome")) : wfProcessHomeClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
         findByPrimaryKeyDesc = new MethodDescriptor(methods[5], wfProcessHomeClass == null ? (wfProcessHomeClass = classForName("com.garderen.cms.client.ejb.WfProcessHome")) : wfProcessHomeClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
         getEJBMetaDataDesc = new MethodDescriptor(methods[6], wfProcessHomeClass == null ? (wfProcessHomeClass = classForName("com.garderen.cms.client.ejb.WfProcessHome")) : wfProcessHomeClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
         getHomeHandleDesc = new MethodDescriptor(methods[7], wfProcessHomeClass == null ? (wfProcessHomeClass = classForName("com.garderen.cms.client.ejb.WfProcessHome")) : wfProcessHomeClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
         getIsIdenticalKeyDesc = new MethodDescriptor(methods[8], wfProcessHomeClass == null ? (wfProcessHomeClass = classForName("com.garderen.cms.client.ejb.WfProcessHome")) : wfProcessHomeClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
         removeObjectDesc = new MethodDescriptor(methods[9], wfProcessHomeClass == null ? (wfProcessHomeClass = classForName("com.garderen.cms.client.ejb.WfProcessHome")) : wfProcessHomeClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
         removeHandleDesc = new MethodDescriptor(methods[10], wfProcessHomeClass == null ? (wfProcessHomeClass = classForName("com.garderen.cms.client.ejb.WfProcessHome")) : wfProcessHomeClass, false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());
         undeployDesc = new MethodDescriptor(methods[11], wfProcessHomeClass == null ? (wfProcessHomeClass = classForName("com.garderen.cms.client.ejb.WfProcessHome")) : wfProcessHomeClass, false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());
         usesBeanManagedTxDesc = new MethodDescriptor(methods[12], wfProcessHomeClass == null ? (wfProcessHomeClass = classForName("com.garderen.cms.client.ejb.WfProcessHome")) : wfProcessHomeClass, false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());
         initialized = true;
      }
   }

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so it can be
    * used inside the assignment expressions above without a throws clause. The error escapes
    * ensureInitialized and the constructor.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   public final EJBObject allocateEJBObject() throws RemoteException {
      try {
         Object[] args = new Object[0];
         // Like every remote method here, this passes null as the first invoke argument, then the
         // descriptor and the Method from the same index; nothing is sent, so the array is empty.
         return (EJBObject)this.remoteRef.invoke(null, allocateDesc, args, methods[0]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         // Reached only by checked exceptions the method does not declare; they are wrapped so the
         // caller still gets an unchecked failure, with the original passed along.
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final EJBObject allocateEJBObject(Object pk) throws RemoteException {
      try {
         // The primary key travels as the single array element; allocateWithArgDesc and methods[1]
         // keep this apart from the no-argument overload.
         Object[] args = new Object[]{pk};
         return (EJBObject)this.remoteRef.invoke(null, allocateWithArgDesc, args, methods[1]);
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

   public final Object executePreparedQuery(String name, PreparedQuery query, Map map, Map map1, boolean flag) throws RemoteException, FinderException {
      try {
         // The boolean is boxed because invoke takes an Object array; both maps are placed in the
         // array as they are.
         Object[] args = new Object[]{name, query, map, map1, new Boolean(flag)};
         return this.remoteRef.invoke(null, executePreparedQueryDesc, args, methods[2]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (FinderException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final Object executeQuery(String name, WLQueryProperties properties, boolean flag) throws RemoteException, FinderException {
      try {
         Object[] args = new Object[]{name, properties, new Boolean(flag)};
         return this.remoteRef.invoke(null, executeQueryDesc, args, methods[3]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (FinderException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final Object executeQuery(String name, WLQueryProperties properties, boolean flag, boolean flag1) throws RemoteException, FinderException {
      try {
         Object[] args = new Object[]{name, properties, new Boolean(flag), new Boolean(flag1)};
         // Same as the three-argument executeQuery but with a second boolean; it uses its own
         // descriptor and methods[4], so the two overloads never share routing.
         return this.remoteRef.invoke(null, executeQueryWithFlagDesc, args, methods[4]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (FinderException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final WfProcess findByPrimaryKey(WfId id) throws FinderException, CMSException, RemoteException {
      try {
         Object[] args = new Object[]{id};
         // The cast to WfProcess is inside the try, so a reply of another type surfaces as a
         // ClassCastException through the RuntimeException clause; CMSException, FinderException
         // and RemoteException are all rethrown as received.
         return (WfProcess)this.remoteRef.invoke(null, findByPrimaryKeyDesc, args, methods[5]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (FinderException e) {
         throw e;
      } catch (CMSException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final EJBMetaData getEJBMetaData() throws RemoteException {
      try {
         Object[] args = new Object[0];
         return (EJBMetaData)this.remoteRef.invoke(null, getEJBMetaDataDesc, args, methods[6]);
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

   public final HomeHandle getHomeHandle() throws RemoteException {
      try {
         Object[] args = new Object[0];
         return (HomeHandle)this.remoteRef.invoke(null, getHomeHandleDesc, args, methods[7]);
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

   public final String getIsIdenticalKey() throws RemoteException {
      try {
         Object[] args = new Object[0];
         // Also cast inside the try, so a non-String reply raises a ClassCastException that is
         // rethrown unchanged.
         return (String)this.remoteRef.invoke(null, getIsIdenticalKeyDesc, args, methods[8]);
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

   public final void remove(Object pk) throws RemoteException, RemoveException {
      try {
         Object[] args = new Object[]{pk};
         // The return value of invoke is discarded; only its exceptions matter, with
         // RemoveException passed through as declared.
         this.remoteRef.invoke(null, removeObjectDesc, args, methods[9]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (RemoveException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final void remove(Handle handle) throws RemoteException, RemoveException {
      try {
         Object[] args = new Object[]{handle};
         // Index 10, the Handle overload; the handle is sent as the only argument.
         this.remoteRef.invoke(null, removeHandleDesc, args, methods[10]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (RemoveException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final void undeploy() throws RemoteException {
      try {
         Object[] args = new Object[0];
         // No arguments and no result, so any failure arrives only as an exception from invoke.
         this.remoteRef.invoke(null, undeployDesc, args, methods[11]);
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

   public final boolean usesBeanManagedTx() throws RemoteException {
      try {
         Object[] args = new Object[0];
         // The reply is unboxed from Boolean: a null reply throws NullPointerException and a
         // non-Boolean one throws ClassCastException, and both are rethrown by the
         // RuntimeException clause.
         return (Boolean)this.remoteRef.invoke(null, usesBeanManagedTxDesc, args, methods[12]);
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
}
