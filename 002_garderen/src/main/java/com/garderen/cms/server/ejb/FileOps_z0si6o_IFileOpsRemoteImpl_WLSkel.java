/*
 * Serves remote calls on the file operations bean by mapping a method number, 0 through 12, to one
 * bean method. The stream form of invoke reads that method's arguments from the request, calls the
 * bean, then writes any result to the response. The array form takes arguments that are already
 * unpacked and returns the result as an object. Both forms use the same number-to-method table.
 * Failed argument reads become UnmarshalException, failed result writes become MarshalException,
 * and any other number is rejected.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileItem;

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

public final class FileOps_z0si6o_IFileOpsRemoteImpl_WLSkel
  extends Skeleton
{
  /**
   * These static Class fields start null and are filled by class$ the first time each type is
   * needed, so Class.forName runs once per field rather than once per call; each holds the class
   * that readObject or writeObject is given for one argument or result type.
   */
  private static Class class$weblogic$ejb$spi$BusinessHandle;
  private static Class class$com$vignette$cms$client$ejb$FileItem;
  /**
   * Holds the class named "[B", the JVM name for byte[], used when reading submitted chunks and
   * writing downloaded chunks.
   */
  private static Class array$B;
  private static Class class$com$vignette$cms$client$common$FileItemBundle;
  private static Class class$com$vignette$cms$client$common$ObjectId;
  
  /**
   * Every case calls associateResponseData only after the bean method returns and before any
   * result is written, so a bean method that throws skips it and its exception leaves invoke
   * unchanged; the same response object passed in is returned.
   */
  public OutboundResponse invoke(int method, InboundRequest request, OutboundResponse response, Object object)
    throws Exception
  {
    // Locals for all cases are declared here with neutral values; each case fills only the ones
    // its method uses.
    FileItemBundle fileitembundle = null;
    FileItem fileitem = null;
    long downloadId = 0L;
    BusinessHandle businesshandle = null;
    ObjectId objectid = null;
    boolean flag = false;
    byte[] downloadData = null;
    long snapshotDownloadId = 0L;
    int size = 0;
    byte[] submitData = null;
    switch (method)
    {
    // Cases 5 and 8 take no arguments and return nothing, so nothing is read from the request or
    // written to the response.
    case 5: 
      ((FileOps_z0si6o_IFileOpsRemoteIntf)object).finishFileDownload();
      associateResponseData(request, response);
      break;
    case 8: 
      ((FileOps_z0si6o_IFileOpsRemoteIntf)object).remove();
      associateResponseData(request, response);
      break;
    // The handle comes from the BusinessObject view rather than the remote interface, so the
    // target object must implement both types.
    case 0: 
      businesshandle = ((BusinessObject)object)._WL_getBusinessObjectHandle();
      associateResponseData(request, response);
      try
      {
        // The ternary resolves the Class only while the cached field is still null; later calls
        // reuse the stored value.
        response.getMsgOutput().writeObject(businesshandle, class$weblogic$ejb$spi$BusinessHandle == null ? (class$weblogic$ejb$spi$BusinessHandle = class$("weblogic.ejb.spi.BusinessHandle")) : class$weblogic$ejb$spi$BusinessHandle);
      }
      catch (IOException e)
      {
        // By this point the bean call has already run, so its effects stand even when the return
        // value cannot be sent back.
        throw new MarshalException("error marshalling return", e);
      }
      break;
    // Cases 6 and 7 both call finishFileSubmit; case 6 reads no argument, and case 7 first reads a
    // boolean.
    case 6: 
      fileitem = ((FileOps_z0si6o_IFileOpsRemoteIntf)object).finishFileSubmit();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(fileitem, class$com$vignette$cms$client$ejb$FileItem == null ? (class$com$vignette$cms$client$ejb$FileItem = class$("com.garderen.cms.client.ejb.FileItem")) : class$com$vignette$cms$client$ejb$FileItem);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 3: 
      try
      {
        // The size arrives as a raw int, not as an object, so the message input must also be a
        // DataInput or the cast fails.
        size = ((DataInput)request.getMsgInput()).readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // The returned chunk is written as an object of type byte[], so a null result can be sent as
      // well as an array.
      downloadData = ((FileOps_z0si6o_IFileOpsRemoteIntf)object).continueFileDownload(size);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(downloadData, array$B == null ? (array$B = class$("[B")) : array$B);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 4: 
      try
      {
        // The chunk is read as a serialized byte[] object, so a missing class is possible here and
        // is wrapped the same way as an I/O failure.
        submitData = (byte[])request.getMsgInput().readObject(array$B == null ? (array$B = class$("[B")) : array$B);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((FileOps_z0si6o_IFileOpsRemoteIntf)object).continueFileSubmit(submitData);
      associateResponseData(request, response);
      break;
    case 1: 
      try
      {
        // Case 1 reads only the bundle; case 2 reads the same bundle followed by a boolean.
        fileitembundle = (FileItemBundle)request.getMsgInput().readObject(class$com$vignette$cms$client$common$FileItemBundle == null ? (class$com$vignette$cms$client$common$FileItemBundle = class$("com.garderen.cms.client.common.FileItemBundle")) : class$com$vignette$cms$client$common$FileItemBundle);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      fileitem = ((FileOps_z0si6o_IFileOpsRemoteIntf)object).attach(fileitembundle);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(fileitem, class$com$vignette$cms$client$ejb$FileItem == null ? (class$com$vignette$cms$client$ejb$FileItem = class$("com.garderen.cms.client.ejb.FileItem")) : class$com$vignette$cms$client$ejb$FileItem);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 2: 
      try
      {
        // One MsgInput is kept so that both reads consume the same stream; the bundle must come
        // before the boolean, the order the caller is expected to write them.
        MsgInput msginput = request.getMsgInput();
        fileitembundle = (FileItemBundle)msginput.readObject(class$com$vignette$cms$client$common$FileItemBundle == null ? (class$com$vignette$cms$client$common$FileItemBundle = class$("com.garderen.cms.client.common.FileItemBundle")) : class$com$vignette$cms$client$common$FileItemBundle);
        flag = ((DataInput)msginput).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      fileitem = ((FileOps_z0si6o_IFileOpsRemoteIntf)object).attach(fileitembundle, flag);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(fileitem, class$com$vignette$cms$client$ejb$FileItem == null ? (class$com$vignette$cms$client$ejb$FileItem = class$("com.garderen.cms.client.ejb.FileItem")) : class$com$vignette$cms$client$ejb$FileItem);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 7: 
      try
      {
        // Only the boolean is read here, through the same DataInput cast that case 3 uses.
        flag = ((DataInput)request.getMsgInput()).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      fileitem = ((FileOps_z0si6o_IFileOpsRemoteIntf)object).finishFileSubmit(flag);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(fileitem, class$com$vignette$cms$client$ejb$FileItem == null ? (class$com$vignette$cms$client$ejb$FileItem = class$("com.garderen.cms.client.ejb.FileItem")) : class$com$vignette$cms$client$ejb$FileItem);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 12: 
      try
      {
        // Case 12 returns nothing, so after the call only associateResponseData runs.
        objectid = (ObjectId)request.getMsgInput().readObject(class$com$vignette$cms$client$common$ObjectId == null ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$com$vignette$cms$client$common$ObjectId);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((FileOps_z0si6o_IFileOpsRemoteIntf)object).startFileSubmitWithId(objectid);
      associateResponseData(request, response);
      break;
    case 10: 
      try
      {
        objectid = (ObjectId)request.getMsgInput().readObject(class$com$vignette$cms$client$common$ObjectId == null ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$com$vignette$cms$client$common$ObjectId);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // The id is written as a primitive long through DataOutput rather than as a Long object,
      // matching how case 3 reads its int.
      snapshotDownloadId = ((FileOps_z0si6o_IFileOpsRemoteIntf)object).startFileSnapshotDownload(objectid);
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeLong(snapshotDownloadId);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 9: 
      try
      {
        objectid = (ObjectId)request.getMsgInput().readObject(class$com$vignette$cms$client$common$ObjectId == null ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId")) : class$com$vignette$cms$client$common$ObjectId);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // Case 9 matches case 10 except that it calls startFileDownload.
      downloadId = ((FileOps_z0si6o_IFileOpsRemoteIntf)object).startFileDownload(objectid);
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeLong(downloadId);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 11: 
      try
      {
        // Case 11 reads a bundle, as case 1 does, but calls a void method, so no result follows.
        fileitembundle = (FileItemBundle)request.getMsgInput().readObject(class$com$vignette$cms$client$common$FileItemBundle == null ? (class$com$vignette$cms$client$common$FileItemBundle = class$("com.garderen.cms.client.common.FileItemBundle")) : class$com$vignette$cms$client$common$FileItemBundle);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((FileOps_z0si6o_IFileOpsRemoteIntf)object).startFileSubmit(fileitembundle);
      associateResponseData(request, response);
      break;
    default: 
      // For example, method 13 fails here with "Method identifier [13] out of range" before any
      // bean call is made.
      throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(method).append("] out of range").toString());
    }
    return response;
  }
  
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
   * lazy-lookup expressions above need no catch of their own.
   */
  static Class class$(String string)
  {
    try
    {
      return Class.forName(string);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Here primitives arrive boxed (Integer for 3, Boolean for 2 and 7), long results are boxed into
   * Long, and void methods return null; a wrong or null element fails with ClassCastException or
   * NullPointerException rather than UnmarshalException, and associateResponseData is not called.
   */
  public Object invoke(int method, Object[] objects, Object object)
    throws Exception
  {
    long downloadId = 0L;
    long snapshotDownloadId = 0L;
    switch (method)
    {
    case 11: 
      ((FileOps_z0si6o_IFileOpsRemoteIntf)object).startFileSubmit((FileItemBundle)objects[0]);
      return null;
    case 3: 
      // Unboxing the Integer throws NullPointerException if objects[0] is null.
      return ((FileOps_z0si6o_IFileOpsRemoteIntf)object).continueFileDownload(((Integer)objects[0]).intValue());
    case 4: 
      ((FileOps_z0si6o_IFileOpsRemoteIntf)object).continueFileSubmit((byte[])objects[0]);
      return null;
    case 8: 
      ((FileOps_z0si6o_IFileOpsRemoteIntf)object).remove();
      return null;
    case 12: 
      ((FileOps_z0si6o_IFileOpsRemoteIntf)object).startFileSubmitWithId((ObjectId)objects[0]);
      return null;
    case 10: 
      snapshotDownloadId = ((FileOps_z0si6o_IFileOpsRemoteIntf)object).startFileSnapshotDownload((ObjectId)objects[0]);
      // A new Long is created on each call to carry the primitive id back as an Object.
      return new Long(snapshotDownloadId);
    case 1: 
      return ((FileOps_z0si6o_IFileOpsRemoteIntf)object).attach((FileItemBundle)objects[0]);
    case 5: 
      ((FileOps_z0si6o_IFileOpsRemoteIntf)object).finishFileDownload();
      return null;
    case 9: 
      downloadId = ((FileOps_z0si6o_IFileOpsRemoteIntf)object).startFileDownload((ObjectId)objects[0]);
      return new Long(downloadId);
    case 2: 
      // The array order is the bundle at index 0 and the Boolean at index 1, the same order in
      // which case 2 of the stream form reads them.
      return ((FileOps_z0si6o_IFileOpsRemoteIntf)object).attach((FileItemBundle)objects[0], ((Boolean)objects[1]).booleanValue());
    case 0: 
      // This case reads nothing from objects, so the array may be empty.
      return ((BusinessObject)object)._WL_getBusinessObjectHandle();
    case 6: 
      return ((FileOps_z0si6o_IFileOpsRemoteIntf)object).finishFileSubmit();
    case 7: 
      return ((FileOps_z0si6o_IFileOpsRemoteIntf)object).finishFileSubmit(((Boolean)objects[0]).booleanValue());
    default: 
      throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(method).append("] out of range").toString());
    }
  }
}
