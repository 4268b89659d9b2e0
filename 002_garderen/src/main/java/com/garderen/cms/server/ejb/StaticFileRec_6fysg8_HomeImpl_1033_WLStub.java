/*
 * Serves as the client-side proxy for the StaticFileRecHome remote home: each home, finder, query
 * and lifecycle call packs its arguments into an Object array and sends them through a
 * RemoteReference with a method descriptor and the matching reflected Method. The descriptors and
 * the Method table are static and shared by all instances. They are built once, under the class
 * lock, when the first stub is constructed, so the constructor must call ensureInitialized before
 * any call is made. Each call method uses one fixed index N for both methodDescriptorN and
 * remoteMethods[N]. Declared exceptions and unchecked throwables reach the caller unchanged;
 * anything else is wrapped in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileRecBundle;
import com.garderen.cms.client.ejb.StaticFileRec;
import com.garderen.cms.client.ejb.StaticFileRecHome;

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
 * Implements the remote home interfaces purely by delegation: besides the shared static tables,
 * each instance holds only its StubInfo and the RemoteReference taken from it, so all behaviour
 * lives on the far end of remoteRef.
 */
public final class StaticFileRec_6fysg8_HomeImpl_1033_WLStub extends Stub implements StubInfoIntf, StaticFileRecHome, EJBHome, QueryHandler, RemoteHome {
   /**
    * Caches the Class for StaticFileRecHome. The first descriptor built in ensureInitialized fills
    * it and the other sixteen reuse it, so every descriptor names this interface as its declaring
    * class.
    */
   private static Class staticFileRecHomeClass;
   private static RuntimeMethodDescriptor methodDescriptor15;
   /**
    * Holds the reflected remote methods gathered from the StubInfo interfaces. The code reads
    * entries 0 through 16, so the table must hold at least 17 methods. The indices used here
    * follow the method names in alphabetical order, from allocateEJBObject at 0 to
    * usesBeanManagedTx at 16, with overloads next to each other.
    */
   private static Method[] remoteMethods;
   private static RuntimeMethodDescriptor methodDescriptor14;
   private static RuntimeMethodDescriptor methodDescriptor16;
   private static RuntimeMethodDescriptor methodDescriptor13;
   private static RuntimeMethodDescriptor methodDescriptor10;
   /**
    * Taken from the StubInfo in the constructor; every call method dispatches through this
    * reference.
    */
   private final RemoteReference remoteRef;
   private static RuntimeMethodDescriptor methodDescriptor12;
   private static RuntimeMethodDescriptor methodDescriptor8;
   private static RuntimeMethodDescriptor methodDescriptor7;
   private static RuntimeMethodDescriptor methodDescriptor6;
   private static RuntimeMethodDescriptor methodDescriptor5;
   private static RuntimeMethodDescriptor methodDescriptor4;
   private final StubInfo stubinfo;
   private static RuntimeMethodDescriptor methodDescriptor11;
   private static RuntimeMethodDescriptor methodDescriptor9;
   private static RuntimeMethodDescriptor methodDescriptor1;
   /**
    * Set only after all seventeen descriptors are assigned, so a failure partway through leaves it
    * false and the next constructor retries the whole build. It is read and written only inside
    * the synchronized ensureInitialized.
    */
   private static boolean initialized;
   private static RuntimeMethodDescriptor methodDescriptor0;
   private static RuntimeMethodDescriptor methodDescriptor3;
   private static RuntimeMethodDescriptor methodDescriptor2;

   public StubInfo getStubInfo() {
      return this.stubinfo;
   }

   /**
    * The order matters here. stubinfo must be stored before remoteRef is read from it, and
    * ensureInitialized runs last so that the descriptors exist before any call. Only the StubInfo
    * of the constructor that completes initialization supplies the timeouts and the remote object
    * ID stored in the shared descriptors; later stubs with a different StubInfo reuse them
    * unchanged.
    */
   public StaticFileRec_6fysg8_HomeImpl_1033_WLStub(StubInfo stubInfo) {
      super(stubInfo);
      this.stubinfo = stubInfo;
      // The final field keeps this reference for the stub's whole lifetime; nothing in the class
      // replaces it.
      this.remoteRef = this.stubinfo.getRemoteRef();
      // Once this returns, the static descriptors are ready for every method, whether this call
      // built them or an earlier instance did.
      ensureInitialized(this.stubinfo);
   }

   // Builds the shared method descriptors once, indexed like the remote method table.
   private static synchronized void ensureInitialized(StubInfo info) {
      // For each index N, the descriptor pairs remoteMethods[N] with the StaticFileRecHome class,
      // that method's timeout from the StubInfo and the object ID of the StubInfo's remote
      // reference. The four boolean arguments are the same for all seventeen. For example,
      // methodDescriptor8 is built from remoteMethods[8], and findByPrimaryKey later passes both
      // of them together.
      if (!initialized) {
         Class[] interfaces = info.getInterfaces();
         // The method table is filled before any descriptor because each descriptor line reads
         // remoteMethods[N]. If the table has fewer than 17 entries, an
         // ArrayIndexOutOfBoundsException ends initialization with the flag still false.
         remoteMethods = Utilities.getRemoteRMIMethods(interfaces);
         // The conditional assigns staticFileRecHomeClass on first use only. A missing class
         // surfaces here as NoClassDefFoundError, which also leaves initialized false.
         methodDescriptor0 = new MethodDescriptor(remoteMethods[0], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[0]), info.getRemoteRef().getObjectID());
         methodDescriptor1 = new MethodDescriptor(remoteMethods[1], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[1]), info.getRemoteRef().getObjectID());
         methodDescriptor2 = new MethodDescriptor(remoteMethods[2], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[2]), info.getRemoteRef().getObjectID());
         methodDescriptor3 = new MethodDescriptor(remoteMethods[3], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[3]), info.getRemoteRef().getObjectID());
         methodDescriptor4 = new MethodDescriptor(remoteMethods[4], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[4]), info.getRemoteRef().getObjectID());
         methodDescriptor5 = new MethodDescriptor(remoteMethods[5], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[5]), info.getRemoteRef().getObjectID());
         methodDescriptor6 = new MethodDescriptor(remoteMethods[6], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[6]), info.getRemoteRef().getObjectID());
         methodDescriptor7 = new MethodDescriptor(remoteMethods[7], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[7]), info.getRemoteRef().getObjectID());
         methodDescriptor8 = new MethodDescriptor(remoteMethods[8], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[8]), info.getRemoteRef().getObjectID());
         methodDescriptor9 = new MethodDescriptor(remoteMethods[9], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[9]), info.getRemoteRef().getObjectID());
         methodDescriptor10 = new MethodDescriptor(remoteMethods[10], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[10]), info.getRemoteRef().getObjectID());
         methodDescriptor11 = new MethodDescriptor(remoteMethods[11], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[11]), info.getRemoteRef().getObjectID());
         methodDescriptor12 = new MethodDescriptor(remoteMethods[12], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[12]), info.getRemoteRef().getObjectID());
         methodDescriptor13 = new MethodDescriptor(remoteMethods[13], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[13]), info.getRemoteRef().getObjectID());
         methodDescriptor14 = new MethodDescriptor(remoteMethods[14], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[14]), info.getRemoteRef().getObjectID());
         methodDescriptor15 = new MethodDescriptor(remoteMethods[15], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[15]), info.getRemoteRef().getObjectID());
         methodDescriptor16 = new MethodDescriptor(remoteMethods[16], staticFileRecHomeClass == null ? (staticFileRecHomeClass = classForName("com.garderen.cms.client.ejb.StaticFileRecHome")) : staticFileRecHomeClass, false, true, false, false, info.getTimeOut(remoteMethods[16]), info.getRemoteRef().getObjectID());
         // Set last, so a partly built set of descriptors is never treated as ready.
         initialized = true;
      }
   }

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
    * ensureInitialized can resolve the class inside a conditional expression without declaring a
    * checked exception.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         // Only the message is carried over; the original exception is not attached as a cause.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Takes no arguments, so an empty array is sent. The reply is cast to EJBObject, and a
    * ClassCastException from a reply of another type escapes through the RuntimeException clause
    * unchanged.
    */
   public final EJBObject allocateEJBObject() throws RemoteException {
      try {
         Object[] args = new Object[0];
         return (EJBObject)this.remoteRef.invoke(null, methodDescriptor0, args, remoteMethods[0]);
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
    * The key is sent as the single array element. The stub does no null check of its own, so a
    * null key is sent as null.
    */
   public final EJBObject allocateEJBObject(Object key) throws RemoteException {
      try {
         Object[] args = new Object[]{key};
         return (EJBObject)this.remoteRef.invoke(null, methodDescriptor1, args, remoteMethods[1]);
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
    * CreateException and CMSException are rethrown as they are, so creation failures reported by
    * the remote call keep their checked type for the caller.
    */
   public final StaticFileRec create(StaticFileRecBundle bundle) throws CreateException, CMSException, RemoteException {
      try {
         Object[] args = new Object[]{bundle};
         return (StaticFileRec)this.remoteRef.invoke(null, methodDescriptor2, args, remoteMethods[2]);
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

   public final StaticFileRec create(StaticFileRecBundle bundle, boolean flag) throws CreateException, CMSException, RemoteException {
      try {
         // The primitive flag is boxed into a Boolean because the argument array holds only
         // objects. Every boolean parameter in this class is passed this way.
         Object[] args = new Object[]{bundle, new Boolean(flag)};
         return (StaticFileRec)this.remoteRef.invoke(null, methodDescriptor3, args, remoteMethods[3]);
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
    * The five arguments are sent in declaration order. The reply is returned as a plain Object
    * with no cast, leaving its type to the caller, and FinderException passes through unchanged.
    */
   public final Object executePreparedQuery(String name, PreparedQuery query, Map firstMap, Map secondMap, boolean flag) throws RemoteException, FinderException {
      try {
         Object[] args = new Object[]{name, query, firstMap, secondMap, new Boolean(flag)};
         return this.remoteRef.invoke(null, methodDescriptor4, args, remoteMethods[4]);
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
    * Uses index 5, while the overload below uses index 6; the two differ only in that index and
    * the extra boxed flag.
    */
   public final Object executeQuery(String name, WLQueryProperties properties, boolean flag) throws RemoteException, FinderException {
      try {
         Object[] args = new Object[]{name, properties, new Boolean(flag)};
         return this.remoteRef.invoke(null, methodDescriptor5, args, remoteMethods[5]);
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

   public final Object executeQuery(String name, WLQueryProperties properties, boolean flag, boolean secondFlag) throws RemoteException, FinderException {
      try {
         Object[] args = new Object[]{name, properties, new Boolean(flag), new Boolean(secondFlag)};
         return this.remoteRef.invoke(null, methodDescriptor6, args, remoteMethods[6]);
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
    * The three finders differ only in index and argument: findByPlacementPath uses 7,
    * findByPrimaryKey uses 8 and findByProjectPath uses 9. Each casts the reply to StaticFileRec.
    */
   public final StaticFileRec findByPlacementPath(String path) throws FinderException, CMSException, RemoteException {
      try {
         Object[] args = new Object[]{path};
         return (StaticFileRec)this.remoteRef.invoke(null, methodDescriptor7, args, remoteMethods[7]);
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
    * The ObjectId is sent as given, and a FinderException raised by the remote lookup reaches the
    * caller with its checked type intact.
    */
   public final StaticFileRec findByPrimaryKey(ObjectId id) throws FinderException, CMSException, RemoteException {
      try {
         Object[] args = new Object[]{id};
         return (StaticFileRec)this.remoteRef.invoke(null, methodDescriptor8, args, remoteMethods[8]);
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

   public final StaticFileRec findByProjectPath(String path) throws FinderException, CMSException, RemoteException {
      try {
         Object[] args = new Object[]{path};
         return (StaticFileRec)this.remoteRef.invoke(null, methodDescriptor9, args, remoteMethods[9]);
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
    * Each call asks the remote side again; the stub caches neither the metadata nor the home
    * handle below.
    */
   public final EJBMetaData getEJBMetaData() throws RemoteException {
      try {
         Object[] args = new Object[0];
         return (EJBMetaData)this.remoteRef.invoke(null, methodDescriptor10, args, remoteMethods[10]);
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
         return (HomeHandle)this.remoteRef.invoke(null, methodDescriptor11, args, remoteMethods[11]);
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
    * The reply is cast to String. A null reply comes back as null, because casting null never
    * fails.
    */
   public final String getIsIdenticalKey() throws RemoteException {
      try {
         Object[] args = new Object[0];
         return (String)this.remoteRef.invoke(null, methodDescriptor12, args, remoteMethods[12]);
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
    * Java picks the overload at compile time from the argument's static type. A Handle held in an
    * Object variable therefore goes to this method with index 13, not to remove(Handle) with index
    * 14.
    */
   public final void remove(Object key) throws RemoteException, RemoveException {
      try {
         Object[] args = new Object[]{key};
         // The reply of invoke is ignored because remove returns nothing.
         this.remoteRef.invoke(null, methodDescriptor13, args, remoteMethods[13]);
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
         this.remoteRef.invoke(null, methodDescriptor14, args, remoteMethods[14]);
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
    * Sends no arguments and returns no result. Only RemoteException is declared, so any other
    * checked failure arrives wrapped in RemoteRuntimeException.
    */
   public final void undeploy() throws RemoteException {
      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke(null, methodDescriptor15, args, remoteMethods[15]);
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
         // The reply is cast to Boolean and unboxed inside the try block. A null reply therefore
         // raises NullPointerException, which the RuntimeException clause rethrows unchanged.
         return (Boolean)this.remoteRef.invoke(null, methodDescriptor16, args, remoteMethods[16]);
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
