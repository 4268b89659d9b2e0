/*
 * Server-side dispatcher that turns a method number into a call on the target object. The
 * message-based invoke reads arguments from the request in parameter order, calls the target, and
 * then writes any result to the response. The Object-array invoke skips the message stream and
 * casts already-unmarshalled arguments. Both switches use the same numbering as the stub's method
 * indices, from 0 for the business handle through 8 for startRecordSubmit.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.ObjectId;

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

public final class RecordOps_8vnqxc_IRecordOpsRemoteImpl_WLSkel extends Skeleton
{
  /**
   * Class objects loaded on first use by the ternaries below and reused on later calls.
   */
  private static Class businessHandleClass;
  private static Class charArrayClass;
  private static Class objectIdClass;

  // Unmarshals the arguments, calls the target method and marshals its result
  public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target)
    throws Exception
  {
    // Each case that has a return value leaves the switch through the break inside its try block,
    // after the value has been written.
    switch (methodId)
    {
    case 0:
      // Case 0 casts the target to BusinessObject, not to the record interface.
      BusinessHandle handle = ((BusinessObject)target)._WL_getBusinessObjectHandle();

      // In every case this runs after the target call returns and before any result is written, so
      // a target exception leaves invoke with no response data attached.
      associateResponseData(request, response);
      try
      {
        // The value is written with its declared class, and a write failure becomes a
        // MarshalException.
        response.getMsgOutput().writeObject(handle, businessHandleClass == null ? (businessHandleClass = classForName("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass); break; } catch (IOException e) {
          throw new MarshalException("error marshalling return", e); } case 1:
      char[] chars = ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).continueRecordDownload();

      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(chars, charArrayClass == null ? (charArrayClass = classForName("[C")) : charArrayClass); break; } catch (IOException e) {
          throw new MarshalException("error marshalling return", e); } case 2:
      try
      {
        // Both read failures become UnmarshalException, so the target is never called with a
        // missing argument.
        chars = (char[])request.getMsgInput().readObject(charArrayClass == null ? (charArrayClass = classForName("[C")) : charArrayClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).continueRecordSubmit(chars);

      // Void methods write nothing further to the response.
      associateResponseData(request, response);

      break;
    case 3:
      ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).finishRecordDownload();

      associateResponseData(request, response);

      break;
    case 4:
      ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).finishRecordSubmit();

      associateResponseData(request, response);

      break;
    case 5:
      ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).remove();

      associateResponseData(request, response);

      break;
    case 6:
      ObjectId downloadObjectId;
      try {
        // An unreadable ObjectId stops the call before startRecordDownload runs.
        downloadObjectId = (ObjectId)request.getMsgInput().readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      long downloadResult = ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).startRecordDownload(downloadObjectId);

      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeLong(downloadResult); break; } catch (IOException e) {
          throw new MarshalException("error marshalling return", e); } case 7:
      ObjectId firstObjectId;
      ObjectId secondObjectId;
      try {
        MsgInput msgInput = request.getMsgInput();

        // The first ObjectId read becomes the first parameter, matching the order of the stub's
        // args array.
        firstObjectId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);

        secondObjectId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // Dispatches to the two-argument startRecordDownload overload.
      long pairDownloadResult = ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).startRecordDownload(firstObjectId, secondObjectId);

      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeLong(pairDownloadResult); break; } catch (IOException e) {
          throw new MarshalException("error marshalling return", e); } case 8:
      ObjectId submitObjectId;
      try {
        submitObjectId = (ObjectId)request.getMsgInput().readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).startRecordSubmit(submitObjectId);

      associateResponseData(request, response);

      break;
    default:
      // Unknown numbers are rejected with the number in the message; for example, 9 produces
      // "Method identifier [9] out of range".
      throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
    }
    return response;
  }

  /**
   * Same conversion as the stub's helper: a missing class becomes NoClassDefFoundError.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Arguments arrive already unmarshalled, so the casts assume args holds the right types in
   * parameter order. There is no catch here, so exceptions from the target propagate directly.
   */
  public Object invoke(int methodId, Object[] args, Object target)
    throws Exception
  {
    switch (methodId)
    {
    case 0:
      return ((BusinessObject)target)._WL_getBusinessObjectHandle();
    case 1:
      return ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).continueRecordDownload();
    case 2:
      ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).continueRecordSubmit((char[])args[0]);

      // Void methods return null.
      return null;
    case 3:
      ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).finishRecordDownload();

      return null;
    case 4:
      ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).finishRecordSubmit();

      return null;
    case 5:
      ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).remove();

      return null;
    case 6:
      // The primitive long result is boxed as a Long for the Object return type.
      return new Long(((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).startRecordDownload((ObjectId)args[0]));
    case 7:
      return new Long(((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).startRecordDownload((ObjectId)args[0], (ObjectId)args[1]));
    case 8:
      ((RecordOps_8vnqxc_IRecordOpsRemoteIntf)target).startRecordSubmit((ObjectId)args[0]);

      return null;
    }
    // Reached only when no case matched; raises the same out-of-range error as the message-based
    // invoke.
    throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
  }
}
