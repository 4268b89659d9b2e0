/*
 * Dispatches remote calls for a set of workflow operations by a numeric method index onto a target
 * object. The first invoke reads each argument from the request's MsgInput in a fixed order, calls
 * the matching method on the target, calls associateResponseData, and then writes any return value
 * to the response's MsgOutput. The second invoke takes arguments that are already unmarshalled in
 * an Object array and returns the result directly, boxing int results as Integer and returning
 * null for void methods. Both switches use the same mapping of indexes 0 through 48 to methods,
 * and any other index raises UnmarshalException. Failures while reading become UnmarshalException
 * and failures while writing become MarshalException, while exceptions thrown by the target method
 * pass straight out of invoke.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfDefaultCode;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IWfPWSHelper;
import com.garderen.cms.client.ejb.ProgramInfo;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Date;
import java.util.Hashtable;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * The class has no fields, so each call works only from its arguments. The two invoke methods
 * share one numbering of the remote methods, so adding, removing or reordering a method means
 * changing both switches and the caller's numbering together.
 */
public final class WfOps_5tc574_IWfOpsRemoteImpl_WLSkel extends Skeleton {

  /**
   * Takes the method index, the inbound request that carries the serialized arguments, the
   * response to fill, and the object that runs the call. It returns the same response object it
   * was given, after any return value has been written to it.
   */
  public OutboundResponse invoke(int methodIndex, InboundRequest request,
      OutboundResponse response, Object target) throws Exception {
    // Each case reads its arguments in the exact order the sender wrote them. Swapping two reads
    // of the same type, such as two Strings, would raise no error but would hand the values to the
    // wrong parameters.
    switch (methodIndex) {
    case 0:
      // Index 0 reads no arguments and casts the target to BusinessObject rather than to the
      // operations interface. It therefore needs only that type from the target and returns the
      // target's BusinessHandle.
      BusinessHandle handle = ((BusinessObject) target)
          ._WL_getBusinessObjectHandle();
      // Every case calls associateResponseData after the target method returns and before any
      // return value is written. If the target method throws, this call and the write are both
      // skipped, because the exception leaves invoke at once.
      associateResponseData(request, response);
      try {
        MsgOutput out = response.getMsgOutput();
        // The value is written together with its declared return type, here BusinessHandle.class.
        // Every case that returns an object pairs the value with its declared type in this same
        // way.
        out.writeObject(handle, BusinessHandle.class);
      } catch (IOException e1) {
        // An IOException during writing is wrapped as MarshalException, while a read failure
        // becomes UnmarshalException. This lets the caller tell which direction of transfer
        // failed, and in both cases the original exception is kept as the cause.
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 1:
      // Argument locals start as null so that they are definitely assigned after the try block.
      // Both catch blocks always throw, so a null left by a failed read never reaches the call,
      // although a null the sender wrote still can.
      String userName = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        // The class passed to readObject names the expected type, and the result is then cast to
        // it. If the stream holds an object of another class, the resulting ClassCastException is
        // not caught here and leaves invoke unwrapped.
        userName = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        // Both the IOException and the ClassNotFoundException become UnmarshalException with the
        // same message. Only the attached cause shows whether the stream broke or whether a class
        // in it could not be loaded.
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      // The requester is created from the single user name string, and the result is kept only
      // until it is written back. If createRequester throws, nothing is written to the response.
      WfRequester result = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .createRequester(userName);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        // No case checks a result for null before writing it. A null requester is passed to
        // writeObject in the same way as any other value.
        out.writeObject(result, WfRequester.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 2:
      // Index 2 reads six String arguments and calls the six-parameter email overload. Case 3
      // calls a seven-parameter overload, and only the index tells the two apart.
      String fromUserLoginName = null;
      String toUserLoginNameList = null;
      String ccUserLoginNameList = null;
      String toGroupNameList = null;
      String emailSubject = null;
      String emailBody = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        // The reads follow the order sender login name, to-user list, cc-user list, group list,
        // subject, body. Each list arrives as one String, and any splitting of it is left to the
        // target.
        fromUserLoginName = (String) in.readObject(String.class);
        toUserLoginNameList = (String) in.readObject(String.class);
        ccUserLoginNameList = (String) in.readObject(String.class);
        toGroupNameList = (String) in.readObject(String.class);
        emailSubject = (String) in.readObject(String.class);
        emailBody = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).email(fromUserLoginName, toUserLoginNameList,
          ccUserLoginNameList, toGroupNameList, emailSubject, emailBody);
      // This email overload returns nothing, so after associateResponseData the case writes
      // nothing to MsgOutput.
      associateResponseData(request, response);
      break;
    case 3:
      // Index 3 reads seven Strings, one more than case 2. The last of them is a priority that is
      // passed on as text without any check here.
      String recipientEmails = null;
      String fromEmails = null;
      String ccEmails = null;
      String emails = null;
      String subject = null;
      String message = null;
      String priority = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        recipientEmails = (String) in.readObject(String.class);
        fromEmails = (String) in.readObject(String.class);
        ccEmails = (String) in.readObject(String.class);
        emails = (String) in.readObject(String.class);
        subject = (String) in.readObject(String.class);
        message = (String) in.readObject(String.class);
        // The priority is read last and becomes the seventh argument, so the sender must write it
        // after the message body.
        priority = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).email(recipientEmails, fromEmails, ccEmails,
          emails, subject, message, priority);
      // This is a void call, so the response gets no payload beyond what associateResponseData
      // does.
      associateResponseData(request, response);
      break;
    case 4:
      // Index 4 reads one escalation audit bundle and passes it to escalate. Nothing is written
      // back.
      WfEscalationEventAuditBundle bundle = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        bundle = (WfEscalationEventAuditBundle) in
            .readObject(WfEscalationEventAuditBundle.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).escalate(bundle);
      // No return value follows the escalation, so the case ends after associating response data.
      associateResponseData(request, response);
      break;
    case 5:
      // Index 5 looks up a single activity by its WfId and writes back a WfActivity.
      WfId activityId = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        activityId = (WfId) in.readObject(WfId.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      // getActivity's result is passed straight to writeObject. Whatever the target returns for an
      // unknown id, including null, reaches the caller unchanged.
      WfActivity result1 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getActivity(activityId);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result1, WfActivity.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 6:
      // Index 6 calls getActivityBundles with a WfId, while index 7 calls the overload that takes
      // a WfUser. The index picks the overload, and the class given to readObject must match it.
      WfId processId = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        processId = (WfId) in.readObject(WfId.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      // The bundles come back as an array and are written with WfActivityBundle[].class. An empty
      // array and a null array both pass through unchanged.
      WfActivityBundle[] result2 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getActivityBundles(processId);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result2, WfActivityBundle[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 7:
      // Index 7 reads a whole WfUser object rather than a name or id, and then calls the
      // user-based getActivityBundles overload.
      WfUser user = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        user = (WfUser) in.readObject(WfUser.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfActivityBundle[] result3 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getActivityBundles(user);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result3, WfActivityBundle[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 8:
      // Index 8 reads two arguments, a process WfId followed by a WfState, and calls
      // getActivityBundlesInState.
      WfId processId1 = null;
      WfState state = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        processId1 = (WfId) in.readObject(WfId.class);
        // The state is read second, so the sender must write the process id first. The reverse
        // order would fail the cast on the first read.
        state = (WfState) in.readObject(WfState.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      // The filtering by state happens inside the target. This case only passes the two values
      // through and writes the resulting array back.
      WfActivityBundle[] result4 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getActivityBundlesInState(processId1, state);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result4, WfActivityBundle[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 9:
      // Index 9 reads a WfUser and returns only the activity ids as WfId[], not full bundles as
      // index 7 does.
      WfUser user1 = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        user1 = (WfUser) in.readObject(WfUser.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfId[] result5 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getActivityIds(user1);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        // The array type WfId[].class is given as the declared type, so the id array is marshalled
        // as a whole in one writeObject call.
        out.writeObject(result5, WfId[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 10:
      // Index 10 finds an assignment from an activity WfId alone. Index 11 calls the overload that
      // takes a full WfActivity together with a WfUser.
      WfId activityId1 = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        activityId1 = (WfId) in.readObject(WfId.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfAssignment result6 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getAssignment(activityId1);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result6, WfAssignment.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 11:
      // Index 11 reads a WfActivity object and then a WfUser, in that order, and calls the
      // two-argument getAssignment overload.
      WfActivity activity = null;
      WfUser asnUser = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        activity = (WfActivity) in.readObject(WfActivity.class);
        asnUser = (WfUser) in.readObject(WfUser.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfAssignment result7 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getAssignment(
          activity, asnUser);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result7, WfAssignment.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 12:
      // Index 12 reads no arguments, so the request's MsgInput is never opened. The current user
      // is whatever the target reports for this call.
      WfUser result8 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getCurrentUser();
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result8, WfUser.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 13:
      // Index 13 reads a WfDefaultCode and a process ObjectId and calls the two-argument
      // getDefault. Index 14 uses the six-argument overload.
      WfDefaultCode typeCode = null;
      ObjectId process = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        typeCode = (WfDefaultCode) in.readObject(WfDefaultCode.class);
        process = (ObjectId) in.readObject(ObjectId.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfDefaultDefinitionBundle result9 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getDefault(typeCode, process);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result9, WfDefaultDefinitionBundle.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 14:
      WfDefaultCode typeCode1 = null;
      ObjectId process1 = null;
      CMSObjectType targetType = null;
      String targetName = null;
      ObjectId targetParent = null;
      // usePWS is a primitive that starts as false. Like the null object locals, that value is
      // only placeholder, because a failed read throws before the call.
      boolean usePWS = false;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        typeCode1 = (WfDefaultCode) in.readObject(WfDefaultCode.class);
        process1 = (ObjectId) in.readObject(ObjectId.class);
        targetType = (CMSObjectType) in.readObject(CMSObjectType.class);
        targetName = (String) in.readObject(String.class);
        targetParent = (ObjectId) in.readObject(ObjectId.class);
        // The sixth argument is a primitive boolean read with readBoolean rather than readObject,
        // so it needs no cast. It must stay in sixth position to line up with the sender's writes.
        usePWS = in.readBoolean();
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      // All six values go to getDefault in the order they were read: type code, process, target
      // type, target name, target parent, usePWS.
      WfDefaultDefinitionBundle result10 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getDefault(typeCode1, process1, targetType, targetName,
          targetParent, usePWS);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result10, WfDefaultDefinitionBundle.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 15:
      // Index 15 takes a task definition ObjectId and returns the default escalation handler
      // definition as a WfDefaultDefinitionBundle.
      ObjectId taskDef = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        taskDef = (ObjectId) in.readObject(ObjectId.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfDefaultDefinitionBundle result11 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getDefaultEscalationHandler(taskDef);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result11, WfDefaultDefinitionBundle.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 16:
      // Index 16 takes an escalation definition ObjectId and returns the same bundle type as index
      // 15, but from getEscalationHandler.
      ObjectId escDef = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        escDef = (ObjectId) in.readObject(ObjectId.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfDefaultDefinitionBundle result12 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getEscalationHandler(escDef);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result12, WfDefaultDefinitionBundle.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 17:
      // Index 17 looks up one group by name, while indexes 18, 19 and 20 return arrays of groups.
      String groupName = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        groupName = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfGroup result13 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getGroup(groupName);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result13, WfGroup.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 18:
      // Index 18 reads nothing and calls the no-argument getGroups. Index 19 reaches the String
      // overload of the same name.
      WfGroup[] result14 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getGroups();
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result14, WfGroup[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 19:
      String subName = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        subName = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      // The subName string read above is passed unchanged to the one-argument getGroups overload,
      // and any matching rule belongs to the target.
      WfGroup[] result15 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getGroups(subName);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result15, WfGroup[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 20:
      // Index 20 reads a raw Hashtable of attributes. Its keys and values are not checked here,
      // because only the Hashtable class itself is cast.
      Hashtable attributes = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        attributes = (Hashtable) in.readObject(Hashtable.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      // The attribute table is passed unchanged to getGroupsWithAttributes, and the matching
      // groups come back as WfGroup[].
      WfGroup[] result16 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getGroupsWithAttributes(attributes);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result16, WfGroup[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 21:
      // Index 21 reads a WfUser and then a process WfId, the reverse of the id-then-state order
      // used by index 8. The sender's write order must match.
      WfUser asnUser1 = null;
      WfId processId2 = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        asnUser1 = (WfUser) in.readObject(WfUser.class);
        processId2 = (WfId) in.readObject(WfId.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfActivityBundle result17 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getLastActivityBundle(asnUser1, processId2);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result17, WfActivityBundle.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 22:
      // Index 22 reads a process definition ObjectId and returns a single WfProcessBundle from
      // getLastProcessBundle.
      ObjectId processDef = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        processDef = (ObjectId) in.readObject(ObjectId.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfProcessBundle result18 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getLastProcessBundle(processDef);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result18, WfProcessBundle.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 23:
      // Index 23 reads no arguments and writes back the helper, declared by its interface type
      // IWfPWSHelper.
      IWfPWSHelper result19 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getPWSHelper();
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result19, IWfPWSHelper.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 24:
      // Index 24 looks up a payload by name and writes back a WfPayload.
      String payloadName = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        payloadName = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfPayload result20 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getPayload(payloadName);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result20, WfPayload.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 25:
      // Index 25 reads a process WfId and returns the matching WfProcess.
      WfId processId3 = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        processId3 = (WfId) in.readObject(WfId.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfProcess result21 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getProcess(processId3);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result21, WfProcess.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 26:
      ObjectId processDef1 = null;
      WfState state1 = null;
      // Index 26 reads three arguments in the order definition ObjectId, WfState,
      // WfProcessBundleFlags. It returns an array of process bundles.
      WfProcessBundleFlags flags = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        processDef1 = (ObjectId) in.readObject(ObjectId.class);
        state1 = (WfState) in.readObject(WfState.class);
        flags = (WfProcessBundleFlags) in.readObject(WfProcessBundleFlags.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfProcessBundle[] result22 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getProcessBundlesInState(processDef1, state1, flags);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result22, WfProcessBundle[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 27:
      // Index 27 takes no arguments and writes back the result declared as IProcessData.
      IProcessData result23 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getProcessData();
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result23, IProcessData.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 28:
      // Index 28 reads a process manager WfId and returns a WfProcessMgr.
      WfId processMgrId = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        processMgrId = (WfId) in.readObject(WfId.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfProcessMgr result24 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getProcessMgr(processMgrId);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result24, WfProcessMgr.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 29:
      // Index 29's only argument is a primitive boolean, so it is read with readBoolean and its
      // local starts as false.
      boolean running = false;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        running = in.readBoolean();
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        // readBoolean cannot throw ClassNotFoundException, so only IOException is caught here.
        // Java rejects a catch for a checked exception that the try block cannot throw.
        throw new UnmarshalException("error unmarshalling arguments", e1);
      }
      WfId[] result25 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getProcessMgrIds(running);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result25, WfId[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 30:
      // Index 30 reads an application name String and returns a ProgramInfo for it.
      String appName = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        appName = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      ProgramInfo result26 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getProgramInfo(appName);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result26, ProgramInfo.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 31:
      boolean imported = false;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        // Index 31 reads one boolean in the same way as index 29. For the same reason, its catch
        // covers IOException only.
        imported = in.readBoolean();
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      }
      // The program names come back as a String array, which is written with String[].class.
      String[] result27 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getProgramNames(imported);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result27, String[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 32:
      // Index 32 looks up one role by name. Index 33 returns all roles with no arguments.
      String roleName = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        roleName = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfRole result28 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getRole(roleName);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result28, WfRole.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 33:
      // No arguments are read for getRoles, and the result array is written with WfRole[].class.
      WfRole[] result29 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getRoles();
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result29, WfRole[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 34:
      // Index 34 reads nothing and returns top-level groups through a method separate from the
      // full getGroups of index 18.
      WfGroup[] result30 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getTopLevelGroups();
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result30, WfGroup[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 35:
      // Index 35 returns one WfUser for a name. Indexes 36 and 37 return arrays of users.
      String userName1 = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        userName1 = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfUser result31 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getUser(userName1);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result31, WfUser.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 36:
      // Index 36 passes a single subName String to getUsers, mirroring index 19 for groups.
      String subName1 = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        subName1 = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfUser[] result32 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).getUsers(subName1);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result32, WfUser[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 37:
      // Index 37 reads a raw Hashtable, mirroring index 20 but calling getUsersWithAttributes.
      Hashtable attributes1 = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        attributes1 = (Hashtable) in.readObject(Hashtable.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      WfUser[] result33 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getUsersWithAttributes(attributes1);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result33, WfUser[].class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 38:
      // Index 38 reads an application definition ObjectId for importProgram. Index 45 sends the
      // same argument type to unimportProgram.
      ObjectId appDef = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        appDef = (ObjectId) in.readObject(ObjectId.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).importProgram(appDef);
      // importProgram is void, so nothing follows the response association.
      associateResponseData(request, response);
      break;
    case 39:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).initializeSchedules();
      // Index 39 has neither arguments nor a return value. Only the call and the response
      // association take place.
      associateResponseData(request, response);
      break;
    case 40:
      // Index 40 reads a resource name and then a requester name and calls lock.
      String resourceName = null;
      String requesterName = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        resourceName = (String) in.readObject(String.class);
        requesterName = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      // lock returns a primitive int, so there is no object to pass to writeObject.
      int result34 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).lock(resourceName,
          requesterName);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        // The int is written with writeInt rather than writeObject, so the sender must read it
        // back as a primitive int.
        out.writeInt(result34);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 41:
      // Index 41 sends one String to marshallValue and writes the String it returns.
      String valueToMarshall = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        valueToMarshall = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      String result35 = ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .marshallValue(valueToMarshall);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        out.writeObject(result35, String.class);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 42:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).purge();
      // Index 42 calls the no-argument purge. Index 43 calls the overload that takes a Date.
      associateResponseData(request, response);
      break;
    case 43:
      // Index 43 reads a java.util.Date that is passed unchanged to purge, and the call returns
      // nothing.
      Date agedTo = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        agedTo = (Date) in.readObject(Date.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).purge(agedTo);
      associateResponseData(request, response);
      break;
    case 44:
      // Index 44 reads a WfEventAuditBundle, a different type from the escalation bundle of index
      // 4, and hands it to receiveEvent.
      WfEventAuditBundle arg = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        arg = (WfEventAuditBundle) in.readObject(WfEventAuditBundle.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).receiveEvent(arg);
      associateResponseData(request, response);
      break;
    case 45:
      // Index 45 reads an ObjectId for unimportProgram. The argument type matches index 38, but
      // the index selects the opposite operation.
      ObjectId appDef1 = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        appDef1 = (ObjectId) in.readObject(ObjectId.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).unimportProgram(appDef1);
      associateResponseData(request, response);
      break;
    case 46:
      // Index 46 reads the same two Strings as index 40, in the same order, but calls unlock.
      String resourceName1 = null;
      String requesterName1 = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        resourceName1 = (String) in.readObject(String.class);
        requesterName1 = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      int result36 = ((WfOps_5tc574_IWfOpsRemoteIntf) target).unlock(resourceName1,
          requesterName1);
      associateResponseData(request, response);
      // Write the return value to the OutboundResponse
      try {
        MsgOutput out = response.getMsgOutput();
        // Like the result of lock, the int from unlock is written as a primitive with writeInt.
        out.writeInt(result36);
      } catch (IOException e1) {
        throw new MarshalException("error marshalling return", e1);
      }
      break;
    case 47:
      // Index 47 reads a user name and then the pwEncr String, and passes both unchanged to
      // updateCredentials.
      String userName2 = null;
      String pwEncr = null;
      try {
        // Read arguments
        MsgInput in = request.getMsgInput();
        userName2 = (String) in.readObject(String.class);
        pwEncr = (String) in.readObject(String.class);
      }
      // Exception trying to read the parameters
      catch (IOException e1) {
        throw new UnmarshalException("error unmarshalling arguments", e1);
      } catch (ClassNotFoundException e2) {
        throw new UnmarshalException("error unmarshalling arguments", e2);
      }
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).updateCredentials(userName2, pwEncr);
      associateResponseData(request, response);
      break;
    case 48:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).updateSystemCredentials();
      // Index 48 takes no arguments and returns nothing. Only the call and the response
      // association occur.
      associateResponseData(request, response);
      break;
    // Any index outside 0 to 48, for example 49 or -1, reaches this branch. It throws before
    // associateResponseData runs and before anything is written, and the message names the index.
    default:
      throw new UnmarshalException("Method identifier [" + methodIndex
          + "] out of range");
    }
    // Return the OutboundResponse object
    return response;
  }

  // Invokes the target method directly with already unmarshalled arguments
  public Object invoke(int methodIndex, Object[] args, Object target)
      throws Exception {
    // The args array must hold at least as many elements as the chosen method has parameters, with
    // each element of the expected type. A short array throws ArrayIndexOutOfBoundsException, and
    // a wrong type throws ClassCastException.
    switch (methodIndex) {
    case 0:
      // Index 0 again uses BusinessObject rather than the operations interface, matching the first
      // invoke.
      return ((BusinessObject) target)._WL_getBusinessObjectHandle();
    case 1:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .createRequester((String) args[0]);
    // Void methods such as email return null here. A null result cannot tell a void call apart
    // from a method that returned null.
    case 2:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).email((String) args[0],
          (String) args[1], (String) args[2], (String) args[3],
          (String) args[4], (String) args[5]);
      return null;
    case 3:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).email((String) args[0],
          (String) args[1], (String) args[2], (String) args[3],
          (String) args[4], (String) args[5], (String) args[6]);
      return null;
    case 4:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .escalate((WfEscalationEventAuditBundle) args[0]);
      return null;
    case 5:
      // Each object result is returned as is, with no copy or wrapping at this point.
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getActivity((WfId) args[0]);
    case 6:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getActivityBundles((WfId) args[0]);
    case 7:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getActivityBundles((WfUser) args[0]);
    case 8:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getActivityBundlesInState(
          (WfId) args[0], (WfState) args[1]);
    case 9:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getActivityIds((WfUser) args[0]);
    case 10:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getAssignment((WfId) args[0]);
    case 11:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getAssignment(
          (WfActivity) args[0], (WfUser) args[1]);
    case 12:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getCurrentUser();
    case 13:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getDefault((WfDefaultCode) args[0],
          (ObjectId) args[1]);
    case 14:
      // The sixth element must be a Boolean, which booleanValue unwraps. A null element there
      // throws NullPointerException before getDefault runs.
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getDefault((WfDefaultCode) args[0],
          (ObjectId) args[1], (CMSObjectType) args[2], (String) args[3],
          (ObjectId) args[4], ((Boolean) args[5]).booleanValue());
    case 15:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getDefaultEscalationHandler((ObjectId) args[0]);
    case 16:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getEscalationHandler((ObjectId) args[0]);
    case 17:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getGroup((String) args[0]);
    case 18:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getGroups();
    case 19:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getGroups((String) args[0]);
    case 20:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getGroupsWithAttributes((Hashtable) args[0]);
    case 21:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getLastActivityBundle(
          (WfUser) args[0], (WfId) args[1]);
    case 22:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getLastProcessBundle((ObjectId) args[0]);
    case 23:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getPWSHelper();
    case 24:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getPayload((String) args[0]);
    case 25:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getProcess((WfId) args[0]);
    case 26:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getProcessBundlesInState(
          (ObjectId) args[0], (WfState) args[1], (WfProcessBundleFlags) args[2]);
    case 27:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getProcessData();
    case 28:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getProcessMgr((WfId) args[0]);
    case 29:
      // The Boolean element is unboxed automatically to match getProcessMgrIds' boolean parameter,
      // so args[0] must not be null.
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getProcessMgrIds((Boolean) args[0]);
    case 30:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getProgramInfo((String) args[0]);
    case 31:
      // As in index 29, the Boolean is unboxed for getProgramNames, and a null element would throw
      // before the call.
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getProgramNames((Boolean) args[0]);
    case 32:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getRole((String) args[0]);
    case 33:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getRoles();
    case 34:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getTopLevelGroups();
    case 35:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getUser((String) args[0]);
    case 36:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).getUsers((String) args[0]);
    case 37:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .getUsersWithAttributes((Hashtable) args[0]);
    case 38:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).importProgram((ObjectId) args[0]);
      return null;
    case 39:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).initializeSchedules();
      return null;
    case 40:
      // lock's int result is boxed into an Integer because this method returns Object. For
      // example, a lock result of 1 comes back as Integer 1.
      return new Integer(((WfOps_5tc574_IWfOpsRemoteIntf) target).lock(
          (String) args[0], (String) args[1]));
    case 41:
      return ((WfOps_5tc574_IWfOpsRemoteIntf) target).marshallValue((String) args[0]);
    // The no-argument purge ignores args entirely, so an empty or null array is never indexed
    // here.
    case 42:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).purge();
      return null;
    case 43:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).purge((Date) args[0]);
      return null;
    case 44:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target)
          .receiveEvent((WfEventAuditBundle) args[0]);
      return null;
    case 45:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).unimportProgram((ObjectId) args[0]);
      return null;
    case 46:
      return new Integer(((WfOps_5tc574_IWfOpsRemoteIntf) target).unlock(
          (String) args[0], (String) args[1]));
    case 47:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).updateCredentials((String) args[0],
          (String) args[1]);
      return null;
    case 48:
      ((WfOps_5tc574_IWfOpsRemoteIntf) target).updateSystemCredentials();
      return null;
    // Unknown indexes fail with the same UnmarshalException message as in the first invoke, so
    // both paths report a bad index in the same way.
    default:
      throw new UnmarshalException("Method identifier [" + methodIndex
          + "] out of range");
    }
  }
}
