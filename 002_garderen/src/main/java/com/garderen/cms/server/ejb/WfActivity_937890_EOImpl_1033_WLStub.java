/*
 * Forwards every call made on a remote workflow activity to the server through one remote
 * reference. The same object also serves the activity's execution-object, entity and EJB views.
 * Building a stub stores its StubInfo and remote reference, then runs a one-time, class-wide setup
 * that pairs each remote method with a descriptor carrying that method's timeout and the target
 * object ID. Each public method packs its arguments into an Object array, boxing primitives, and
 * calls invoke with its own descriptor and the Method at the matching index. It then casts or
 * unboxes the reply. Errors, runtime exceptions and each method's declared checked exceptions
 * reach the caller unchanged; any other throwable is wrapped in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfEntity;
import com.garderen.cms.client.ejb.WfExecutionObject;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfUser;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Date;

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

//
// Client-side RMI stub for the WfActivity entity bean; every call is forwarded
// through the remote reference using a per-method descriptor.
//
public final class WfActivity_937890_EOImpl_1033_WLStub extends Stub implements StubInfoIntf, WfActivity, WfExecutionObject, WfEntity, EJBObject, EntityEJBObjectIntf {
   /**
    * Each descriptor field is static and set by ensureInitialized. Each one is read only by the
    * public method of the same name, and it must stay paired with the methods entry at the same
    * index, or a call would carry the timeout of a different method.
    */
   private static RuntimeMethodDescriptor activateDescriptor;
   private static RuntimeMethodDescriptor getValidStatesDescriptor;
   private static RuntimeMethodDescriptor getProcessDescriptor;
   private static RuntimeMethodDescriptor getPrimaryKeyDescriptor;
   private static RuntimeMethodDescriptor getPayloadDescriptor;
   private static RuntimeMethodDescriptor getOutputProcessDataInfoDescriptor;
   private static RuntimeMethodDescriptor getInputProcessDataInfoDescriptor;
   private static RuntimeMethodDescriptor getOutputProcessDataDescriptor;
   private static RuntimeMethodDescriptor getInputProcessDataDescriptor;
   private static RuntimeMethodDescriptor getIdDescriptor;
   private static RuntimeMethodDescriptor getHistoryCountDescriptor;
   private static RuntimeMethodDescriptor setOutputProcessDataDescriptor;
   private static RuntimeMethodDescriptor setInputProcessDataDescriptor;
   /**
    * Cached Class for the WfActivity interface. It is loaded on the first descriptor and reused
    * for the other 36. Every descriptor names this one interface, even those for the EJBObject
    * methods such as getEJBHome, getHandle and remove.
    */
   private static Class wfActivityClass;
   private static RuntimeMethodDescriptor suspendDescriptor;
   /**
    * Holds the remote methods of the stub's interfaces, fetched once. The assignments in
    * ensureInitialized run in alphabetical name order, from activate at 0 to terminate at 36. If
    * the returned list ever changes, every later index and every descriptor pairing shifts with
    * it.
    */
   private static Method[] methods;
   private static RuntimeMethodDescriptor getAssignmentIdsDescriptor;
   private static RuntimeMethodDescriptor getBundleDescriptor;
   private static RuntimeMethodDescriptor assignDescriptor;
   private static RuntimeMethodDescriptor completeDescriptor;
   private static RuntimeMethodDescriptor getAssignmentCountDescriptor;
   private static RuntimeMethodDescriptor asProcessDescriptor;
   private static RuntimeMethodDescriptor getEJBHomeDescriptor;
   private static RuntimeMethodDescriptor getHandleDescriptor;
   private static RuntimeMethodDescriptor getHistoryDescriptor;
   private static RuntimeMethodDescriptor setTimeoutDescriptor;
   private static RuntimeMethodDescriptor setPriorityDescriptor;
   /**
    * All 37 remote calls go through this reference's invoke. Because it is final, one stub always
    * targets the object it was built for.
    */
   private final RemoteReference remoteRef;
   private static RuntimeMethodDescriptor terminateDescriptor;
   private static RuntimeMethodDescriptor removeDescriptor;
   /**
    * The StubInfo given to the constructor. getStubInfo returns it, and remoteRef is read from it.
    */
   private final StubInfo stubinfo;
   /**
    * Read and written only under the class lock in ensureInitialized. It turns true only after all
    * 37 descriptors exist. If setup fails part way, for example when the interface class cannot be
    * loaded, it stays false and the next construction reruns the whole setup.
    */
   private static boolean initialized = false;
   private static RuntimeMethodDescriptor setPrimaryKeyDescriptor;
   private static RuntimeMethodDescriptor offerDescriptor;
   private static RuntimeMethodDescriptor resumeDescriptor;
   private static RuntimeMethodDescriptor reactivateDescriptor;
   private static RuntimeMethodDescriptor proceedDescriptor;
   private static RuntimeMethodDescriptor isProcessDescriptor;
   private static RuntimeMethodDescriptor isOutputReadOnlyDescriptor;
   private static RuntimeMethodDescriptor isInputReadOnlyDescriptor;
   private static RuntimeMethodDescriptor isIdenticalDescriptor;
   private static RuntimeMethodDescriptor isAssignedActivityDescriptor;

   /**
    * Setup runs inside the constructor, so the static descriptors exist before any remote method
    * on this instance can read them. If setup throws, no stub is created.
    */
   public WfActivity_937890_EOImpl_1033_WLStub(StubInfo stubinfo) {
      super(stubinfo);
      this.stubinfo = stubinfo;
      this.remoteRef = this.stubinfo.getRemoteRef();
      ensureInitialized(this.stubinfo);
   }

   /**
    * Returns the very StubInfo passed to the constructor, not a copy.
    */
   public StubInfo getStubInfo() {
      return this.stubinfo;
   }

   /**
    * Builds all descriptors once per loaded class. The first stub's StubInfo supplies the method
    * list, each method's timeout and the remote object ID. Later stubs skip the body and share
    * those values, even if their own StubInfo holds different timeouts. Being synchronized keeps
    * two stubs built at once from filling the table twice.
    */
   private static synchronized void ensureInitialized(StubInfo info) {
      if (!initialized) {
         // The descriptors below are created in index order, each pairing methods[i] with the
         // field whose name matches that method. The four boolean flags are the same for every
         // method.
         methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
         // The conditional stores the loaded class into wfActivityClass inside the argument list.
         // After this first descriptor the field is non-null, so the 36 lines that follow skip the
         // lookup.
         activateDescriptor = new MethodDescriptor(methods[0], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
         asProcessDescriptor = new MethodDescriptor(methods[1], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
         assignDescriptor = new MethodDescriptor(methods[2], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
         completeDescriptor = new MethodDescriptor(methods[3], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
         getAssignmentCountDescriptor = new MethodDescriptor(methods[4], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
         getAssignmentIdsDescriptor = new MethodDescriptor(methods[5], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
         getBundleDescriptor = new MethodDescriptor(methods[6], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
         // EJBObject methods such as getEJBHome at 7 and getHandle at 8 are mixed in by name with
         // the workflow methods rather than grouped, so their indices depend on the workflow
         // method names around them.
         getEJBHomeDescriptor = new MethodDescriptor(methods[7], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
         getHandleDescriptor = new MethodDescriptor(methods[8], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
         getHistoryDescriptor = new MethodDescriptor(methods[9], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
         getHistoryCountDescriptor = new MethodDescriptor(methods[10], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());
         getIdDescriptor = new MethodDescriptor(methods[11], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());
         getInputProcessDataDescriptor = new MethodDescriptor(methods[12], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());
         getInputProcessDataInfoDescriptor = new MethodDescriptor(methods[13], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[13]), info.getRemoteRef().getObjectID());
         getOutputProcessDataDescriptor = new MethodDescriptor(methods[14], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[14]), info.getRemoteRef().getObjectID());
         getOutputProcessDataInfoDescriptor = new MethodDescriptor(methods[15], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[15]), info.getRemoteRef().getObjectID());
         getPayloadDescriptor = new MethodDescriptor(methods[16], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[16]), info.getRemoteRef().getObjectID());
         getPrimaryKeyDescriptor = new MethodDescriptor(methods[17], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[17]), info.getRemoteRef().getObjectID());
         getProcessDescriptor = new MethodDescriptor(methods[18], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[18]), info.getRemoteRef().getObjectID());
         getValidStatesDescriptor = new MethodDescriptor(methods[19], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[19]), info.getRemoteRef().getObjectID());
         isAssignedActivityDescriptor = new MethodDescriptor(methods[20], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[20]), info.getRemoteRef().getObjectID());
         isIdenticalDescriptor = new MethodDescriptor(methods[21], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[21]), info.getRemoteRef().getObjectID());
         isInputReadOnlyDescriptor = new MethodDescriptor(methods[22], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[22]), info.getRemoteRef().getObjectID());
         isOutputReadOnlyDescriptor = new MethodDescriptor(methods[23], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[23]), info.getRemoteRef().getObjectID());
         isProcessDescriptor = new MethodDescriptor(methods[24], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[24]), info.getRemoteRef().getObjectID());
         offerDescriptor = new MethodDescriptor(methods[25], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[25]), info.getRemoteRef().getObjectID());
         proceedDescriptor = new MethodDescriptor(methods[26], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[26]), info.getRemoteRef().getObjectID());
         reactivateDescriptor = new MethodDescriptor(methods[27], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[27]), info.getRemoteRef().getObjectID());
         removeDescriptor = new MethodDescriptor(methods[28], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[28]), info.getRemoteRef().getObjectID());
         resumeDescriptor = new MethodDescriptor(methods[29], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[29]), info.getRemoteRef().getObjectID());
         setInputProcessDataDescriptor = new MethodDescriptor(methods[30], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[30]), info.getRemoteRef().getObjectID());
         setOutputProcessDataDescriptor = new MethodDescriptor(methods[31], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[31]), info.getRemoteRef().getObjectID());
         setPrimaryKeyDescriptor = new MethodDescriptor(methods[32], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[32]), info.getRemoteRef().getObjectID());
         setPriorityDescriptor = new MethodDescriptor(methods[33], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[33]), info.getRemoteRef().getObjectID());
         // Worked pairing: setTimeoutDescriptor is built from methods[34], and setTimeout later
         // passes that descriptor together with methods[34], so descriptor and Method match as
         // long as both sides use 34.
         setTimeoutDescriptor = new MethodDescriptor(methods[34], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[34]), info.getRemoteRef().getObjectID());
         suspendDescriptor = new MethodDescriptor(methods[35], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[35]), info.getRemoteRef().getObjectID());
         // methods[36] is the highest index used. A list holding fewer than 37 methods throws
         // ArrayIndexOutOfBoundsException here, before the flag is set.
         terminateDescriptor = new MethodDescriptor(methods[36], wfActivityClass == null ? (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")) : wfActivityClass, false, true, false, false, info.getTimeOut(methods[36]), info.getRemoteRef().getObjectID());
         // Set last so the flag only becomes true once every descriptor field above is non-null.
         initialized = true;
      }

   }

   /**
    * Loads a class by name with the calling class's loader. A missing class becomes a
    * NoClassDefFoundError that carries only the original message, without the
    * ClassNotFoundException attached as its cause.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Sends an empty argument array and ignores the reply. The descriptor and the Method both use
    * index 0.
    */
   public final void activate() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke(null, activateDescriptor, args, methods[0]);
      } catch (Error e) {
         // Errors and runtime exceptions are caught before the final Throwable branch, so they are
         // never wrapped and reach the caller unchanged.
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (CMSException e) {
         // CMSException and RemoteException are both rethrown as they are, so the order of their
         // two branches has no effect on what the caller sees.
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         // Reached only by a checked throwable that activate does not declare. Wrapping it keeps
         // the method within its throws clause, and the original throwable is handed to the
         // wrapper.
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Casts whatever invoke returns to WfProcess. A reply of another type fails with
    * ClassCastException, which leaves through the RuntimeException branch; a null reply is
    * returned as null.
    */
   public final WfProcess asProcess() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         return (WfProcess)this.remoteRef.invoke(null, asProcessDescriptor, args, methods[1]);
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

   /**
    * The user becomes the only element of the argument array. The stub does no checks of its own,
    * so a null user is handed to invoke as well.
    */
   public final void assign(WfUser user) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{user};
         this.remoteRef.invoke(null, assignDescriptor, args, methods[2]);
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

   /**
    * Same shape as activate but at index 3: no arguments, and the reply is discarded.
    */
   public final void complete() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke(null, completeDescriptor, args, methods[3]);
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

   /**
    * The reply arrives as an Integer and is unboxed on return. A null reply throws
    * NullPointerException inside the try, and the RuntimeException branch rethrows it unwrapped.
    */
   public final int getAssignmentCount() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         Integer result = (Integer)this.remoteRef.invoke(null, getAssignmentCountDescriptor, args, methods[4]);
         return result;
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

   /**
    * Casts the reply to an array and returns it without checking its length or copying it, so an
    * empty or null array comes back as it is.
    */
   public final WfId[] getAssignmentIds() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         return (WfId[])this.remoteRef.invoke(null, getAssignmentIdsDescriptor, args, methods[5]);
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

   /**
    * The flags object travels as the sole argument, and the result is cast to WfEntityBundle. The
    * stub itself never reads the flags.
    */
   public final WfEntityBundle getBundle(WfEntityBundleFlags flags) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{flags};
         return (WfEntityBundle)this.remoteRef.invoke(null, getBundleDescriptor, args, methods[6]);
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

   /**
    * Declares only RemoteException, so this method has no CMSException branch. Any checked
    * exception other than RemoteException goes to the Throwable branch and is wrapped.
    */
   public final EJBHome getEJBHome() throws RemoteException {
      try {
         Object[] args = new Object[0];
         return (EJBHome)this.remoteRef.invoke(null, getEJBHomeDescriptor, args, methods[7]);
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
    * Index 8. The reply is cast to Handle, with the same exception rules as getEJBHome.
    */
   public final Handle getHandle() throws RemoteException {
      try {
         Object[] args = new Object[0];
         return (Handle)this.remoteRef.invoke(null, getHandleDescriptor, args, methods[8]);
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
    * Returns the audit bundles as received. This and getHistoryCount are two separate invoke
    * calls, so a count read first can differ from this array's length if the history changes in
    * between.
    */
   public final WfEventAuditBundle[] getHistory() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         return (WfEventAuditBundle[])this.remoteRef.invoke(null, getHistoryDescriptor, args, methods[9]);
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

   /**
    * Unboxes its Integer reply like getAssignmentCount, with the same NullPointerException
    * behaviour on a null reply. It sits at index 10, right after getHistory, because of the name
    * order.
    */
   public final int getHistoryCount() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         Integer result = (Integer)this.remoteRef.invoke(null, getHistoryCountDescriptor, args, methods[10]);
         return result;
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

   /**
    * Index 11. The reply is cast to WfId.
    */
   public final WfId getId() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         return (WfId)this.remoteRef.invoke(null, getIdDescriptor, args, methods[11]);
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

   /**
    * Index 12. The input and output data getters and setters (12, 14, 30, 31) each have their own
    * descriptor, so mixing up two indices would read or write the other data set without any error
    * here.
    */
   public final IProcessData getInputProcessData() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         return (IProcessData)this.remoteRef.invoke(null, getInputProcessDataDescriptor, args, methods[12]);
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

   /**
    * The primitive flag is boxed into a Boolean because the argument array holds only objects. For
    * example, a true flag sends a one-element array holding a Boolean equal to true.
    */
   public final IProcessDataInfo getInputProcessDataInfo(boolean flag) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{new Boolean(flag)};
         return (IProcessDataInfo)this.remoteRef.invoke(null, getInputProcessDataInfoDescriptor, args, methods[13]);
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

   /**
    * Output counterpart of getInputProcessData, at index 14. It takes no arguments and casts the
    * reply to IProcessData.
    */
   public final IProcessData getOutputProcessData() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         return (IProcessData)this.remoteRef.invoke(null, getOutputProcessDataDescriptor, args, methods[14]);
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

   /**
    * Boxes its flag exactly as getInputProcessDataInfo does, but uses index 15 and the output-side
    * descriptor.
    */
   public final IProcessDataInfo getOutputProcessDataInfo(boolean flag) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{new Boolean(flag)};
         return (IProcessDataInfo)this.remoteRef.invoke(null, getOutputProcessDataInfoDescriptor, args, methods[15]);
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

   /**
    * Index 16. The reply is cast to WfPayload.
    */
   public final WfPayload getPayload() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         return (WfPayload)this.remoteRef.invoke(null, getPayloadDescriptor, args, methods[16]);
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

   /**
    * The cast to Object has no effect, so the key keeps whatever concrete type invoke returned and
    * callers must cast it themselves. Only RemoteException is declared, as for the other EJBObject
    * methods.
    */
   public final Object getPrimaryKey() throws RemoteException {
      try {
         Object[] args = new Object[0];
         return (Object)this.remoteRef.invoke(null, getPrimaryKeyDescriptor, args, methods[17]);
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
    * Index 18. asProcess at index 1 returns the same static type, WfProcess, through a different
    * descriptor, so these two must not be swapped.
    */
   public final WfProcess getProcess() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         return (WfProcess)this.remoteRef.invoke(null, getProcessDescriptor, args, methods[18]);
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

   /**
    * Index 19. The reply is cast to a WfState array and returned uncopied.
    */
   public final WfState[] getValidStates() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         return (WfState[])this.remoteRef.invoke(null, getValidStatesDescriptor, args, methods[19]);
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

   /**
    * Sends the assignment as the only argument and unboxes the Boolean reply. A null reply
    * surfaces as NullPointerException.
    */
   public final boolean isAssignedActivity(WfAssignment assignment) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{assignment};
         Boolean result = (Boolean)this.remoteRef.invoke(null, isAssignedActivityDescriptor, args, methods[20]);
         return result;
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

   /**
    * No local comparison is made. The other EJBObject is always passed to invoke, even when object
    * is this very stub.
    */
   public final boolean isIdentical(EJBObject object) throws RemoteException {
      try {
         Object[] args = new Object[]{object};
         Boolean result = (Boolean)this.remoteRef.invoke(null, isIdenticalDescriptor, args, methods[21]);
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
    * Boolean unboxing as in isAssignedActivity, with no arguments, at index 22.
    */
   public final boolean isInputReadOnly() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         Boolean result = (Boolean)this.remoteRef.invoke(null, isInputReadOnlyDescriptor, args, methods[22]);
         return result;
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

   /**
    * Output counterpart of isInputReadOnly, at index 23.
    */
   public final boolean isOutputReadOnly() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         Boolean result = (Boolean)this.remoteRef.invoke(null, isOutputReadOnlyDescriptor, args, methods[23]);
         return result;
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

   /**
    * Index 24. Returns the unboxed Boolean, and a null reply throws NullPointerException.
    */
   public final boolean isProcess() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         Boolean result = (Boolean)this.remoteRef.invoke(null, isProcessDescriptor, args, methods[24]);
         return result;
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

   /**
    * Same single-user argument shape as assign, but with its own descriptor at index 25, so the
    * two calls stay distinct.
    */
   public final void offer(WfUser user) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{user};
         this.remoteRef.invoke(null, offerDescriptor, args, methods[25]);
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

   /**
    * Index 26. It takes no arguments and discards any reply.
    */
   public final void proceed() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke(null, proceedDescriptor, args, methods[26]);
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

   /**
    * Sends the process data as the only argument. It uses the reactivate descriptor at 27, not
    * either of the setters that take the same argument type.
    */
   public final void reactivate(IProcessData data) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{data};
         this.remoteRef.invoke(null, reactivateDescriptor, args, methods[27]);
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

   /**
    * The only method that declares RemoveException, and its extra branch lets that exception out
    * unchanged. It has no CMSException branch because it does not declare one.
    */
   public final void remove() throws RemoteException, RemoveException {
      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke(null, removeDescriptor, args, methods[28]);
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
    * Index 29. It takes no arguments, and its exception handling matches suspend and terminate.
    */
   public final void resume() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke(null, resumeDescriptor, args, methods[29]);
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

   /**
    * The data reference goes into the argument array unchanged at index 30. This stub makes no
    * copy and no null check.
    */
   public final void setInputProcessData(IProcessData data) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{data};
         this.remoteRef.invoke(null, setInputProcessDataDescriptor, args, methods[30]);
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

   /**
    * Output-side setter at index 31, with the same argument handling as setInputProcessData.
    */
   public final void setOutputProcessData(IProcessData data) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{data};
         this.remoteRef.invoke(null, setOutputProcessDataDescriptor, args, methods[31]);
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

   /**
    * Declares only RemoteException, like getPrimaryKey. The key is handed to invoke as given, null
    * included.
    */
   public final void setPrimaryKey(Object key) throws RemoteException {
      try {
         Object[] args = new Object[]{key};
         this.remoteRef.invoke(null, setPrimaryKeyDescriptor, args, methods[32]);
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
    * The priority object is the single argument at index 33, and no range or null check is made
    * here.
    */
   public final void setPriority(WfPriority priority) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{priority};
         this.remoteRef.invoke(null, setPriorityDescriptor, args, methods[33]);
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

   /**
    * The Date reference goes into the array unchanged at index 34. This stub makes no copy and no
    * check on the time it holds.
    */
   public final void setTimeout(Date date) throws CMSException, RemoteException {
      try {
         Object[] args = new Object[]{date};
         this.remoteRef.invoke(null, setTimeoutDescriptor, args, methods[34]);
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

   /**
    * Index 35. It takes no arguments and discards any reply.
    */
   public final void suspend() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke(null, suspendDescriptor, args, methods[35]);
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

   /**
    * Index 36 is the last entry that ensureInitialized fills, so this call relies on that setup
    * having completed.
    */
   public final void terminate() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke(null, terminateDescriptor, args, methods[36]);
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
