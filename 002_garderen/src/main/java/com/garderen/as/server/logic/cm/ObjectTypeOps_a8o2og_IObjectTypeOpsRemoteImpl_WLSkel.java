package com.garderen.as.server.logic.cm;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Server-side dispatcher for the object-type operations: each incoming call carries a method
 * index, the matching case reads that method's arguments from the request stream, calls the target
 * object, and writes any return value to the response. Indices 0 to 42 follow the method names
 * sorted character by character, so "_WL_getBusinessObjectHandle" sorts before the lowercase names
 * and "toXML" before "touch". Overloads sit on consecutive indices, for example findAll() at 10
 * and findAll(RequestParameters) at 11. Inserting, removing or renaming a method moves every index
 * after it. Both invoke methods and every sender of requests must agree on the same numbering.
 */
public final class ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteImpl_WLSkel extends Skeleton
{
    /**
     * Remote path: arguments arrive serialized in the request and the result goes back through the
     * response. The method always returns the same response object it was given. An exception
     * thrown by the target method is not caught here and leaves this method as is. Only stream
     * failures are turned into UnmarshalException or MarshalException.
     */
    public OutboundResponse invoke(
                int methodIdx,
                InboundRequest request,
                OutboundResponse response,
                Object obj
            )
            throws Exception
    {
        switch(methodIdx) {
        case 0: // _WL_getBusinessObjectHandle
            {
            // Only this case casts the target to BusinessObject rather than the remote interface,
            // so the target object must implement both types for every index to work.
            BusinessHandle retVal = ((BusinessObject)obj)._WL_getBusinessObjectHandle();

            // This is called only after the target returned normally and before anything is
            // written to the response output, in every case that returns a value. If the target
            // throws, this line is never reached for that call.
            associateResponseData(request, response);
            try {
                // The declared return type, not the runtime type of retVal, is passed as the
                // expected class. The same applies to every writeObject and readObject call below.
                response.getMsgOutput().writeObject(retVal,businessHandleClass==null?(businessHandleClass=loadClass("weblogic.ejb.spi.BusinessHandle")):businessHandleClass);
            } catch(IOException ex) {
                // Reaching this catch means the target method already ran and any effects it had
                // are in place; only sending the result failed. A caller that sees
                // MarshalException cannot assume the operation did not happen.
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 1: // asManagedObjectRef
            {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass==null?(managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")):managedObjectVCMRefClass);
            } catch(IOException ex) {
                // An UnmarshalException from the argument-reading block means the target method
                // was never called, because every argument is read before the call. This split is
                // what lets a caller tell "not executed" from "executed but reply lost".
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                // ClassNotFoundException here comes from readObject itself, when the stream names
                // a class this server cannot resolve. A failure inside loadClass surfaces as
                // NoClassDefFoundError instead, which neither catch handles, so it leaves invoke
                // as an Error.
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            // No argument is validated in this class. Whatever readObject returns goes straight to
            // the target method.
            com.garderen.as.client.common.ref.ManagedObjectRef retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).asManagedObjectRef(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectRefClass==null?(managedObjectRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")):managedObjectRefClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 2: // asManagedObjectVCMRef
            {
            com.garderen.as.client.common.ref.ManagedObjectRef arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectRef)request.getMsgInput().readObject(managedObjectRefClass==null?(managedObjectRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")):managedObjectRefClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.common.ref.ManagedObjectVCMRef retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).asManagedObjectVCMRef(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectVCMRefClass==null?(managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")):managedObjectVCMRefClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        // Void method: after the call, associateResponseData runs but no value is written, so the
        // reply carries no result body.
        case 3: // clearCache
            {

            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).clearCache();


            associateResponseData(request, response);
            break;
            }
        case 4: // commit
            {
            com.garderen.as.client.javabean.ManagedObject arg0;
            try {
                arg0 = (com.garderen.as.client.javabean.ManagedObject)request.getMsgInput().readObject(managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.ManagedObject retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).commit(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 5: // delete
            {
            com.garderen.as.client.javabean.ManagedObject arg0;
            try {
                arg0 = (com.garderen.as.client.javabean.ManagedObject)request.getMsgInput().readObject(managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).delete(arg0);


            associateResponseData(request, response);
            break;
            }
        case 6: // expireFromCache
            {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef[] arg0;
            try {
                // The array form "[L...;" is needed because this argument is an array of refs, not
                // a single ref. The reader expects the whole array as one serialized value.
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef[])request.getMsgInput().readObject(managedObjectVCMRefArrayClass==null?(managedObjectVCMRefArrayClass=loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")):managedObjectVCMRefArrayClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).expireFromCache(arg0);


            associateResponseData(request, response);
            break;
            }
        case 7: // exportXML
            {
            com.garderen.as.client.javabean.ManagedObject arg0;
            com.garderen.as.client.javabean.IExportXMLControl arg1;
            try {
                // The input stream is fetched once and reused, because the arguments must be read
                // one after another in the exact order the sender wrote them. Swapping two reads
                // would hand each value to the wrong parameter or fail the cast.
                MsgInput msgInput = (MsgInput)request.getMsgInput();
                arg0 = (com.garderen.as.client.javabean.ManagedObject)msgInput.readObject(managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
                // The second argument follows the first in the stream. Its class is resolved
                // independently, so the control object may be read only after the ManagedObject
                // has been read successfully.
                arg1 = (com.garderen.as.client.javabean.IExportXMLControl)msgInput.readObject(exportXMLControlClass==null?(exportXMLControlClass=loadClass("com.garderen.as.client.javabean.IExportXMLControl")):exportXMLControlClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            // exportXML returns the export as a StreamOps object that is written back to the
            // caller. Its sibling at index 8 instead takes a Writer and returns nothing.
            com.garderen.as.client.javabean.StreamOps retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).exportXML(arg0,arg1);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,streamOpsClass==null?(streamOpsClass=loadClass("com.garderen.as.client.javabean.StreamOps")):streamOpsClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 8: // exportXMLLocal
            {
            com.garderen.as.client.javabean.ManagedObject arg0;
            java.io.Writer arg1;
            com.garderen.as.client.javabean.IExportXMLControl arg2;
            try {
                MsgInput msgInput = (MsgInput)request.getMsgInput();
                arg0 = (com.garderen.as.client.javabean.ManagedObject)msgInput.readObject(managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
                // The Writer is read from the stream like any other serialized argument,
                // positioned between the object and the control. The sender must write these three
                // values in the same order.
                arg1 = (java.io.Writer)msgInput.readObject(writerClass==null?(writerClass=loadClass("java.io.Writer")):writerClass);
                arg2 = (com.garderen.as.client.javabean.IExportXMLControl)msgInput.readObject(exportXMLControlClass==null?(exportXMLControlClass=loadClass("com.garderen.as.client.javabean.IExportXMLControl")):exportXMLControlClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).exportXMLLocal(arg0,arg1,arg2);


            associateResponseData(request, response);
            break;
            }
        case 9: // filterRefsForCurrentStage
            {
            com.garderen.as.client.common.ref.ManagedObjectRef[] arg0;
            try {
                // The argument is an array of ManagedObjectRef read as one value. The same array
                // class field is reused for the return value at the write below.
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectRef[])request.getMsgInput().readObject(managedObjectRefArrayClass==null?(managedObjectRefArrayClass=loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")):managedObjectRefArrayClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.common.ref.ManagedObjectRef[] retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).filterRefsForCurrentStage(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectRefArrayClass==null?(managedObjectRefArrayClass=loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")):managedObjectRefArrayClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 10: // findAll
            {

            // No arguments to read, so the target is called straight away.
            com.garderen.as.client.javabean.IPagingList retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findAll();

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,pagingListClass==null?(pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")):pagingListClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 11: // findAll
            {
            com.garderen.as.client.common.RequestParameters arg0;
            try {
                // RequestParameters is the only argument for this overload. The other findAll at
                // index 10 reads nothing, and the two are told apart only by their index.
                arg0 = (com.garderen.as.client.common.RequestParameters)request.getMsgInput().readObject(requestParametersClass==null?(requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")):requestParametersClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.IPagingList retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findAll(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,pagingListClass==null?(pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")):pagingListClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 12: // findByContentManagementId
            {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass==null?(managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")):managedObjectVCMRefClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.ManagedObject retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByContentManagementId(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 13: // findByContentManagementId
            {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef arg0;
            com.garderen.as.client.common.RequestParameters arg1;
            try {
                MsgInput msgInput = (MsgInput)request.getMsgInput();
                // Two arguments in fixed order: the ref first, then the RequestParameters. The
                // single-argument overload at index 12 reads only the ref.
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef)msgInput.readObject(managedObjectVCMRefClass==null?(managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")):managedObjectVCMRefClass);
                arg1 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject(requestParametersClass==null?(requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")):requestParametersClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.ManagedObject retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByContentManagementId(arg0,arg1);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 14: // findByContentManagementIds
            {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef[] arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef[])request.getMsgInput().readObject(managedObjectVCMRefArrayClass==null?(managedObjectVCMRefArrayClass=loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")):managedObjectVCMRefArrayClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.IPagingList retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByContentManagementIds(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,pagingListClass==null?(pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")):pagingListClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 15: // findByContentManagementIds
            {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef[] arg0;
            com.garderen.as.client.common.RequestParameters arg1;
            try {
                MsgInput msgInput = (MsgInput)request.getMsgInput();
                // The array of refs comes first and RequestParameters second. This must match the
                // order used by whoever builds the request for index 15.
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef[])msgInput.readObject(managedObjectVCMRefArrayClass==null?(managedObjectVCMRefArrayClass=loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")):managedObjectVCMRefArrayClass);
                arg1 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject(requestParametersClass==null?(requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")):requestParametersClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.IPagingList retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByContentManagementIds(arg0,arg1);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,pagingListClass==null?(pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")):pagingListClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 16: // findById
            {
            com.garderen.as.client.common.ref.ManagedObjectRef arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectRef)request.getMsgInput().readObject(managedObjectRefClass==null?(managedObjectRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")):managedObjectRefClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.ManagedObject retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findById(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 17: // findById
            {
            com.garderen.as.client.common.ref.ManagedObjectRef arg0;
            com.garderen.as.client.common.RequestParameters arg1;
            try {
                MsgInput msgInput = (MsgInput)request.getMsgInput();
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectRef)msgInput.readObject(managedObjectRefClass==null?(managedObjectRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")):managedObjectRefClass);
                arg1 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject(requestParametersClass==null?(requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")):requestParametersClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.ManagedObject retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findById(arg0,arg1);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 18: // findByIds
            {
            com.garderen.as.client.common.ref.ManagedObjectRef[] arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectRef[])request.getMsgInput().readObject(managedObjectRefArrayClass==null?(managedObjectRefArrayClass=loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")):managedObjectRefArrayClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.IPagingList retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByIds(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,pagingListClass==null?(pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")):pagingListClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 19: // findByIds
            {
            com.garderen.as.client.common.ref.ManagedObjectRef[] arg0;
            com.garderen.as.client.common.RequestParameters arg1;
            try {
                MsgInput msgInput = (MsgInput)request.getMsgInput();
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectRef[])msgInput.readObject(managedObjectRefArrayClass==null?(managedObjectRefArrayClass=loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")):managedObjectRefArrayClass);
                arg1 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject(requestParametersClass==null?(requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")):requestParametersClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.IPagingList retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByIds(arg0,arg1);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,pagingListClass==null?(pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")):pagingListClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 20: // findByName
            {
            String arg0;
            try {
                // Single String argument. It resolves the shared stringClass field, so once any
                // String has been read, the lookup is not repeated.
                arg0 = (String)request.getMsgInput().readObject(stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.ObjectType retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByName(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,objectTypeClass==null?(objectTypeClass=loadClass("com.garderen.as.client.javabean.ObjectType")):objectTypeClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 21: // findManagedObjectsByQuery
            {
            com.garderen.as.client.common.ref.ObjectTypeRef arg0;
            String arg1;
            String arg2;
            Object[] arg3;
            try {
                MsgInput msgInput = (MsgInput)request.getMsgInput();
                // Four arguments in order: an ObjectTypeRef, two Strings, then an Object array.
                // The two Strings are read back to back with the same expected class, so only
                // their position tells them apart.
                arg0 = (com.garderen.as.client.common.ref.ObjectTypeRef)msgInput.readObject(objectTypeRefClass==null?(objectTypeRefClass=loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")):objectTypeRefClass);
                arg1 = (String)msgInput.readObject(stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
                arg2 = (String)msgInput.readObject(stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
                // The last value is an array of plain Objects in binary form
                // "[Ljava.lang.Object;". Its elements can be of any class the stream names, and
                // each must be resolvable on this server or the read fails with
                // ClassNotFoundException.
                arg3 = (Object[])msgInput.readObject(objectArrayClass==null?(objectArrayClass=loadClass("[Ljava.lang.Object;")):objectArrayClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.IPagingList retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findManagedObjectsByQuery(arg0,arg1,arg2,arg3);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,pagingListClass==null?(pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")):pagingListClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 22: // findManagedObjectsByQuery
            {
            com.garderen.as.client.common.ref.ObjectTypeRef arg0;
            String arg1;
            String arg2;
            Object[] arg3;
            com.garderen.as.client.common.RequestParameters arg4;
            try {
                MsgInput msgInput = (MsgInput)request.getMsgInput();
                // Same four values as index 21, followed by RequestParameters as a fifth value at
                // the end of the stream.
                arg0 = (com.garderen.as.client.common.ref.ObjectTypeRef)msgInput.readObject(objectTypeRefClass==null?(objectTypeRefClass=loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")):objectTypeRefClass);
                arg1 = (String)msgInput.readObject(stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
                arg2 = (String)msgInput.readObject(stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
                arg3 = (Object[])msgInput.readObject(objectArrayClass==null?(objectArrayClass=loadClass("[Ljava.lang.Object;")):objectArrayClass);
                arg4 = (com.garderen.as.client.common.RequestParameters)msgInput.readObject(requestParametersClass==null?(requestParametersClass=loadClass("com.garderen.as.client.common.RequestParameters")):requestParametersClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.IPagingList retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findManagedObjectsByQuery(arg0,arg1,arg2,arg3,arg4);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,pagingListClass==null?(pagingListClass=loadClass("com.garderen.as.client.javabean.IPagingList")):pagingListClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 23: // findObjectCount
            {
            com.garderen.as.client.common.ref.ObjectTypeRef arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ObjectTypeRef)request.getMsgInput().readObject(objectTypeRefClass==null?(objectTypeRefClass=loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")):objectTypeRefClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            // findObjectCount returns a primitive int. It is not written as an object below.
            int retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findObjectCount(arg0);

            associateResponseData(request, response);
            // The int is written as four raw bytes through DataOutput with no type information.
            // The receiving side must read it with readInt, not readObject.
            try {
                ((DataOutput)response.getMsgOutput()).writeInt(retVal);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 24: // findObjectTypeByJavaClassName
            {
            String arg0;
            try {
                arg0 = (String)request.getMsgInput().readObject(stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.ObjectType retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findObjectTypeByJavaClassName(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,objectTypeClass==null?(objectTypeClass=loadClass("com.garderen.as.client.javabean.ObjectType")):objectTypeClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 25: // findObjectTypeRef
            {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass==null?(managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")):managedObjectVCMRefClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.common.ref.ObjectTypeRef retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findObjectTypeRef(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,objectTypeRefClass==null?(objectTypeRefClass=loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")):objectTypeRefClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 26: // flushObjectType
            {
            com.garderen.as.client.common.ref.ObjectTypeRef arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ObjectTypeRef)request.getMsgInput().readObject(objectTypeRefClass==null?(objectTypeRefClass=loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")):objectTypeRefClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).flushObjectType(arg0);


            associateResponseData(request, response);
            break;
            }
        case 27: // getAllCapabilities
            {

            // No arguments. The returned Capability array is written as one value using the array
            // class name in binary form.
            com.garderen.authz.client.Capability[] retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).getAllCapabilities();

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,capabilityArrayClass==null?(capabilityArrayClass=loadClass("[Lcom.garderen.authz.client.Capability;")):capabilityArrayClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 28: // getNewCapabilities
            {

            com.garderen.authz.client.Capability[] retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).getNewCapabilities();

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,capabilityArrayClass==null?(capabilityArrayClass=loadClass("[Lcom.garderen.authz.client.Capability;")):capabilityArrayClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 29: // getRecordSourceXML
            {
            com.garderen.as.client.common.ObjectTypeData arg0;
            try {
                // This getRecordSourceXML overload takes ObjectTypeData. The one at index 30 takes
                // a ManagedObjectRef, and the index alone decides which is called.
                arg0 = (com.garderen.as.client.common.ObjectTypeData)request.getMsgInput().readObject(objectTypeDataClass==null?(objectTypeDataClass=loadClass("com.garderen.as.client.common.ObjectTypeData")):objectTypeDataClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            String retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).getRecordSourceXML(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 30: // getRecordSourceXML
            {
            com.garderen.as.client.common.ref.ManagedObjectRef arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectRef)request.getMsgInput().readObject(managedObjectRefClass==null?(managedObjectRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")):managedObjectRefClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            String retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).getRecordSourceXML(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 31: // getReferredManagedObjects
            {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass==null?(managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")):managedObjectVCMRefClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.common.ref.ManagedObjectVCMRef[] retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).getReferredManagedObjects(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectVCMRefArrayClass==null?(managedObjectVCMRefArrayClass=loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")):managedObjectVCMRefArrayClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 32: // getReferringManagedObjects
            {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass==null?(managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")):managedObjectVCMRefClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.common.ref.ManagedObjectVCMRef[] retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).getReferringManagedObjects(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectVCMRefArrayClass==null?(managedObjectVCMRefArrayClass=loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")):managedObjectVCMRefArrayClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 33: // hasInstances
            {
            com.garderen.as.client.common.ref.ObjectTypeRef arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ObjectTypeRef)request.getMsgInput().readObject(objectTypeRefClass==null?(objectTypeRefClass=loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")):objectTypeRefClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            // boolean result, written as a single raw boolean through DataOutput. The receiver
            // must read it with readBoolean.
            boolean retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).hasInstances(arg0);

            associateResponseData(request, response);
            try {
                ((DataOutput)response.getMsgOutput()).writeBoolean(retVal);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 34: // hasReferences
            {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass==null?(managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")):managedObjectVCMRefClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            boolean retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).hasReferences(arg0);

            associateResponseData(request, response);
            try {
                ((DataOutput)response.getMsgOutput()).writeBoolean(retVal);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 35: // importXML
            {
            com.garderen.as.client.common.ref.ObjectTypeRef arg0;
            com.garderen.as.client.javabean.StreamOps arg1;
            com.garderen.as.client.javabean.IImportXMLControl arg2;
            try {
                MsgInput msgInput = (MsgInput)request.getMsgInput();
                arg0 = (com.garderen.as.client.common.ref.ObjectTypeRef)msgInput.readObject(objectTypeRefClass==null?(objectTypeRefClass=loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")):objectTypeRefClass);
                // StreamOps is read as an object argument. At index 7 the same class is used as a
                // return type, and both share the streamOpsClass field.
                arg1 = (com.garderen.as.client.javabean.StreamOps)msgInput.readObject(streamOpsClass==null?(streamOpsClass=loadClass("com.garderen.as.client.javabean.StreamOps")):streamOpsClass);
                arg2 = (com.garderen.as.client.javabean.IImportXMLControl)msgInput.readObject(importXMLControlClass==null?(importXMLControlClass=loadClass("com.garderen.as.client.javabean.IImportXMLControl")):importXMLControlClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.ManagedObject retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).importXML(arg0,arg1,arg2);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 36: // importXML
            {
            com.garderen.as.client.common.ref.ObjectTypeRef arg0;
            String arg1;
            boolean arg2;
            try {
                MsgInput msgInput = (MsgInput)request.getMsgInput();
                arg0 = (com.garderen.as.client.common.ref.ObjectTypeRef)msgInput.readObject(objectTypeRefClass==null?(objectTypeRefClass=loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")):objectTypeRefClass);
                arg1 = (String)msgInput.readObject(stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
                // The third argument is a primitive read with readBoolean, not an object. The
                // sender must write it as a raw boolean right after the String, or every later
                // value is misread.
                arg2 = (boolean)((DataInput)msgInput).readBoolean();
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.ManagedObject retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).importXML(arg0,arg1,arg2);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 37: // importXMLLocal
            {
            com.garderen.as.client.common.ref.ObjectTypeRef arg0;
            java.io.Reader arg1;
            com.garderen.as.client.javabean.IImportXMLControl arg2;
            try {
                MsgInput msgInput = (MsgInput)request.getMsgInput();
                arg0 = (com.garderen.as.client.common.ref.ObjectTypeRef)msgInput.readObject(objectTypeRefClass==null?(objectTypeRefClass=loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")):objectTypeRefClass);
                // The Reader is read as a serialized object in the middle position, between the
                // type ref and the import control.
                arg1 = (java.io.Reader)msgInput.readObject(readerClass==null?(readerClass=loadClass("java.io.Reader")):readerClass);
                arg2 = (com.garderen.as.client.javabean.IImportXMLControl)msgInput.readObject(importXMLControlClass==null?(importXMLControlClass=loadClass("com.garderen.as.client.javabean.IImportXMLControl")):importXMLControlClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.ManagedObject retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).importXMLLocal(arg0,arg1,arg2);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 38: // isReferenced
            {
            com.garderen.as.client.common.ref.ManagedObjectVCMRef arg0;
            try {
                arg0 = (com.garderen.as.client.common.ref.ManagedObjectVCMRef)request.getMsgInput().readObject(managedObjectVCMRefClass==null?(managedObjectVCMRefClass=loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")):managedObjectVCMRefClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            boolean retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).isReferenced(arg0);

            associateResponseData(request, response);
            try {
                ((DataOutput)response.getMsgOutput()).writeBoolean(retVal);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 39: // loadReferenceData
            {
            com.garderen.as.client.javabean.ManagedObject arg0;
            try {
                arg0 = (com.garderen.as.client.javabean.ManagedObject)request.getMsgInput().readObject(managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            com.garderen.as.client.javabean.ManagedObject retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).loadReferenceData(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 40: // projectNameChanged
            {
            String arg0;
            String arg1;
            try {
                MsgInput msgInput = (MsgInput)request.getMsgInput();
                // Two Strings in order. The first read value becomes the first parameter and the
                // second the second, with nothing in the stream to distinguish them except
                // position.
                arg0 = (String)msgInput.readObject(stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
                arg1 = (String)msgInput.readObject(stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).projectNameChanged(arg0,arg1);


            associateResponseData(request, response);
            break;
            }
        case 41: // toXML
            {
            com.garderen.as.client.javabean.ManagedObject arg0;
            try {
                arg0 = (com.garderen.as.client.javabean.ManagedObject)request.getMsgInput().readObject(managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            String retVal = ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).toXML(arg0);

            associateResponseData(request, response);
            try {
                response.getMsgOutput().writeObject(retVal,stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass);
            } catch(IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
            }
        case 42: // touch
            {
            com.garderen.as.client.javabean.ManagedObject arg0;
            com.garderen.as.client.common.TouchRequestParameters arg1;
            try {
                MsgInput msgInput = (MsgInput)request.getMsgInput();
                arg0 = (com.garderen.as.client.javabean.ManagedObject)msgInput.readObject(managedObjectClass==null?(managedObjectClass=loadClass("com.garderen.as.client.javabean.ManagedObject")):managedObjectClass);
                // The second argument is a TouchRequestParameters, a class of its own with its own
                // cached field, not the RequestParameters used elsewhere.
                arg1 = (com.garderen.as.client.common.TouchRequestParameters)msgInput.readObject(touchRequestParametersClass==null?(touchRequestParametersClass=loadClass("com.garderen.as.client.common.TouchRequestParameters")):touchRequestParametersClass);
            } catch(IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }

            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).touch(arg0,arg1);


            associateResponseData(request, response);
            break;
            }
        default:
            // Any index outside 0 to 42 ends here. It is reported as an unmarshalling problem that
            // includes the offending index, and nothing is invoked.
            throw new UnmarshalException("Method identifier ["+methodIdx+"] out of range");
        }
        return response;
    }

    /**
     * Resolves a class by name for the lazily filled class fields. ClassNotFoundException is
     * rethrown as NoClassDefFoundError, an Error rather than a checked exception. That keeps it
     * out of the surrounding catch blocks, so a class missing on this server is never reported as
     * a bad argument stream. Array types must be passed in JVM binary form such as
     * "[Ljava.lang.Object;", because that is the form Class.forName expects for arrays.
     */
    static Class loadClass(String name)
    {
        try {
            return Class.forName(name);
        } catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Local path: arguments are already objects in an array, nothing is read or written, and the
     * result is returned directly. Each argument is cast to the declared parameter type. A wrong
     * type gives ClassCastException, and an array shorter than the method's parameter count gives
     * ArrayIndexOutOfBoundsException. Methods with no result return null, and primitive results
     * are boxed.
     */
    public Object invoke(int methodIdx, Object arguments[], Object obj) throws Exception
    {
        switch(methodIdx) {
        case 0: // _WL_getBusinessObjectHandle
            // Same special case as the remote path: the target is treated as a BusinessObject
            // here, not as the remote interface.
            return ((BusinessObject)obj)._WL_getBusinessObjectHandle();
        case 1: // asManagedObjectRef
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).asManagedObjectRef((com.garderen.as.client.common.ref.ManagedObjectVCMRef)arguments[0]);
        case 2: // asManagedObjectVCMRef
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).asManagedObjectVCMRef((com.garderen.as.client.common.ref.ManagedObjectRef)arguments[0]);
        case 3: // clearCache
            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).clearCache();
            // Void target: null is returned so every case of this method yields an Object.
            return null;
        case 4: // commit
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).commit((com.garderen.as.client.javabean.ManagedObject)arguments[0]);
        case 5: // delete
            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).delete((com.garderen.as.client.javabean.ManagedObject)arguments[0]);
            return null;
        case 6: // expireFromCache
            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).expireFromCache((com.garderen.as.client.common.ref.ManagedObjectVCMRef[])arguments[0]);
            return null;
        case 7: // exportXML
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).exportXML((com.garderen.as.client.javabean.ManagedObject)arguments[0],(com.garderen.as.client.javabean.IExportXMLControl)arguments[1]);
        case 8: // exportXMLLocal
            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).exportXMLLocal((com.garderen.as.client.javabean.ManagedObject)arguments[0],(java.io.Writer)arguments[1],(com.garderen.as.client.javabean.IExportXMLControl)arguments[2]);
            return null;
        case 9: // filterRefsForCurrentStage
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).filterRefsForCurrentStage((com.garderen.as.client.common.ref.ManagedObjectRef[])arguments[0]);
        case 10: // findAll
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findAll();
        case 11: // findAll
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findAll((com.garderen.as.client.common.RequestParameters)arguments[0]);
        case 12: // findByContentManagementId
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByContentManagementId((com.garderen.as.client.common.ref.ManagedObjectVCMRef)arguments[0]);
        case 13: // findByContentManagementId
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByContentManagementId((com.garderen.as.client.common.ref.ManagedObjectVCMRef)arguments[0],(com.garderen.as.client.common.RequestParameters)arguments[1]);
        case 14: // findByContentManagementIds
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByContentManagementIds((com.garderen.as.client.common.ref.ManagedObjectVCMRef[])arguments[0]);
        case 15: // findByContentManagementIds
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByContentManagementIds((com.garderen.as.client.common.ref.ManagedObjectVCMRef[])arguments[0],(com.garderen.as.client.common.RequestParameters)arguments[1]);
        case 16: // findById
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findById((com.garderen.as.client.common.ref.ManagedObjectRef)arguments[0]);
        case 17: // findById
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findById((com.garderen.as.client.common.ref.ManagedObjectRef)arguments[0],(com.garderen.as.client.common.RequestParameters)arguments[1]);
        case 18: // findByIds
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByIds((com.garderen.as.client.common.ref.ManagedObjectRef[])arguments[0]);
        case 19: // findByIds
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByIds((com.garderen.as.client.common.ref.ManagedObjectRef[])arguments[0],(com.garderen.as.client.common.RequestParameters)arguments[1]);
        case 20: // findByName
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findByName((String)arguments[0]);
        case 21: // findManagedObjectsByQuery
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findManagedObjectsByQuery((com.garderen.as.client.common.ref.ObjectTypeRef)arguments[0],(String)arguments[1],(String)arguments[2],(Object[])arguments[3]);
        case 22: // findManagedObjectsByQuery
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findManagedObjectsByQuery((com.garderen.as.client.common.ref.ObjectTypeRef)arguments[0],(String)arguments[1],(String)arguments[2],(Object[])arguments[3],(com.garderen.as.client.common.RequestParameters)arguments[4]);
        case 23: // findObjectCount
            // The int result is boxed as an Integer for the local caller, while the remote path
            // writes it as a raw int.
            return new Integer(((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findObjectCount((com.garderen.as.client.common.ref.ObjectTypeRef)arguments[0]));
        case 24: // findObjectTypeByJavaClassName
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findObjectTypeByJavaClassName((String)arguments[0]);
        case 25: // findObjectTypeRef
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).findObjectTypeRef((com.garderen.as.client.common.ref.ManagedObjectVCMRef)arguments[0]);
        case 26: // flushObjectType
            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).flushObjectType((com.garderen.as.client.common.ref.ObjectTypeRef)arguments[0]);
            return null;
        case 27: // getAllCapabilities
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).getAllCapabilities();
        case 28: // getNewCapabilities
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).getNewCapabilities();
        case 29: // getRecordSourceXML
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).getRecordSourceXML((com.garderen.as.client.common.ObjectTypeData)arguments[0]);
        case 30: // getRecordSourceXML
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).getRecordSourceXML((com.garderen.as.client.common.ref.ManagedObjectRef)arguments[0]);
        case 31: // getReferredManagedObjects
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).getReferredManagedObjects((com.garderen.as.client.common.ref.ManagedObjectVCMRef)arguments[0]);
        case 32: // getReferringManagedObjects
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).getReferringManagedObjects((com.garderen.as.client.common.ref.ManagedObjectVCMRef)arguments[0]);
        case 33: // hasInstances
            // The boolean result is boxed as a Boolean, matching the raw boolean the remote path
            // writes for index 33.
            return new Boolean(((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).hasInstances((com.garderen.as.client.common.ref.ObjectTypeRef)arguments[0]));
        case 34: // hasReferences
            return new Boolean(((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).hasReferences((com.garderen.as.client.common.ref.ManagedObjectVCMRef)arguments[0]));
        case 35: // importXML
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).importXML((com.garderen.as.client.common.ref.ObjectTypeRef)arguments[0],(com.garderen.as.client.javabean.StreamOps)arguments[1],(com.garderen.as.client.javabean.IImportXMLControl)arguments[2]);
        case 36: // importXML
            // The third argument must be a non-null Boolean. The cast and unboxing throw if it is
            // null or of another type. This mirrors the raw boolean read at index 36 on the remote
            // path.
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).importXML((com.garderen.as.client.common.ref.ObjectTypeRef)arguments[0],(String)arguments[1],((Boolean)arguments[2]).booleanValue());
        case 37: // importXMLLocal
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).importXMLLocal((com.garderen.as.client.common.ref.ObjectTypeRef)arguments[0],(java.io.Reader)arguments[1],(com.garderen.as.client.javabean.IImportXMLControl)arguments[2]);
        case 38: // isReferenced
            return new Boolean(((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).isReferenced((com.garderen.as.client.common.ref.ManagedObjectVCMRef)arguments[0]));
        case 39: // loadReferenceData
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).loadReferenceData((com.garderen.as.client.javabean.ManagedObject)arguments[0]);
        case 40: // projectNameChanged
            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).projectNameChanged((String)arguments[0],(String)arguments[1]);
            return null;
        case 41: // toXML
            return ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).toXML((com.garderen.as.client.javabean.ManagedObject)arguments[0]);
        case 42: // touch
            ((ObjectTypeOps_a8o2og_IObjectTypeOpsRemoteIntf)obj).touch((com.garderen.as.client.javabean.ManagedObject)arguments[0],(com.garderen.as.client.common.TouchRequestParameters)arguments[1]);
            return null;
        default:
            // Same range check as the remote path, so an unknown index fails the same way on both
            // paths.
            throw new UnmarshalException("Method identifier ["+methodIdx+"] out of range");
        }
    }

    /**
     * Each field holds a Class after its first lookup and is reused from then on. It stays null
     * until some case needs it. Several cases share one field, for example stringClass is used for
     * every String argument and return. The fields are filled by plain assignment with no lock, so
     * concurrent first calls may each look the class up and store the same result.
     */
    static private Class managedObjectVCMRefClass;
    static private Class exportXMLControlClass;
    static private Class managedObjectRefArrayClass;
    static private Class objectTypeDataClass;
    static private Class capabilityArrayClass;
    static private Class objectTypeClass;
    static private Class objectArrayClass;
    static private Class requestParametersClass;
    static private Class touchRequestParametersClass;
    static private Class managedObjectRefClass;
    static private Class writerClass;
    static private Class stringClass;
    static private Class readerClass;
    static private Class managedObjectClass;
    static private Class pagingListClass;
    static private Class managedObjectVCMRefArrayClass;
    static private Class importXMLControlClass;
    static private Class streamOpsClass;
    static private Class objectTypeRefClass;
    static private Class businessHandleClass;
}
