/*
 * Client-side proxy for the remote initializer. Each method sends its call through the remote
 * reference taken from the StubInfo, using a descriptor for that method. The descriptors and the
 * method array are static and are built once under a lock by the first stub created. The handle
 * call uses methods[0] and initialize uses methods[1], so the order returned by
 * getRemoteRMIMethods must match that pairing.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;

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

public final class CMSInitializerHelper_deartq_ICMSInitializerHelperRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, CMSInitializerHelper_deartq_ICMSInitializerHelperRemoteIntf, BusinessObject {
   private static Method[] methods;
   private static Class remoteIntfClass;
   private final StubInfo stubinfo;
   private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
   private final RemoteReference remoteRef;
   private static RuntimeMethodDescriptor initializeDescriptor;
   /**
    * Set only after both descriptors exist. Because it is checked inside a synchronized method,
    * concurrent first constructions build the descriptors once.
    */
   private static boolean initialized;

   public CMSInitializerHelper_deartq_ICMSInitializerHelperRemoteImpl_1033_WLStub(StubInfo info) {
      super(info);
      this.stubinfo = info;
      this.remoteRef = this.stubinfo.getRemoteRef();
      // Called on every construction, but only the first call does any work. Later stubs reuse
      // descriptors built with the first stub's timeouts and object ID.
      ensureInitialized(this.stubinfo);
   }

   public StubInfo getStubInfo() {
      return this.stubinfo;
   }

   private static synchronized void ensureInitialized(StubInfo info) {
      if (!initialized) {
         methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
         // remoteIntfClass is loaded by name only if still null, so both descriptors share one
         // Class object and the lookup happens once.
         businessObjectHandleDescriptor = new MethodDescriptor(methods[0], remoteIntfClass == null


    ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.CMSInitializerHelper_deartq_ICMSInitializerHelperRemoteIntf")) 

    : remoteIntfClass, Boolean.FALSE.booleanValue(), Boolean.TRUE.booleanValue(), Boolean.FALSE.booleanValue(), Boolean.FALSE.booleanValue(), info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
         initializeDescriptor = new MethodDescriptor(methods[1], remoteIntfClass == null


    ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.CMSInitializerHelper_deartq_ICMSInitializerHelperRemoteIntf")) 

    : remoteIntfClass, Boolean.FALSE.booleanValue(), Boolean.TRUE.booleanValue(), Boolean.FALSE.booleanValue(), Boolean.FALSE.booleanValue(), info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
         initialized = true;
      }
   }

   /**
    * Turns a missing class into NoClassDefFoundError, an unchecked error, so the descriptor setup
    * needs no throws clause.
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
         // The result comes back untyped from the remote reference and is cast to BusinessHandle
         // for the caller.
         Object result = this.remoteRef.invoke((Stub)null, businessObjectHandleDescriptor, args, methods[0]);
         return (BusinessHandle)result;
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

   public final void initialize() throws CMSException, RemoteException {
      try {
         Object[] args = new Object[0];
         // The call returns no value, so the result of invoke is ignored. Only its exceptions
         // matter.
         this.remoteRef.invoke((Stub)null, initializeDescriptor, args, methods[1]);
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
