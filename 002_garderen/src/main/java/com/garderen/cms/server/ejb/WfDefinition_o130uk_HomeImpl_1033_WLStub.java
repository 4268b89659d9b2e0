/*
 * Client-side proxy for the WfDefinitionHome remote home: every public method packs its arguments
 * into an Object array and forwards them through the shared RemoteReference together with a
 * per-method descriptor and the matching reflective Method. The first construction fills in the
 * static descriptor table from the StubInfo, and later instances reuse that table. The checked
 * exceptions each method declares are rethrown unchanged, and any other checked Throwable is
 * wrapped in RemoteRuntimeException. The caller sees the remote call as a local interface call,
 * with results cast back to the declared return types.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfDefinitionHome;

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
 * One instance wraps one StubInfo, but the descriptors and the Method array live in static fields,
 * so all instances in a class loader share them once ensureInitialized has run.
 */
public final class WfDefinition_o130uk_HomeImpl_1033_WLStub extends Stub implements StubInfoIntf, WfDefinitionHome, EJBHome, QueryHandler, RemoteHome {
   /**
    * Each static descriptor is written only inside ensureInitialized and is read by the stub
    * method with the same position in the methods array.
    */
   private static RuntimeMethodDescriptor allocateDescriptor;
   /**
    * Taken from stubinfo in the constructor and never reassigned; every remote call in this class
    * goes through it.
    */
   private final RemoteReference remoteRef;
   private static RuntimeMethodDescriptor findByPrimaryKeyDescriptor;
   /**
    * Guards the one-time setup; it becomes true only after all sixteen descriptors have been
    * assigned.
    */
   private static boolean initialized;
   /**
    * Position i here must describe the same operation as the descriptor built from methods[i],
    * because each stub method passes both to invoke; a reordered array would send one call under
    * another's descriptor.
    */
   private static Method[] methods;
   /**
    * Kept so getStubInfo can hand back the exact object this stub was built from.
    */
   private final StubInfo stubinfo;
   /**
    * Filled lazily by the first descriptor expression and reused by the remaining fifteen, so
    * Class.forName runs at most once per successful setup.
    */
   private static Class wfDefinitionHomeClass;
   private static RuntimeMethodDescriptor getEJBMetaDataDescriptor;
   private static RuntimeMethodDescriptor executePreparedQueryDescriptor;
   private static RuntimeMethodDescriptor getIsIdenticalKeyDescriptor;
   private static RuntimeMethodDescriptor removeObjectDescriptor;
   private static RuntimeMethodDescriptor allocateKeyDescriptor;
   private static RuntimeMethodDescriptor getHomeHandleDescriptor;
   private static RuntimeMethodDescriptor usesBeanManagedTxDescriptor;
   private static RuntimeMethodDescriptor removeHandleDescriptor;
   private static RuntimeMethodDescriptor findByProjectPathDescriptor;
   private static RuntimeMethodDescriptor createWithFlagDescriptor;
   private static RuntimeMethodDescriptor undeployDescriptor;
   private static RuntimeMethodDescriptor createDescriptor;
   private static RuntimeMethodDescriptor executeQueryDescriptor;
   private static RuntimeMethodDescriptor executeQueryWithFlagsDescriptor;

   /**
    * The order matters: stubinfo must be assigned before remoteRef is read from it, and
    * ensureInitialized needs the same info to read the interfaces, timeouts and object id.
    */
   public WfDefinition_o130uk_HomeImpl_1033_WLStub(StubInfo info) {
      super(info);
      this.stubinfo = info;
      this.remoteRef = this.stubinfo.getRemoteRef();
      // Only the StubInfo of the first stub that gets here shapes the shared descriptors; the
      // timeouts and object id of later StubInfo objects are not read once initialized is true.
      ensureInitialized(this.stubinfo);
   }

   public StubInfo getStubInfo() {
      return this.stubinfo;
   }

   // Builds the shared method descriptors once, indexed by the remote interface method order.
   private static synchronized void ensureInitialized(StubInfo info) {
      // The method is static synchronized, so concurrent constructors wait here, and only the
      // first caller does the work.
      if (!initialized) {
         // The array comes from the interfaces listed in the StubInfo, and the code below reads
         // indexes 0 to 15, so it needs at least sixteen entries.
         methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
         // Each descriptor takes its timeout from info.getTimeOut for its own Method and stamps in
         // the object id of the remote reference; the four boolean arguments are the same for all
         // sixteen descriptors.
         allocateDescriptor = new MethodDescriptor(methods[0], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
         allocateKeyDescriptor = new MethodDescriptor(methods[1], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
         createDescriptor = new MethodDescriptor(methods[2], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
         createWithFlagDescriptor = new MethodDescriptor(methods[3], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
         executePreparedQueryDescriptor = new MethodDescriptor(methods[4], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
         executeQueryDescriptor = new MethodDescriptor(methods[5], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
         executeQueryWithFlagsDescriptor = new MethodDescriptor(methods[6], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
         findByPrimaryKeyDescriptor = new MethodDescriptor(methods[7], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
         findByProjectPathDescriptor = new MethodDescriptor(methods[8], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
         getEJBMetaDataDescriptor = new MethodDescriptor(methods[9], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
         getHomeHandleDescriptor = new MethodDescriptor(methods[10], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());
         getIsIdenticalKeyDescriptor = new MethodDescriptor(methods[11], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());
         removeObjectDescriptor = new MethodDescriptor(methods[12], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());
         removeHandleDescriptor = new MethodDescriptor(methods[13], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[13]), info.getRemoteRef().getObjectID());
         undeployDescriptor = new MethodDescriptor(methods[14], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[14]), info.getRemoteRef().getObjectID());
         usesBeanManagedTxDescriptor = new MethodDescriptor(methods[15], wfDefinitionHomeClass == null ? (wfDefinitionHomeClass = loadClass("com.garderen.cms.client.ejb.WfDefinitionHome")) : wfDefinitionHomeClass, false, true, false, false, info.getTimeOut(methods[15]), info.getRemoteRef().getObjectID());
         // Set last, so an exception thrown while building any descriptor, such as a
         // NoClassDefFoundError from loadClass, leaves the flag false and the next constructor
         // retries the whole setup.
         initialized = true;
      }
   }

   /**
    * Resolves the home interface by name so the descriptors can be tied to it.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // Turns the checked ClassNotFoundException into an Error, which the constructor can pass
         // on without declaring it; the message of the original exception is kept, the cause
         // object is not.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Has no arguments, so it is sent with an empty array and the descriptor at position 0, and the
    * reply is cast to EJBObject.
    */
   public final EJBObject allocateEJBObject() throws RemoteException {
      try {
         // An empty array, not null, is passed so every invoke call receives an argument array
         // whose length matches the parameter count.
         Object[] args = new Object[0];
         EJBObject result = (EJBObject)this.remoteRef.invoke(null, allocateDescriptor, args, methods[0]);
         return result;
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         // Reached only by checked exceptions outside the declared list; for example an
         // IOException that is not a RemoteException falls through every earlier catch and comes
         // out unchecked here.
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Differs from the no-argument overload only in forwarding the key as the single argument and
    * using the descriptor at position 1.
    */
   public final EJBObject allocateEJBObject(Object key) throws RemoteException {
      try {
         Object[] args = new Object[]{key};
         EJBObject result = (EJBObject)this.remoteRef.invoke(null, allocateKeyDescriptor, args, methods[1]);
         return result;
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

   /**
    * Forwards the bundle unchanged; CreateException and CMSException are caught ahead of
    * RemoteException so each reaches the caller with its own type.
    */
   public final WfDefinition create(WfDefinitionBundle bundle) throws CreateException, CMSException, RemoteException {
      try {
         Object[] args = new Object[]{bundle};
         WfDefinition result = (WfDefinition)this.remoteRef.invoke(null, createDescriptor, args, methods[2]);
         return result;
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (CreateException e) {
         throw e;
      } catch (CMSException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final WfDefinition create(WfDefinitionBundle bundle, boolean flag) throws CreateException, CMSException, RemoteException {
      try {
         // The flag is boxed because the argument array holds only objects; it travels in second
         // position, right after the bundle.
         Object[] args = new Object[]{bundle, new Boolean(flag)};
         WfDefinition result = (WfDefinition)this.remoteRef.invoke(null, createWithFlagDescriptor, args, methods[3]);
         return result;
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (CreateException e) {
         throw e;
      } catch (CMSException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * The five arguments are packed in parameter order, with the flag boxed last; the untyped
    * result is returned as it came from invoke, and FinderException passes through unchanged.
    */
   public final Object executePreparedQuery(String name, PreparedQuery query, Map params, Map extraParams, boolean flag) throws RemoteException, FinderException {
      try {
         Object[] args = new Object[]{name, query, params, extraParams, new Boolean(flag)};
         Object result = (Object)this.remoteRef.invoke(null, executePreparedQueryDescriptor, args, methods[4]);
         return result;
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

   /**
    * This three-argument overload is bound to the descriptor at position 5, and the four-argument
    * overload below to the one at position 6, so the two are never mixed even though both share
    * the name executeQuery.
    */
   public final Object executeQuery(String query, WLQueryProperties properties, boolean flag) throws RemoteException, FinderException {
      try {
         Object[] args = new Object[]{query, properties, new Boolean(flag)};
         Object result = (Object)this.remoteRef.invoke(null, executeQueryDescriptor, args, methods[5]);
         return result;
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

   public final Object executeQuery(String query, WLQueryProperties properties, boolean flag, boolean secondFlag) throws RemoteException, FinderException {
      try {
         // Both flags are boxed in the order they were passed; swapping them would change the
         // meaning on the receiving side without any error here.
         Object[] args = new Object[]{query, properties, new Boolean(flag), new Boolean(secondFlag)};
         Object result = (Object)this.remoteRef.invoke(null, executeQueryWithFlagsDescriptor, args, methods[6]);
         return result;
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

   /**
    * Sends the ObjectId as the only argument; a lookup failure comes back as FinderException or
    * CMSException, not as a null result from this code.
    */
   public final WfDefinition findByPrimaryKey(ObjectId id) throws FinderException, CMSException, RemoteException {
      try {
         Object[] args = new Object[]{id};
         WfDefinition result = (WfDefinition)this.remoteRef.invoke(null, findByPrimaryKeyDescriptor, args, methods[7]);
         return result;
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

   /**
    * Same pattern as findByPrimaryKey, but the path string is the argument and the descriptor at
    * position 8 is used.
    */
   public final WfDefinition findByProjectPath(String path) throws FinderException, CMSException, RemoteException {
      try {
         Object[] args = new Object[]{path};
         WfDefinition result = (WfDefinition)this.remoteRef.invoke(null, findByProjectPathDescriptor, args, methods[8]);
         return result;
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

   /**
    * No arguments are sent; the reply is cast to EJBMetaData, so a reply of another type would
    * raise ClassCastException, which is rethrown as a RuntimeException.
    */
   public final EJBMetaData getEJBMetaData() throws RemoteException {
      try {
         Object[] args = new Object[0];
         EJBMetaData result = (EJBMetaData)this.remoteRef.invoke(null, getEJBMetaDataDescriptor, args, methods[9]);
         return result;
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

   /**
    * Fetches the handle remotely on each call; nothing is cached in this stub.
    */
   public final HomeHandle getHomeHandle() throws RemoteException {
      try {
         Object[] args = new Object[0];
         HomeHandle result = (HomeHandle)this.remoteRef.invoke(null, getHomeHandleDescriptor, args, methods[10]);
         return result;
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

   /**
    * The reply is cast to String; a null reply passes through the cast and is returned as null.
    */
   public final String getIsIdenticalKey() throws RemoteException {
      try {
         Object[] args = new Object[0];
         String result = (String)this.remoteRef.invoke(null, getIsIdenticalKeyDescriptor, args, methods[11]);
         return result;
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

   /**
    * Java chooses between the two remove overloads by the static type at compile time, so a Handle
    * held in an Object variable is sent here with the key descriptor, not with the handle
    * descriptor below.
    */
   public final void remove(Object key) throws RemoteException, RemoveException {
      try {
         Object[] args = new Object[]{key};
         // The return value of invoke is ignored because the method is void; only exceptions tell
         // the caller that the removal failed.
         this.remoteRef.invoke(null, removeObjectDescriptor, args, methods[12]);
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

   /**
    * Used when the argument's static type is Handle, and forwarded with the descriptor at position
    * 13.
    */
   public final void remove(Handle handle) throws RemoteException, RemoveException {
      try {
         Object[] args = new Object[]{handle};
         this.remoteRef.invoke(null, removeHandleDescriptor, args, methods[13]);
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

   /**
    * Takes no arguments and returns nothing, so it declares only RemoteException, and any other
    * checked failure reaches the caller wrapped as RemoteRuntimeException.
    */
   public final void undeploy() throws RemoteException {
      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke(null, undeployDescriptor, args, methods[14]);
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
         // The reply is cast to Boolean and then unboxed; a null reply would throw
         // NullPointerException here inside the try, and the RuntimeException clause rethrows it
         // unchanged.
         boolean result = (Boolean)this.remoteRef.invoke(null, usesBeanManagedTxDescriptor, args, methods[15]);
         return result;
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
