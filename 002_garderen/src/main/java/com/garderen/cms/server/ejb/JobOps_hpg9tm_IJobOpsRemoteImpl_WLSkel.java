/*
 * Dispatches remote calls on the job operations to a target object, selecting the method by an
 * operation number from 0 to 16. The stream-based invoke reads each argument from the request's
 * MsgInput in parameter order, casts the target to JobOps_hpg9tm_IJobOpsRemoteIntf and calls the
 * matching method. It then calls associateResponseData and, for methods with a result, writes that
 * result to the response's MsgOutput. The array-based invoke uses the same numbering, but takes
 * already-decoded arguments and returns the result directly. Class objects for argument and result
 * types are resolved through loadClass on first use and cached in static fields that only the
 * stream-based path reads.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.ObjectId;

import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Skeleton subclass with two entry points: a stream-based invoke and an array-based invoke.
 * Operation number 0 goes to BusinessObject; numbers 1 to 16 go to the job interface.
 */
public final class JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel extends Skeleton {
  
  
  /**
   * Returns the same response object it was given. Only IOException and ClassNotFoundException
   * raised while reading arguments are wrapped, as UnmarshalException. An exception thrown by the
   * target method passes out unchanged, and in that case nothing is written to the response.
   */
  public OutboundResponse invoke(int opnum, InboundRequest request, OutboundResponse response, Object obj) throws Exception {
    
    // The cases are not in numeric order, and that order has no effect. Each case reads exactly as
    // many values as its method has parameters, in parameter order, so the sender must write them
    // in that same order.
    switch (opnum) {
      
      // signalWorkflowComplete(ObjectId[] pPackageIds)
      case 15: {
        // Starts as null so the variable is definitely assigned. Both catch blocks rethrow, so the
        // call below only runs with a value that was actually read.
        ObjectId[] objectId0 = null;
        try {
          MsgInput msgInput = request.getMsgInput();
          // On the first call the field is null, so loadClass resolves the array type and stores
          // it; later calls reuse the cached Class. No lock is held, so concurrent first calls may
          // each perform the lookup before one of them stores the result.
          objectId0 = (ObjectId[])msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdArrayClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdArrayClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdArrayClass);
        } catch (java.io.IOException ex) {
          // A read failure stops the call before the target method runs. The client receives an
          // RMI unmarshalling error that carries the original cause.
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } 
        
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).signalWorkflowComplete(objectId0);
        // Runs only after the target returns normally. Void methods write nothing else, so the
        // response carries no result value.
        associateResponseData(request, response);
        break;
      }
      
      
      
      // versionJob(ObjectId pPackageId, Map pVersionIds)
      case 16: {
        ObjectId objectId0 = null;
        java.util.Map map1 = null;
        try {
          MsgInput msgInput = request.getMsgInput();
          // The ObjectId is read before the Map because both values come off one stream in
          // sequence. Swapping these two reads would cast the wrong object and fail with
          // ClassCastException.
          objectId0 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
          // The Map is requested with the raw java.util.Map class, so the entry types are not
          // checked here.
          map1 = (java.util.Map)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.mapClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.mapClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("java.util.Map")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.mapClass);
        } catch (java.io.IOException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } 
        
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).versionJob(objectId0,map1);
        associateResponseData(request, response);
        break;
      }
      
      
      
      // getJobStatusAtCDS(ObjectId pPackageId, ObjectId pCDSMachineId)
      case 8: {
        ObjectId objectId0 = null;
        ObjectId objectId1 = null;
        try {
          MsgInput msgInput = request.getMsgInput();
          // The same cached ObjectId class is used for both reads. If the first read loaded it,
          // the second finds the field already set.
          objectId0 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
          objectId1 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
        } catch (java.io.IOException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } 
        
        // The result is held in a local variable until associateResponseData has run, and only
        // then serialized. This ordering is the same in every case that returns a value.
        com.garderen.cms.client.common.EndpointJobStatus[] endpointJobStatus2 = ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobStatusAtCDS(objectId0,objectId1);
        associateResponseData(request, response);
        try {
          // The result is written together with its declared array type. A null array returned by
          // the target is passed to writeObject as is.
          response.getMsgOutput().writeObject(endpointJobStatus2,JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.endpointJobStatusArrayClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.endpointJobStatusArrayClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("[Lcom.garderen.cms.client.common.EndpointJobStatus;")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.endpointJobStatusArrayClass);
        } catch (java.io.IOException ex) {
          // The target method has already finished when this write fails. Any changes it made
          // remain in place even though the client sees a MarshalException.
          throw new MarshalException("error marshalling return", ex);
        }
        
        break;
      }
      
      
      
      // getJobSummaryForStage(ObjectId pStageId)
      case 11: {
        ObjectId objectId0 = null;
        try {
          MsgInput msgInput = request.getMsgInput();
          objectId0 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
        } catch (java.io.IOException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } 
        
        // The Hashtable is written with the Hashtable class as its declared type, whatever entries
        // it holds.
        java.util.Hashtable hashtable1 = ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobSummaryForStage(objectId0);
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(hashtable1,JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.hashtableClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.hashtableClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("java.util.Hashtable")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.hashtableClass);
        } catch (java.io.IOException ex) {
          throw new MarshalException("error marshalling return", ex);
        }
        
        break;
      }
      
      
      
      // executeJob(ObjectId packageId, String pChannelName)
      case 3: {
        ObjectId objectId0 = null;
        java.lang.String string1 = null;
        try {
          MsgInput msgInput = request.getMsgInput();
          objectId0 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
          // The String argument is read as an object, so it can arrive as null. It is cast the
          // same way as the ObjectId before it.
          string1 = (java.lang.String)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.stringClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.stringClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("java.lang.String")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.stringClass);
        } catch (java.io.IOException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } 
        
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).executeJob(objectId0,string1);
        associateResponseData(request, response);
        break;
      }
      
      
      
      // refreshResourceMonitor()
      case 14: {
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).refreshResourceMonitor();
        // No arguments are read for this operation, so the request stream is never touched before
        // the call.
        associateResponseData(request, response);
        break;
      }
      
      
      
      // getJobResourceInfo()
      case 7: {
        // No arguments are read. The call goes straight to the target and its result is then
        // serialized.
        com.garderen.cms.client.common.JobResourceInfo jobResourceInfo0 = ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobResourceInfo();
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(jobResourceInfo0,JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.jobResourceInfoClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.jobResourceInfoClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.JobResourceInfo")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.jobResourceInfoClass);
        } catch (java.io.IOException ex) {
          throw new MarshalException("error marshalling return", ex);
        }
        
        break;
      }
      
      
      
      // getJobItems(ObjectId pJobId)
      case 5: {
        ObjectId objectId0 = null;
        try {
          MsgInput msgInput = request.getMsgInput();
          objectId0 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
        } catch (java.io.IOException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } 
        
        // Uses the same flow as the other value-returning cases: read the identifier, call the
        // method, associate response data, then write the array.
        com.garderen.cms.client.common.JobItemInfo[] jobItemInfo1 = ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobItems(objectId0);
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(jobItemInfo1,JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.jobItemInfoArrayClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.jobItemInfoArrayClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("[Lcom.garderen.cms.client.common.JobItemInfo;")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.jobItemInfoArrayClass);
        } catch (java.io.IOException ex) {
          throw new MarshalException("error marshalling return", ex);
        }
        
        break;
      }
      
      
      
      // refreshEndpointMonitor()
      case 13: {
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).refreshEndpointMonitor();
        associateResponseData(request, response);
        break;
      }
      
      
      
      // killJob(ObjectId pJobId, ObjectId pEndpointId)
      case 12: {
        ObjectId objectId0 = null;
        ObjectId objectId1 = null;
        try {
          MsgInput msgInput = request.getMsgInput();
          objectId0 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
          // The job identifier is read first and the endpoint identifier second, matching the
          // parameter order of killJob.
          objectId1 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
        } catch (java.io.IOException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } 
        
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).killJob(objectId0,objectId1);
        associateResponseData(request, response);
        break;
      }
      
      
      
      // getJobStatusAtEndpoint(ObjectId pJobId, ObjectId pEndpointId)
      case 9: {
        ObjectId objectId0 = null;
        ObjectId objectId1 = null;
        try {
          MsgInput msgInput = request.getMsgInput();
          objectId0 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
          objectId1 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
        } catch (java.io.IOException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } 
        
        // Returns a single status object rather than an array. It is therefore written with
        // endpointJobStatusClass, not the array class.
        com.garderen.cms.client.common.EndpointJobStatus endpointJobStatus2 = ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobStatusAtEndpoint(objectId0,objectId1);
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(endpointJobStatus2,JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.endpointJobStatusClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.endpointJobStatusClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.EndpointJobStatus")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.endpointJobStatusClass);
        } catch (java.io.IOException ex) {
          throw new MarshalException("error marshalling return", ex);
        }
        
        break;
      }
      
      
      
      // gcObsoleteDeploymentVersions(int pDays)
      case 4: {
        int int0 = 0;
        try {
          // The int is read as four raw bytes by casting the stream to DataInput, not through
          // readObject. No class lookup happens, so only IOException needs to be caught.
          int0 = ((java.io.DataInput)request.getMsgInput()).readInt();
        } catch (java.io.IOException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } 
        
        // The day count is passed through unchanged. For example, a stream carrying 30 results in
        // gcObsoleteDeploymentVersions(30).
        int int1 = ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).gcObsoleteDeploymentVersions(int0);
        associateResponseData(request, response);
        // The returned count is written as a primitive with writeInt, not as an Integer object.
        try {
          ((java.io.DataOutput)response.getMsgOutput()).writeInt(int1);
        } catch (java.io.IOException ex) {
          throw new MarshalException("error marshalling return", ex);
        }
        
        break;
      }
      
      
      
      // deleteJobs(ObjectId[] pJobIds)
      case 2: {
        ObjectId[] objectId0 = null;
        try {
          // Reads from request.getMsgInput() directly instead of a local variable, which has the
          // same effect as the other cases.
          objectId0 = (ObjectId[])request.getMsgInput().readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdArrayClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdArrayClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdArrayClass);
        } catch (java.io.IOException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } 
        
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).deleteJobs(objectId0);
        associateResponseData(request, response);
        break;
      }
      
      
      
      // getJobStatusAtStage(ObjectId pPackageId, ObjectId pStageId)
      case 10: {
        ObjectId objectId0 = null;
        ObjectId objectId1 = null;
        try {
          MsgInput msgInput = request.getMsgInput();
          objectId0 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
          objectId1 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
        } catch (java.io.IOException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } 
        
        // Same wire pattern as operation 8: two ObjectIds in, an EndpointJobStatus array out.
        com.garderen.cms.client.common.EndpointJobStatus[] endpointJobStatus2 = ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobStatusAtStage(objectId0,objectId1);
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(endpointJobStatus2,JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.endpointJobStatusArrayClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.endpointJobStatusArrayClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("[Lcom.garderen.cms.client.common.EndpointJobStatus;")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.endpointJobStatusArrayClass);
        } catch (java.io.IOException ex) {
          throw new MarshalException("error marshalling return", ex);
        }
        
        break;
      }
      
      
      
      // getJobItemsForStage(ObjectId pJobId, ObjectId pStageId)
      case 6: {
        ObjectId objectId0 = null;
        ObjectId objectId1 = null;
        try {
          MsgInput msgInput = request.getMsgInput();
          objectId0 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
          objectId1 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
        } catch (java.io.IOException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } 
        
        // Shares the cached JobItemInfo array class with operation 5, so whichever of the two runs
        // first loads it.
        com.garderen.cms.client.common.JobItemInfo[] jobItemInfo2 = ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobItemsForStage(objectId0,objectId1);
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(jobItemInfo2,JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.jobItemInfoArrayClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.jobItemInfoArrayClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("[Lcom.garderen.cms.client.common.JobItemInfo;")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.jobItemInfoArrayClass);
        } catch (java.io.IOException ex) {
          throw new MarshalException("error marshalling return", ex);
        }
        
        break;
      }
      
      
      
      // abortJob(ObjectId pPackageId, ObjectId pChannelId)
      case 1: {
        ObjectId objectId0 = null;
        ObjectId objectId1 = null;
        try {
          MsgInput msgInput = request.getMsgInput();
          objectId0 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
          // The second ObjectId is read as the channel identifier for abortJob, in parameter
          // order.
          objectId1 = (ObjectId)msgInput.readObject(JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass == null ? (JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass = JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.loadClass("com.garderen.cms.client.common.ObjectId")) : JobOps_hpg9tm_IJobOpsRemoteImpl_WLSkel.objectIdClass);
        } catch (java.io.IOException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } catch (java.lang.ClassNotFoundException ex) {
          throw new UnmarshalException("error unmarshalling arguments",ex);
        } 
        
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).abortJob(objectId0,objectId1);
        associateResponseData(request, response);
        break;
      }
      
      
      
      // _WL_getBusinessObjectHandle()
      case 0: {
        BusinessHandle handle0 = null;
        // The target is cast to BusinessObject rather than the job interface. Objects dispatched
        // through this class therefore need to implement both types.
        handle0 = ((BusinessObject)obj)._WL_getBusinessObjectHandle();
        associateResponseData(request, response);
        try {
          // Uses the unqualified names of the same static cache field and loadClass method that
          // the other cases name in full.
          response.getMsgOutput().writeObject(handle0,businessHandleClass == null ? (businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
        } catch (java.io.IOException ex) {
          throw new MarshalException("error marshalling return", ex);
        }
        
        break;
      }
      
      
      
      
      
      // Any number outside 0 to 16, including negatives, ends up here before anything is read. For
      // example, opnum 17 produces the message "Method identifier [17] out of range".
      default: {
        throw new UnmarshalException("Method identifier [" + 
            opnum + "] out of range"); 
      }
    }
    return response;
  }
  
  
  /**
   * Resolves a class by name with Class.forName. A missing class is rethrown as
   * NoClassDefFoundError, an Error, so the unmarshalling catch blocks in invoke do not catch it.
   */
  static Class loadClass(String className) {
    try {
      // Resolves the name with Class.forName(String), which uses the class loader that loaded this
      // class.
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
  
  
  
  
  /**
   * Accepts arguments that have already been decoded, in parameter order. args must be at least as
   * long as the method's parameter count, and each element must match its parameter type, or the
   * cast or index fails. Void methods return null, and no response data is associated on this
   * path.
   */
  public Object invoke(int opnum, Object[] args, Object obj) throws Exception {
    
    switch (opnum) {
      
      // signalWorkflowComplete(ObjectId[] pPackageIds)
      case 15: {
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).signalWorkflowComplete((ObjectId[])args[0]);
        // Returns null because signalWorkflowComplete is void. Callers cannot tell this null apart
        // from a null result of a value-returning method.
        return null;
      }
      
      // versionJob(ObjectId pPackageId, Map pVersionIds)
      case 16: {
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).versionJob((ObjectId)args[0],(java.util.Map)args[1]);
        return null;
      }
      
      // getJobStatusAtCDS(ObjectId pPackageId, ObjectId pCDSMachineId)
      case 8: {
        // Returns the array unchanged, with no serialization and no use of the cached Class
        // fields.
        return ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobStatusAtCDS((ObjectId)args[0],(ObjectId)args[1]);
      }
      
      // getJobSummaryForStage(ObjectId pStageId)
      case 11: {
        return ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobSummaryForStage((ObjectId)args[0]);
      }
      
      // executeJob(ObjectId packageId, String pChannelName)
      case 3: {
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).executeJob((ObjectId)args[0],(java.lang.String)args[1]);
        return null;
      }
      
      // refreshResourceMonitor()
      case 14: {
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).refreshResourceMonitor();
        return null;
      }
      
      // getJobResourceInfo()
      case 7: {
        return ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobResourceInfo();
      }
      
      // getJobItems(ObjectId pJobId)
      case 5: {
        return ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobItems((ObjectId)args[0]);
      }
      
      // refreshEndpointMonitor()
      case 13: {
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).refreshEndpointMonitor();
        return null;
      }
      
      // killJob(ObjectId pJobId, ObjectId pEndpointId)
      case 12: {
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).killJob((ObjectId)args[0],(ObjectId)args[1]);
        return null;
      }
      
      // getJobStatusAtEndpoint(ObjectId pJobId, ObjectId pEndpointId)
      case 9: {
        return ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobStatusAtEndpoint((ObjectId)args[0],(ObjectId)args[1]);
      }
      
      // gcObsoleteDeploymentVersions(int pDays)
      case 4: {
        // The int parameter arrives boxed. For example, args[0] holding Integer 7 is unboxed to 7
        // before the call.
        int int0 = ((Integer)args[0]).intValue();
        // The int result is boxed again, because this method's return type is Object.
        Integer integer0 = new Integer(((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).gcObsoleteDeploymentVersions(int0));
        return integer0;
      }
      
      // deleteJobs(ObjectId[] pJobIds)
      case 2: {
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).deleteJobs((ObjectId[])args[0]);
        return null;
      }
      
      // getJobStatusAtStage(ObjectId pPackageId, ObjectId pStageId)
      case 10: {
        return ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobStatusAtStage((ObjectId)args[0],(ObjectId)args[1]);
      }
      
      // getJobItemsForStage(ObjectId pJobId, ObjectId pStageId)
      case 6: {
        return ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).getJobItemsForStage((ObjectId)args[0],(ObjectId)args[1]);
      }
      
      // abortJob(ObjectId pPackageId, ObjectId pChannelId)
      case 1: {
        ((JobOps_hpg9tm_IJobOpsRemoteIntf)obj).abortJob((ObjectId)args[0],(ObjectId)args[1]);
        return null;
      }
      
      // _WL_getBusinessObjectHandle()
      case 0: {
        // Operation 0 again bypasses the job interface and returns the handle directly.
        return ((BusinessObject)obj)._WL_getBusinessObjectHandle();
      }
      
      // Rejects unknown numbers with the same exception and message as the stream-based invoke.
      default: {
        throw new UnmarshalException("Method identifier [" + 
            opnum + "] out of range"); 
      }
      
    }
  }
  
  /**
   * Static, lazily filled cache of Class objects used as the declared types for readObject and
   * writeObject. Each field stays null until its first use in the stream-based invoke, and the
   * array-based invoke never reads them.
   */
  private static Class businessHandleClass;
  /**
   * Also read by both operation 2 and operation 15.
   */
  private static Class objectIdArrayClass;
  private static Class jobResourceInfoClass;
  private static Class hashtableClass;
  private static Class endpointJobStatusArrayClass;
  private static Class mapClass;
  private static Class jobItemInfoArrayClass;
  private static Class endpointJobStatusClass;
  private static Class stringClass;
  /**
   * The most widely shared entry, used by every case that reads a single ObjectId.
   */
  private static Class objectIdClass;
}
