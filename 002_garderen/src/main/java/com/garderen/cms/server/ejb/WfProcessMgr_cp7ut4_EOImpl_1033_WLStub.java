/*
 * Acts as the client-side remote proxy for a workflow process manager entity bean. Each business
 * and EJBObject method packs its arguments into an Object array and forwards them through a
 * weblogic RemoteReference, together with a per-method descriptor and a reflective Method. The
 * constructor keeps the remote reference from its StubInfo and triggers a one-time static setup
 * that fills the shared methods array and twenty-eight static MethodDescriptor fields. Each call
 * method uses one fixed index into both, so the array order must line up with those indices.
 * Results are cast back to the declared type, and only declared or unchecked exceptions escape.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfEntity;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.HashMap;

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
 * Stub Implementation for weblogic.
 */
public final class WfProcessMgr_cp7ut4_EOImpl_1033_WLStub extends Stub implements StubInfoIntf, WfProcessMgr, WfEntity, EJBObject, EntityEJBObjectIntf {
   /**
    * Descriptor for index 19, which getProcessCount passes to invoke. Like every methodDescriptorN
    * field, it is static, null until ensureInitialized runs, and shared by all instances of this
    * class.
    */
   private static RuntimeMethodDescriptor methodDescriptor19;

   private static RuntimeMethodDescriptor methodDescriptor18;

   private static RuntimeMethodDescriptor methodDescriptor17;

   private static RuntimeMethodDescriptor methodDescriptor16;

   private static RuntimeMethodDescriptor methodDescriptor15;

   private static RuntimeMethodDescriptor methodDescriptor14;

   private static RuntimeMethodDescriptor methodDescriptor13;

   private static RuntimeMethodDescriptor methodDescriptor12;

   private static RuntimeMethodDescriptor methodDescriptor11;

   private static RuntimeMethodDescriptor methodDescriptor10;

   /**
    * Remote methods of the stub's interfaces, taken once during static setup. Each call method
    * reads one fixed slot, so entry i must be the same remote method that methodDescriptor i was
    * built for, or a call would send mismatched metadata.
    */
   private static Method[] methods;

   private static RuntimeMethodDescriptor methodDescriptor6;

   private static RuntimeMethodDescriptor methodDescriptor5;

   private static RuntimeMethodDescriptor methodDescriptor4;

   private static RuntimeMethodDescriptor methodDescriptor3;

   private static RuntimeMethodDescriptor methodDescriptor2;

   private static RuntimeMethodDescriptor methodDescriptor1;

   /**
    * Descriptor for index 0, used only by the no-argument createProcess.
    */
   private static RuntimeMethodDescriptor methodDescriptor0;

   private static RuntimeMethodDescriptor methodDescriptor27;

   private static RuntimeMethodDescriptor methodDescriptor26;

   private static RuntimeMethodDescriptor methodDescriptor25;

   private static RuntimeMethodDescriptor methodDescriptor24;

   private static RuntimeMethodDescriptor methodDescriptor23;

   private static RuntimeMethodDescriptor methodDescriptor22;

   private static RuntimeMethodDescriptor methodDescriptor21;

   /**
    * Every remote call goes through this reference; it is read once from the StubInfo in the
    * constructor and never reassigned.
    */
   private final RemoteReference remoteRef;

   /**
    * Cache for the WfProcessMgr class, filled lazily by the first descriptor built in
    * ensureInitialized and reused for the remaining twenty-seven.
    */
   private static Class classWfProcessMgr;

   private static RuntimeMethodDescriptor methodDescriptor20;

   /**
    * Kept so getStubInfo can hand back the exact StubInfo this stub was created with.
    */
   private final StubInfo stubinfo;

   /**
    * Guards the one-time static setup; it is read and written only inside the synchronized
    * ensureInitialized and becomes true only after every descriptor is built.
    */
   private static boolean initialized = false;

   private static RuntimeMethodDescriptor methodDescriptor9;

   private static RuntimeMethodDescriptor methodDescriptor8;

   private static RuntimeMethodDescriptor methodDescriptor7;

   // Constructor
   public WfProcessMgr_cp7ut4_EOImpl_1033_WLStub(StubInfo stubinfo) {
      // The base Stub receives the same StubInfo, so base-class behaviour and this class's fields
      // work from one source.
      super(stubinfo);
      this.stubinfo = stubinfo;
      // Cached in a final field so each call method can invoke without going back through the
      // StubInfo.
      this.remoteRef = this.stubinfo.getRemoteRef();

      // Must run before any call method is used, because those methods read the static
      // descriptors, which stay null until this setup completes; only the first construction does
      // the work, and later stubs reuse the descriptors built from that first StubInfo.
      ensureInitialized(this.stubinfo);
   }

   /**
    * Get info about this stub which is encapsulated with this stub
    */
   public StubInfo getStubInfo() {
      // The field is final and set in the constructor, so this always returns the constructor's
      // argument.
      return this.stubinfo;
   }

   /**
    * Static and synchronized so that stubs constructed at the same time on several threads build
    * the descriptors once under the class lock. A thread that enters after another finished sees
    * initialized as true and returns at once.
    */
   private static synchronized void ensureInitialized(StubInfo stubinfo) {
      if (initialized)
         return;

      // The array must hold at least 28 entries. For example, if only 27 came back, building
      // descriptor 27 would throw ArrayIndexOutOfBoundsException; initialized would stay false,
      // and the next construction would rebuild everything from index 0.
      methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());

      // Pairs methods[0] with the WfProcessMgr class, four fixed flags, the timeout StubInfo
      // reports for that method, and the remote object's ID. The conditional loads the class only
      // when the cache is still null, so a ClassNotFoundException surfaces here as
      // NoClassDefFoundError before any descriptor is stored.
      methodDescriptor0 = new MethodDescriptor(methods[0],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[0]), stubinfo.getRemoteRef().getObjectID());

      // Index 1 backs createProcess(IProcessData); from here on the class cache is already filled,
      // so no further class lookup happens.
      methodDescriptor1 = new MethodDescriptor(methods[1],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[1]), stubinfo.getRemoteRef().getObjectID());

      // Index 2 backs createProcess(IProcessData, String); the timeout is looked up per method, so
      // overloads may carry different timeouts.
      methodDescriptor2 = new MethodDescriptor(methods[2],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[2]), stubinfo.getRemoteRef().getObjectID());

      // Index 3 backs createProcess(WfRequester).
      methodDescriptor3 = new MethodDescriptor(methods[3],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[3]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor4 = new MethodDescriptor(methods[4],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[4]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor5 = new MethodDescriptor(methods[5],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[5]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor6 = new MethodDescriptor(methods[6],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[6]), stubinfo.getRemoteRef().getObjectID());

      // Index 7 backs the createProcess overload that takes a HashMap between the requester and
      // the string.
      methodDescriptor7 = new MethodDescriptor(methods[7],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[7]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor8 = new MethodDescriptor(methods[8],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[8]), stubinfo.getRemoteRef().getObjectID());

      // Index 9 backs getBundle, the first method after the nine createProcess overloads at
      // indices 0 through 8.
      methodDescriptor9 = new MethodDescriptor(methods[9],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[9]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor10 = new MethodDescriptor(methods[10],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[10]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor11 = new MethodDescriptor(methods[11],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[11]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor12 = new MethodDescriptor(methods[12],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[12]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor13 = new MethodDescriptor(methods[13],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[13]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor14 = new MethodDescriptor(methods[14],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[14]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor15 = new MethodDescriptor(methods[15],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[15]), stubinfo.getRemoteRef().getObjectID());

      // Index 16 backs getInputProcessDataInfo and index 17 below backs getOutputProcessDataInfo;
      // swapping either array entry would make each call return the other's result.
      methodDescriptor16 = new MethodDescriptor(methods[16],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[16]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor17 = new MethodDescriptor(methods[17],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[17]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor18 = new MethodDescriptor(methods[18],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[18]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor19 = new MethodDescriptor(methods[19],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[19]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor20 = new MethodDescriptor(methods[20],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[20]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor21 = new MethodDescriptor(methods[21],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[21]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor22 = new MethodDescriptor(methods[22],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[22]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor23 = new MethodDescriptor(methods[23],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[23]), stubinfo.getRemoteRef().getObjectID());

      // Index 24 backs isProcessMgr; indices 25 to 27 back remove, setEnabled and setPrimaryKey,
      // the last three slots the array must provide.
      methodDescriptor24 = new MethodDescriptor(methods[24],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[24]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor25 = new MethodDescriptor(methods[25],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[25]), stubinfo.getRemoteRef().getObjectID());

      methodDescriptor26 = new MethodDescriptor(methods[26],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[26]), stubinfo.getRemoteRef().getObjectID());

      // Descriptor 27 is the last one; its index is the highest the methods array is accessed at.
      methodDescriptor27 = new MethodDescriptor(methods[27],
            (classWfProcessMgr == null)
                  ? (classWfProcessMgr = classForName("com.garderen.cms.client.ejb.WfProcessMgr"))
                  : classWfProcessMgr, false, true, false, false, stubinfo.getTimeOut(methods[27]), stubinfo.getRemoteRef().getObjectID());

      // Set only after all twenty-eight assignments succeed, so an exception partway through
      // leaves setup marked as not done and retryable.
      initialized = true;
   }

   /**
    * Turns the checked ClassNotFoundException into an Error, which can escape the conditional
    * expressions in ensureInitialized without a throws clause. Only the message is carried over,
    * not the original exception as a cause.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new java.lang.NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Every call method follows this shape: fill an args array in parameter order, invoke with the
    * matching descriptor and Method, cast the result, and sort any failure.
    */
   public final WfProcess createProcess() throws CMSException, RemoteException {
      try {
         // A zero-length array, not null, is passed for methods without parameters.
         Object[] args = new Object[0];

         // A result of another type fails the cast with ClassCastException inside the try, so it
         // leaves through the RuntimeException branch unchanged.
         return (WfProcess) remoteRef.invoke(null, methodDescriptor0, args, methods[0]);
      } catch (java.lang.Error ex) {
         // Errors pass through untouched, so a NoClassDefFoundError or OutOfMemoryError is never
         // wrapped.
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         // CMSException is rethrown as itself, so callers can catch the application exception the
         // interface declares.
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         // Reached only by a Throwable that none of the earlier branches matched, such as a
         // checked exception this method does not declare. It is wrapped with the message
         // "Unexpected Exception" and kept as the cause, because the signature allows only
         // CMSException and RemoteException.
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * Same flow as the no-argument form, but through index 1 with one argument.
    */
   public final WfProcess createProcess(IProcessData data) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[1];
         // The stub neither checks nor copies data before sending; a null is forwarded as a null
         // element.
         args[0] = data;

         return (WfProcess) remoteRef.invoke(null, methodDescriptor1, args, methods[1]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * Arguments must stay in this order, data then value, to match the parameter order of
    * methods[2].
    */
   public final WfProcess createProcess(IProcessData data, String value) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[2];
         args[0] = data;
         args[1] = value;

         return (WfProcess) remoteRef.invoke(null, methodDescriptor2, args, methods[2]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * Requester-only overload, routed through index 3.
    */
   public final WfProcess createProcess(WfRequester requester) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[1];
         args[0] = requester;

         return (WfProcess) remoteRef.invoke(null, methodDescriptor3, args, methods[3]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * Requester comes before data here, the reverse of no other overload; the order must follow the
    * parameter list of methods[4].
    */
   public final WfProcess createProcess(WfRequester requester, IProcessData data) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[2];
         args[0] = requester;
         args[1] = data;

         return (WfProcess) remoteRef.invoke(null, methodDescriptor4, args, methods[4]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * The widest createProcess overload, with three arguments, routed through index 5.
    */
   public final WfProcess createProcess(WfRequester requester, IProcessData data, String value) throws CMSException,
         RemoteException {
      try {
         Object[] args = new Object[3];
         args[0] = requester;
         args[1] = data;
         args[2] = value;

         return (WfProcess) remoteRef.invoke(null, methodDescriptor5, args, methods[5]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * Requester plus string, routed through index 6.
    */
   public final WfProcess createProcess(WfRequester requester, String value) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[2];
         args[0] = requester;
         args[1] = value;

         return (WfProcess) remoteRef.invoke(null, methodDescriptor6, args, methods[6]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * The parameter is typed as the concrete HashMap, so a caller holding another Map
    * implementation must convert it before calling.
    */
   public final WfProcess createProcess(WfRequester requester, HashMap map, String value) throws CMSException,
         RemoteException {
      try {
         Object[] args = new Object[3];
         args[0] = requester;
         args[1] = map;
         args[2] = value;

         return (WfProcess) remoteRef.invoke(null, methodDescriptor7, args, methods[7]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * String-only overload, the last createProcess at index 8.
    */
   public final WfProcess createProcess(String value) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[1];
         args[0] = value;

         return (WfProcess) remoteRef.invoke(null, methodDescriptor8, args, methods[8]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * The flags object is forwarded as the only argument, and the reply is cast to WfEntityBundle.
    */
   public final WfEntityBundle getBundle(WfEntityBundleFlags flags) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[1];
         args[0] = flags;

         return (WfEntityBundle) remoteRef.invoke(null, methodDescriptor9, args, methods[9]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * No arguments; the reply is cast to WfDefinition through index 10.
    */
   public final WfDefinition getDefinition() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];

         return (WfDefinition) remoteRef.invoke(null, methodDescriptor10, args, methods[10]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * Returns the definition's ObjectId through index 11, a separate round trip from getDefinition.
    */
   public final ObjectId getDefinitionId() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];

         return (ObjectId) remoteRef.invoke(null, methodDescriptor11, args, methods[11]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * Index 12; the reply is cast to IProcessDataInfo like indices 16 and 17, so a slot mix-up
    * among these three would not fail the cast.
    */
   public final IProcessDataInfo getDefinitionInputProcessDataInfo() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];

         return (IProcessDataInfo) remoteRef.invoke(null, methodDescriptor12, args, methods[12]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * As an EJBObject method it declares only RemoteException, so there is no CMSException branch.
    * Any other checked exception is wrapped by the final catch.
    */
   public final EJBHome getEJBHome() throws RemoteException {
      try {
         Object[] args = new Object[0];

         return (EJBHome) remoteRef.invoke(null, methodDescriptor13, args, methods[13]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * Same exception shape as getEJBHome; the reply is cast to javax.ejb.Handle.
    */
   public final Handle getHandle() throws RemoteException {
      try {
         Object[] args = new Object[0];

         return (Handle) remoteRef.invoke(null, methodDescriptor14, args, methods[14]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * Index 15; the reply is cast to WfId.
    */
   public final WfId getId() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];

         return (WfId) remoteRef.invoke(null, methodDescriptor15, args, methods[15]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * Input-side data info through index 16.
    */
   public final IProcessDataInfo getInputProcessDataInfo() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];

         return (IProcessDataInfo) remoteRef.invoke(null, methodDescriptor16, args, methods[16]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * Output-side data info through index 17.
    */
   public final IProcessDataInfo getOutputProcessDataInfo() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];

         return (IProcessDataInfo) remoteRef.invoke(null, methodDescriptor17, args, methods[17]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * The cast to Object cannot fail, so whatever invoke returns, including null, reaches the
    * caller.
    */
   public final java.lang.Object getPrimaryKey() throws RemoteException {
      try {
         Object[] args = new Object[0];

         return (java.lang.Object) remoteRef.invoke(null, methodDescriptor18, args, methods[18]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * invoke returns the int boxed as an Integer, which is unboxed here. A null reply would throw
    * NullPointerException, and that leaves through the RuntimeException branch.
    */
   public final int getProcessCount() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];

         return ((java.lang.Integer) remoteRef.invoke(null, methodDescriptor19, args, methods[19])).intValue();
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * The reply must be a WfId array, not an Object array, or the cast fails.
    */
   public final WfId[] getProcessIds() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];

         return (WfId[]) remoteRef.invoke(null, methodDescriptor20, args, methods[20]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * The state is forwarded unchanged, and the reply is cast to a WfId array like getProcessIds.
    */
   public final WfId[] getProcessIdsInState(WfState state) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[1];
         args[0] = state;

         return (WfId[]) remoteRef.invoke(null, methodDescriptor21, args, methods[21]);
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * Unboxes a Boolean reply; a null reply throws NullPointerException, just as in
    * getProcessCount.
    */
   public final boolean isEnabled() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];

         return ((java.lang.Boolean) remoteRef.invoke(null, methodDescriptor22, args, methods[22])).booleanValue();
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * The comparison is done remotely through index 23, not locally in the stub. Only
    * RemoteException is declared, so there is no CMSException branch.
    */
   public final boolean isIdentical(EJBObject object) throws RemoteException {
      try {
         Object[] args = new Object[1];
         args[0] = object;

         return ((java.lang.Boolean) remoteRef.invoke(null, methodDescriptor23, args, methods[23])).booleanValue();
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * The process is sent as the only argument; the Boolean reply is unboxed through index 24.
    */
   public final boolean isProcessMgr(WfProcess process) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[1];
         args[0] = process;

         return ((java.lang.Boolean) remoteRef.invoke(null, methodDescriptor24, args, methods[24])).booleanValue();
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * No value is returned; the reply from invoke is ignored and control leaves through the
    * explicit return.
    */
   public final void remove() throws RemoteException, RemoveException {
      try {
         Object[] args = new Object[0];

         remoteRef.invoke(null, methodDescriptor25, args, methods[25]);
         return;
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (RemoteException ex) {
         // RemoteException comes before RemoveException, and both are rethrown as themselves; only
         // throwables outside these branches get wrapped.
         throw ex;
      } catch (RemoveException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   public final void setEnabled(boolean enabled) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[1];
         // The args array holds objects, so the primitive flag is boxed before sending.
         args[0] = new java.lang.Boolean(enabled);

         // Any reply from invoke is discarded, since setEnabled is void.
         remoteRef.invoke(null, methodDescriptor26, args, methods[26]);
         return;
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (CMSException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

   /**
    * Like getPrimaryKey, this declares only RemoteException. The key is forwarded as the only
    * argument through the last slot, index 27.
    */
   public final void setPrimaryKey(java.lang.Object key) throws RemoteException {
      try {
         Object[] args = new Object[1];
         args[0] = key;

         remoteRef.invoke(null, methodDescriptor27, args, methods[27]);
         return;
      } catch (java.lang.Error ex) {
         throw ex;
      } catch (java.lang.RuntimeException ex) {
         throw ex;
      } catch (RemoteException ex) {
         throw ex;
      } catch (java.lang.Throwable ex) {
         throw new RemoteRuntimeException("Unexpected Exception", ex);
      }
   }

}
