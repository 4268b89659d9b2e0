/*
 * Client-side proxy for the same four remote operations. Each method packs its arguments into an
 * array and hands them, with a per-method descriptor and Method, to the remote reference taken
 * from the StubInfo. The shared descriptors and the Method array are static and built once, on the
 * first construction, by ensureInitialized. Errors, runtime exceptions and each method's declared
 * checked exceptions reach the caller unchanged, and any other throwable is wrapped in
 * RemoteRuntimeException.
 */
package com.garderen.as.server.logic.audit;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.exception.ApplicationException;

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

public final class AuditOps_v7267k_IAuditOpsRemoteImpl_1033_WLStub
   extends Stub
   implements StubInfoIntf, AuditOps_v7267k_IAuditOpsRemoteIntf, BusinessObject
{
   /**
    * Filled from the StubInfo's interfaces. The code relies on index 0 being the handle lookup, 1
    * delete, 2 issue and 3 select, the same numbering the skeleton's switch uses.
    */
   private static Method[] methods;
   private static RuntimeMethodDescriptor selectDescriptor;
   private static RuntimeMethodDescriptor deleteDescriptor;
   private final StubInfo stubinfo;
   private static RuntimeMethodDescriptor businessHandleDescriptor;
   private final RemoteReference remoteReference;
   private static Class remoteIntfClass;
   private static RuntimeMethodDescriptor issueDescriptor;
   /**
    * Read and written only under the class lock in ensureInitialized, so one construction builds
    * the static fields.
    */
   private static boolean initialized = false;

   public AuditOps_v7267k_IAuditOpsRemoteImpl_1033_WLStub(StubInfo info) {
      super(info);
      this.stubinfo = info;
      this.remoteReference = this.stubinfo.getRemoteRef();
      // Runs on every construction but does work only the first time; later stubs reuse
      // descriptors built from the first StubInfo, including its timeouts and object ID.
      ensureInitialized(this.stubinfo);
   }

   public StubInfo getStubInfo() {
      return this.stubinfo;
   }

   private static synchronized void ensureInitialized(StubInfo info) {
      if (!initialized) {
         methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
         // remoteIntfClass is loaded by name on first need and then reused for the remaining
         // descriptors.
         businessHandleDescriptor = new MethodDescriptor(methods[0], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.audit.AuditOps_v7267k_IAuditOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
         deleteDescriptor = new MethodDescriptor(methods[1], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.audit.AuditOps_v7267k_IAuditOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
         issueDescriptor = new MethodDescriptor(methods[2], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.audit.AuditOps_v7267k_IAuditOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
         selectDescriptor = new MethodDescriptor(methods[3], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.audit.AuditOps_v7267k_IAuditOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
         // Set last, so a failure in any step above leaves it false and the next construction
         // tries again.
         initialized = true;
      }

   }

   /**
    * Turns a missing class into NoClassDefFoundError, an Error, so callers need not declare
    * ClassNotFoundException.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
      try {
         Object[] args = new Object[0];
         // Takes no arguments, so an empty array is sent; the result is cast to BusinessHandle.
         return (BusinessHandle)this.remoteReference.invoke(null, businessHandleDescriptor, args, methods[0]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         // Reached only by checked throwables other than RemoteException, which this method cannot
         // declare.
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final void delete(String name, AlarmLevel level, AlarmSource source) throws ApplicationException, RemoteException {
      try {
         // Argument order must match the order in which the skeleton reads them: name, level,
         // source.
         Object[] args = new Object[]{name, level, source};
         this.remoteReference.invoke(null, deleteDescriptor, args, methods[1]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         // A checked throwable outside the declared types, such as an IOException that is not a
         // RemoteException, ends up here.
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final void issue(Audit audit) throws ApplicationException, RemoteException {
      try {
         Object[] args = new Object[]{audit};
         this.remoteReference.invoke(null, issueDescriptor, args, methods[2]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   public final Audit[] select(String name, AlarmLevel level, AlarmSource source) throws ApplicationException, RemoteException {
      try {
         Object[] args = new Object[]{name, level, source};
         // The returned object is cast to Audit[]; a null result passes through as null.
         return (Audit[])this.remoteReference.invoke(null, selectDescriptor, args, methods[3]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (ApplicationException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }
}
