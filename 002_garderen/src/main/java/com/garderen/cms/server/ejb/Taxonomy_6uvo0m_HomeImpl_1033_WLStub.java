/*
 * Client-side proxy for the taxonomy home interface: each public method packs its arguments into
 * an Object array, sends them through the remote reference together with a per-method descriptor,
 * and casts the reply back to the declared return type. The descriptors and the remote method
 * table are static and shared by every instance, built once under a class lock by
 * ensureInitialized from the first StubInfo seen. Each call therefore relies on the constructor
 * having run first. Every method uses the same exception policy: it rethrows unchecked errors and
 * the declared checked exceptions unchanged, and wraps anything else.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyBundle;
import com.garderen.cms.client.ejb.Taxonomy;
import com.garderen.cms.client.ejb.TaxonomyHome;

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
 * Final class that sits on the caller's side of the remote call, so it holds no bean state; all
 * behaviour goes to remoteRef, and the interfaces listed here are what callers may cast the stub
 * to.
 */
public final class Taxonomy_6uvo0m_HomeImpl_1033_WLStub extends Stub
   implements StubInfoIntf, TaxonomyHome, EJBHome, QueryHandler, RemoteHome
{
   /**
    * Kept so getStubInfo can hand back the exact object this stub was built from; remoteRef is
    * taken from it once in the constructor.
    */
   private final StubInfo stubinfo;
   /**
    * The single channel for every call; each method passes null as the first argument of invoke
    * and supplies its own descriptor and reflective Method.
    */
   private final RemoteReference remoteRef;
   /**
    * md0 through md15 are sixteen descriptors, each paired with the entry of rmiMethods at the
    * same index, so mdN and rmiMethods[N] must always describe the same interface method.
    */
   private static RuntimeMethodDescriptor md0;
   private static RuntimeMethodDescriptor md1;
   private static RuntimeMethodDescriptor md2;
   private static RuntimeMethodDescriptor md3;
   private static RuntimeMethodDescriptor md4;
   private static RuntimeMethodDescriptor md5;
   private static RuntimeMethodDescriptor md6;
   private static RuntimeMethodDescriptor md7;
   private static RuntimeMethodDescriptor md8;
   private static RuntimeMethodDescriptor md9;
   private static RuntimeMethodDescriptor md10;
   private static RuntimeMethodDescriptor md11;
   private static RuntimeMethodDescriptor md12;
   private static RuntimeMethodDescriptor md13;
   private static RuntimeMethodDescriptor md14;
   private static RuntimeMethodDescriptor md15;
   /**
    * Remote methods of the stub's interfaces, looked up once; every stub method indexes into it
    * with a hard-coded position, so the lookup must return the methods in the order these methods
    * assume.
    */
   private static Method[] rmiMethods;
   /**
    * Set only after all sixteen descriptors are built, so a failure part way through leaves it
    * false and the next construction retries the whole setup.
    */
   private static boolean initialized;
   /**
    * Lazily cached Class of the home interface, filled on the first descriptor built and reused
    * for the other fifteen.
    */
   private static Class class$com$vignette$cms$client$ejb$TaxonomyHome;

   /**
    * Wraps a StubInfo from the RMI runtime; the static tables are built before the constructor
    * returns, so any method called on the finished object finds md0..md15 set.
    */
   public Taxonomy_6uvo0m_HomeImpl_1033_WLStub(StubInfo stubinfo)
   {
      super(stubinfo);
      this.stubinfo = stubinfo;
      // Fetched once and stored in a final field, so later changes to what stubinfo returns do not
      // reach this stub.
      this.remoteRef = this.stubinfo.getRemoteRef();
      // Must run after remoteRef is set, because the descriptors also read the remote reference,
      // through info, for the object ID.
      ensureInitialized(this.stubinfo);
   }

   public StubInfo getStubInfo()
   {
      return this.stubinfo;
   }

   /**
    * Synchronized on the class so that two stubs built at the same time cannot both fill the
    * static fields; whichever enters first does the work and the other sees initialized true and
    * returns.
    */
   private static synchronized void ensureInitialized(StubInfo info)
   {
      // Only the first StubInfo passed here supplies the per-method timeouts and the object ID
      // stored in the descriptors; later stubs reuse those values whatever their own StubInfo
      // holds.
      if(!initialized) {
         // rmiMethods needs at least sixteen entries; with fewer, the indexing below throws
         // ArrayIndexOutOfBoundsException out of the constructor and initialized stays false.
         rmiMethods = Utilities.getRemoteRMIMethods(info.getInterfaces());
         md0 = new MethodDescriptor(rmiMethods[0], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[0]), info.getRemoteRef().getObjectID());
         md1 = new MethodDescriptor(rmiMethods[1], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[1]), info.getRemoteRef().getObjectID());
         md2 = new MethodDescriptor(rmiMethods[2], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[2]), info.getRemoteRef().getObjectID());
         md3 = new MethodDescriptor(rmiMethods[3], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[3]), info.getRemoteRef().getObjectID());
         md4 = new MethodDescriptor(rmiMethods[4], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[4]), info.getRemoteRef().getObjectID());
         md5 = new MethodDescriptor(rmiMethods[5], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[5]), info.getRemoteRef().getObjectID());
         md6 = new MethodDescriptor(rmiMethods[6], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[6]), info.getRemoteRef().getObjectID());
         md7 = new MethodDescriptor(rmiMethods[7], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[7]), info.getRemoteRef().getObjectID());
         md8 = new MethodDescriptor(rmiMethods[8], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[8]), info.getRemoteRef().getObjectID());
         md9 = new MethodDescriptor(rmiMethods[9], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[9]), info.getRemoteRef().getObjectID());
         md10 = new MethodDescriptor(rmiMethods[10], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[10]), info.getRemoteRef().getObjectID());
         md11 = new MethodDescriptor(rmiMethods[11], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[11]), info.getRemoteRef().getObjectID());
         md12 = new MethodDescriptor(rmiMethods[12], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[12]), info.getRemoteRef().getObjectID());
         md13 = new MethodDescriptor(rmiMethods[13], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[13]), info.getRemoteRef().getObjectID());
         md14 = new MethodDescriptor(rmiMethods[14], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[14]), info.getRemoteRef().getObjectID());
         md15 = new MethodDescriptor(rmiMethods[15], class$com$vignette$cms$client$ejb$TaxonomyHome == null?(class$com$vignette$cms$client$ejb$TaxonomyHome = loadClass("com.garderen.cms.client.ejb.TaxonomyHome")):class$com$vignette$cms$client$ejb$TaxonomyHome, false, true, false, false, info.getTimeOut(rmiMethods[15]), info.getRemoteRef().getObjectID());
         // Set last so the flag is true only once every descriptor exists.
         initialized = true;
      }

   }

   /**
    * Loads a class by name, turning the checked ClassNotFoundException into NoClassDefFoundError,
    * an Error, so the static setup needs no throws clause and the failure surfaces from the
    * constructor.
    */
   static Class loadClass(String className)
   {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Index 0 method with no arguments; the reply is cast to EJBObject, so a reply of another type
    * raises ClassCastException, which the RuntimeException clause rethrows unchanged.
    */
   public final EJBObject allocateEJBObject() throws RemoteException
   {
      try {
         // Even with no arguments a fresh empty array is passed, never null.
         Object[] args = new Object[0];
         return (EJBObject)this.remoteRef.invoke(null, md0, args, rmiMethods[0]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         // Reached only for a checked exception outside the declared throws clause; it is wrapped
         // with the original as cause, so callers must unwrap RemoteRuntimeException to see it.
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Same as the no-argument form but uses descriptor and method index 1 and sends the key as the
    * only argument; a null key is sent as a null element.
    */
   public final EJBObject allocateEJBObject(Object primaryKey) throws RemoteException
   {
      try {
         Object[] args = new Object[]{primaryKey};
         return (EJBObject)this.remoteRef.invoke(null, md1, args, rmiMethods[1]);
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
    * Index 2; besides RemoteException, it lets CreateException and CMSException reach the caller
    * unchanged, and any other checked exception is wrapped.
    */
   public final Taxonomy create(TaxonomyBundle bundle) throws CreateException, CMSException, RemoteException
   {
      try {
         Object[] args = new Object[]{bundle};
         return (Taxonomy)this.remoteRef.invoke(null, md2, args, rmiMethods[2]);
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
    * Index 3 variant of create that also sends the flag.
    */
   public final Taxonomy create(TaxonomyBundle bundle, boolean flag) throws CreateException, CMSException, RemoteException
   {
      try {
         // The primitive flag is boxed because invoke takes an Object array; for example,
         // create(b, true) sends two elements, b and Boolean.TRUE.
         Object[] args = new Object[]{bundle, new Boolean(flag)};
         return (Taxonomy)this.remoteRef.invoke(null, md3, args, rmiMethods[3]);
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
    * Index 4; all five values go in declaration order, the boolean boxed, and the raw reply is
    * returned without a cast, so any type the remote side sends reaches the caller.
    */
   public final Object executePreparedQuery(String name, PreparedQuery query, Map firstMap, Map secondMap, boolean flag) throws RemoteException, FinderException
   {
      try {
         Object[] args = new Object[]{name, query, firstMap, secondMap, new Boolean(flag)};
         return this.remoteRef.invoke(null, md4, args, rmiMethods[4]);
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
    * Index 5; sends the name, the properties and the boxed flag, and returns the uncast reply,
    * with FinderException passed through as declared.
    */
   public final Object executeQuery(String name, WLQueryProperties properties, boolean flag) throws RemoteException, FinderException
   {
      try {
         Object[] args = new Object[]{name, properties, new Boolean(flag)};
         return this.remoteRef.invoke(null, md5, args, rmiMethods[5]);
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
    * Index 6 form of executeQuery with a fourth, boxed argument; everything else matches the
    * three-argument form.
    */
   public final Object executeQuery(String name, WLQueryProperties properties, boolean flag, boolean otherFlag) throws RemoteException, FinderException
   {
      try {
         Object[] args = new Object[]{name, properties, new Boolean(flag), new Boolean(otherFlag)};
         return this.remoteRef.invoke(null, md6, args, rmiMethods[6]);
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
    * Index 7; sends the id as the single argument and casts the reply to Taxonomy, so a null reply
    * comes back as null rather than an error.
    */
   public final Taxonomy findByPrimaryKey(ObjectId id) throws FinderException, CMSException, RemoteException
   {
      try {
         Object[] args = new Object[]{id};
         return (Taxonomy)this.remoteRef.invoke(null, md7, args, rmiMethods[7]);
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
    * Index 8; like findByPrimaryKey but sends the path string, with the same three checked
    * exceptions passed through.
    */
   public final Taxonomy findByProjectPath(String path) throws FinderException, CMSException, RemoteException
   {
      try {
         Object[] args = new Object[]{path};
         return (Taxonomy)this.remoteRef.invoke(null, md8, args, rmiMethods[8]);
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
    * Index 9 no-argument call whose reply is cast to EJBMetaData.
    */
   public final EJBMetaData getEJBMetaData() throws RemoteException
   {
      try {
         Object[] args = new Object[0];
         return (EJBMetaData)this.remoteRef.invoke(null, md9, args, rmiMethods[9]);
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
    * Index 10 no-argument call whose reply is cast to HomeHandle.
    */
   public final HomeHandle getHomeHandle() throws RemoteException
   {
      try {
         Object[] args = new Object[0];
         return (HomeHandle)this.remoteRef.invoke(null, md10, args, rmiMethods[10]);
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
    * Index 11 no-argument call whose reply is cast to String.
    */
   public final String getIsIdenticalKey() throws RemoteException
   {
      try {
         Object[] args = new Object[0];
         return (String)this.remoteRef.invoke(null, md11, args, rmiMethods[11]);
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
    * Index 12; passes RemoveException through as declared, and the reply is not used.
    */
   public final void remove(Object primaryKey) throws RemoteException, RemoveException
   {
      try {
         Object[] args = new Object[]{primaryKey};
         // The value returned by invoke is dropped because this method is void; only a thrown
         // exception reports failure.
         this.remoteRef.invoke(null, md12, args, rmiMethods[12]);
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
    * Index 13 overload of remove that sends a Handle instead of a key; its exception handling is
    * the same.
    */
   public final void remove(Handle handle) throws RemoteException, RemoveException
   {
      try {
         Object[] args = new Object[]{handle};
         this.remoteRef.invoke(null, md13, args, rmiMethods[13]);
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
    * Index 14 no-argument call with no result; failures arrive only as exceptions.
    */
   public final void undeploy() throws RemoteException
   {
      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke(null, md14, args, rmiMethods[14]);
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
    * Index 15; the reply arrives as a Boolean object and is unboxed before it is returned.
    */
   public final boolean usesBeanManagedTx() throws RemoteException
   {
      try {
         Object[] args = new Object[0];
         // If the reply were null, booleanValue would throw NullPointerException, and the
         // RuntimeException clause would rethrow it unchanged rather than wrap it.
         return ((Boolean)this.remoteRef.invoke(null, md15, args, rmiMethods[15])).booleanValue();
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
