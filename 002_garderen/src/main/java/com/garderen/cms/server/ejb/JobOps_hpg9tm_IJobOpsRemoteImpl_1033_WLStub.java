/*
 * Forwards job operations such as abort, delete, execute, kill, versioning, status and item
 * queries, monitor refreshes and version cleanup to a remote object through a WebLogic
 * RemoteReference. The constructor takes the reference from the supplied StubInfo. On the first
 * construction only, it also resolves the remote method list and builds one MethodDescriptor per
 * method, kept in static fields that every instance shares. Each business method packs its
 * parameters into an Object array in parameter order, calls remoteRef.invoke with its descriptor
 * and Method, and casts the returned Object to the declared type. Errors, runtime exceptions and
 * declared checked exceptions keep their type, and any other Throwable is wrapped in
 * RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Map;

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

/**
 * Final class, and every business method is final, so a call cannot be intercepted by a subclass.
 * The descriptor fields are static, while remoteRef and stubinfo belong to each instance, so all
 * instances share one descriptor table but each targets its own reference.
 */
public final class JobOps_hpg9tm_IJobOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, JobOps_hpg9tm_IJobOpsRemoteIntf, BusinessObject
{
   /**
    * Static descriptors are written only inside ensureInitialized, and each is paired with the
    * Method entry at the same index in methods.
    */
   private static RuntimeMethodDescriptor getBusinessObjectHandleDesc;
   private static RuntimeMethodDescriptor versionJobDesc;
   /**
    * Guards the one-time setup. It is read and written only inside the synchronized
    * ensureInitialized, so a second constructor call never rebuilds the descriptors.
    */
   private static boolean initialized;
   private static RuntimeMethodDescriptor executeJobDesc;
   private static RuntimeMethodDescriptor deleteJobsDesc;
   private static RuntimeMethodDescriptor abortJobDesc;
   private static RuntimeMethodDescriptor getJobItemsDesc;
   private static RuntimeMethodDescriptor getJobItemsForStageDesc;
   private static RuntimeMethodDescriptor getJobResourceInfoDesc;
   /**
    * Every remote call in this class goes through this reference, cached once in the constructor
    * rather than fetched from stubinfo on each call.
    */
   private final RemoteReference remoteRef;
   private static RuntimeMethodDescriptor getJobSummaryForStageDesc;
   private final StubInfo stubinfo;
   private static RuntimeMethodDescriptor gcObsoleteDeploymentVersionsDesc;
   private static RuntimeMethodDescriptor signalWorkflowCompleteDesc;
   private static RuntimeMethodDescriptor refreshResourceMonitorDesc;
   /**
    * Indexed 0 to 16. Each business method passes methods[i] together with the descriptor built
    * from methods[i], so both sides of a call must use the same index.
    */
   private static Method[] methods;
   private static RuntimeMethodDescriptor refreshEndpointMonitorDesc;
   /**
    * Loaded lazily the first time a descriptor is built, then reused by every later descriptor in
    * the same initialization pass.
    */
   private static Class intfClass;
   private static RuntimeMethodDescriptor killJobDesc;
   private static RuntimeMethodDescriptor getJobStatusAtStageDesc;
   private static RuntimeMethodDescriptor getJobStatusAtEndpointDesc;
   private static RuntimeMethodDescriptor getJobStatusAtCDSDesc;

   /**
    * The superclass is given the StubInfo first, then the reference is cached, and only then are
    * the shared descriptors prepared, because ensureInitialized reads the reference's object ID.
    */
   public JobOps_hpg9tm_IJobOpsRemoteImpl_1033_WLStub(StubInfo stubinfo)
   {
      super(stubinfo);
      this.stubinfo = stubinfo;
      this.remoteRef = this.stubinfo.getRemoteRef();
      // Only the StubInfo of the first instance ever constructed feeds the descriptors, which
      // capture its timeouts and object ID. StubInfo passed to later instances affects only their
      // own remoteRef.
      ensureInitialized(this.stubinfo);
   }

   /**
    * Returns the same StubInfo object the constructor received.
    */
   public StubInfo getStubInfo()
   {
      return this.stubinfo;
   }

   // Resolves the remote methods and their descriptors once for all stub instances.
   private static synchronized void ensureInitialized(StubInfo info)
   {
      if (!initialized) {
         // Every descriptor below indexes into this array, so the assignments assume that element
         // order. For example, abortJob must sit at index 1 and versionJob at index 16. If the
         // order changed, a call would be sent with another method's descriptor.
         methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
         // The conditional loads the interface class only when intfClass is still null, which is
         // true only here on the first pass. Every later line reuses the loaded class. The
         // per-method timeout comes from info, looked up by the same Method.
         getBusinessObjectHandleDesc = new MethodDescriptor(methods[0], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
         abortJobDesc = new MethodDescriptor(methods[1], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
         deleteJobsDesc = new MethodDescriptor(methods[2], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
         executeJobDesc = new MethodDescriptor(methods[3], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
         gcObsoleteDeploymentVersionsDesc = new MethodDescriptor(methods[4], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
         getJobItemsDesc = new MethodDescriptor(methods[5], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
         getJobItemsForStageDesc = new MethodDescriptor(methods[6], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
         getJobResourceInfoDesc = new MethodDescriptor(methods[7], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
         getJobStatusAtCDSDesc = new MethodDescriptor(methods[8], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
         getJobStatusAtEndpointDesc = new MethodDescriptor(methods[9], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
         getJobStatusAtStageDesc = new MethodDescriptor(methods[10], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());
         getJobSummaryForStageDesc = new MethodDescriptor(methods[11], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());
         killJobDesc = new MethodDescriptor(methods[12], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());
         refreshEndpointMonitorDesc = new MethodDescriptor(methods[13], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[13]), info.getRemoteRef().getObjectID());
         refreshResourceMonitorDesc = new MethodDescriptor(methods[14], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[14]), info.getRemoteRef().getObjectID());
         signalWorkflowCompleteDesc = new MethodDescriptor(methods[15], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[15]), info.getRemoteRef().getObjectID());
         versionJobDesc = new MethodDescriptor(methods[16], intfClass == null?(intfClass = loadClass("com.garderen.cms.server.ejb.JobOps_hpg9tm_IJobOpsRemoteIntf")):intfClass, false, true, false, false, info.getTimeOut(methods[16]), info.getRemoteRef().getObjectID());
         // Set last, so the flag is raised only after all seventeen descriptors were built. If a
         // class load fails earlier, the flag stays false and the next constructor retries the
         // whole setup.
         initialized = true;
      }
   }

   /**
    * Turns a missing class into an unchecked NoClassDefFoundError. ensureInitialized and the
    * constructor declare no checked exceptions, so the failure escapes the constructor as an
    * Error.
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
    * Takes no arguments and returns the remote result cast to BusinessHandle. The catch list
    * declares no CMSException because this method's throws clause has none.
    */
   public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException
   {
      try {
         // An empty array, not null, is passed for calls without parameters, so invoke always
         // receives an argument array.
         Object[] args = new Object[0];
         return (BusinessHandle)this.remoteRef.invoke(null, getBusinessObjectHandleDesc, args, methods[0]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         // Reached only by checked throwables outside the declared list. Wrapping them in an
         // unchecked RemoteRuntimeException keeps the throws clause true while keeping the cause
         // attached.
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * Sends jobId then targetId. Null IDs are not checked here and go into the array as they are.
    */
   public final void abortJob(ObjectId jobId, ObjectId targetId) throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[2];
         args[0] = jobId;
         args[1] = targetId;
         // The result of invoke is discarded because the method is void. Only an exception reports
         // failure to the caller.
         this.remoteRef.invoke(null, abortJobDesc, args, methods[1]);
      } catch (Error e) {
         throw e;
      } catch (RuntimeException e) {
         throw e;
      } catch (CMSException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Throwable e) {
         // The catch order matters. Error and RuntimeException are rethrown first, then the
         // declared CMSException and RemoteException, so only the remaining checked throwables
         // reach this wrapper.
         throw new RemoteRuntimeException("Unexpected Exception", e);
      }
   }

   /**
    * The whole ID array is passed as a single argument, so args has length one whatever the number
    * of IDs.
    */
   public final void deleteJobs(ObjectId[] jobIds) throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[1];
         args[0] = jobIds;
         this.remoteRef.invoke(null, deleteJobsDesc, args, methods[2]);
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
    * The string travels as the second argument, after the job ID, matching the remote method's
    * parameter order.
    */
   public final void executeJob(ObjectId jobId, String value) throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[2];
         args[0] = jobId;
         args[1] = value;
         this.remoteRef.invoke(null, executeJobDesc, args, methods[3]);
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
    * The int crosses the call as a boxed Integer, and the reply is unboxed again.
    */
   public final int gcObsoleteDeploymentVersions(int count) throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[1];
         args[0] = new Integer(count);
         Object result = this.remoteRef.invoke(null, gcObsoleteDeploymentVersionsDesc, args, methods[4]);
         // A null reply makes intValue throw NullPointerException, and a non-Integer reply throws
         // ClassCastException. Both are RuntimeExceptions, so the second catch rethrows them
         // unchanged rather than wrapping them.
         return ((Integer)result).intValue();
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
    * Returns the reply cast to JobItemInfo[]. A null reply passes through the cast and reaches the
    * caller as null.
    */
   public final JobItemInfo[] getJobItems(ObjectId jobId) throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[1];
         args[0] = jobId;
         Object result = this.remoteRef.invoke(null, getJobItemsDesc, args, methods[5]);
         return (JobItemInfo[])result;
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
    * Like getJobItems but with a second argument, stageId, placed at index 1.
    */
   public final JobItemInfo[] getJobItemsForStage(ObjectId jobId, ObjectId stageId) throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[2];
         args[0] = jobId;
         args[1] = stageId;
         Object result = this.remoteRef.invoke(null, getJobItemsForStageDesc, args, methods[6]);
         return (JobItemInfo[])result;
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
    * No arguments are sent, and the reply is cast directly to JobResourceInfo inside the return.
    */
   public final JobResourceInfo getJobResourceInfo() throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[0];
         return (JobResourceInfo)this.remoteRef.invoke(null, getJobResourceInfoDesc, args, methods[7]);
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
    * Sends jobId and targetId and expects an array of endpoint statuses. A reply of a different
    * type fails the cast with a ClassCastException, which is rethrown as a RuntimeException.
    */
   public final EndpointJobStatus[] getJobStatusAtCDS(ObjectId jobId, ObjectId targetId) throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[2];
         args[0] = jobId;
         args[1] = targetId;
         Object result = this.remoteRef.invoke(null, getJobStatusAtCDSDesc, args, methods[8]);
         return (EndpointJobStatus[])result;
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
    * Same argument shape as getJobStatusAtCDS, but the reply is cast to a single EndpointJobStatus
    * rather than an array.
    */
   public final EndpointJobStatus getJobStatusAtEndpoint(ObjectId jobId, ObjectId endpointId) throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[2];
         args[0] = jobId;
         args[1] = endpointId;
         Object result = this.remoteRef.invoke(null, getJobStatusAtEndpointDesc, args, methods[9]);
         return (EndpointJobStatus)result;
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
    * Sends jobId and stageId and casts the reply to EndpointJobStatus[].
    */
   public final EndpointJobStatus[] getJobStatusAtStage(ObjectId jobId, ObjectId stageId) throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[2];
         args[0] = jobId;
         args[1] = stageId;
         Object result = this.remoteRef.invoke(null, getJobStatusAtStageDesc, args, methods[10]);
         return (EndpointJobStatus[])result;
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
    * Returns a raw Hashtable, so this stub fixes no key or value types and callers must cast the
    * entries themselves.
    */
   public final Hashtable getJobSummaryForStage(ObjectId stageId) throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[1];
         args[0] = stageId;
         Object result = this.remoteRef.invoke(null, getJobSummaryForStageDesc, args, methods[11]);
         return (Hashtable)result;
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
    * Same argument layout and error handling as abortJob but routed through the killJob descriptor
    * at index 12.
    */
   public final void killJob(ObjectId jobId, ObjectId targetId) throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[2];
         args[0] = jobId;
         args[1] = targetId;
         this.remoteRef.invoke(null, killJobDesc, args, methods[12]);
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
    * A parameterless void call, sent only for its effect on the remote side.
    */
   public final void refreshEndpointMonitor() throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke(null, refreshEndpointMonitorDesc, args, methods[13]);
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
    * Identical in shape to refreshEndpointMonitor but uses the descriptor at index 14.
    */
   public final void refreshResourceMonitor() throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[0];
         this.remoteRef.invoke(null, refreshResourceMonitorDesc, args, methods[14]);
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
    * As in deleteJobs, the ID array is sent as one element of args.
    */
   public final void signalWorkflowComplete(ObjectId[] jobIds) throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[1];
         args[0] = jobIds;
         this.remoteRef.invoke(null, signalWorkflowCompleteDesc, args, methods[15]);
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
    * The map is passed as the second argument as it is, with no copying or null check in this
    * stub.
    */
   public final void versionJob(ObjectId jobId, Map properties) throws CMSException, RemoteException
   {
      try {
         Object[] args = new Object[2];
         args[0] = jobId;
         args[1] = properties;
         this.remoteRef.invoke(null, versionJobDesc, args, methods[16]);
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
