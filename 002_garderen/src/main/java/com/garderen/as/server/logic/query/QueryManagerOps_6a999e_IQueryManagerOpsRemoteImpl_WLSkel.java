/*
 * Server-side dispatcher for the query remote interface. invoke picks a business method by its
 * numeric ID, reads that method's arguments from the request stream in the order the stub packed
 * them, calls the target and writes the result to the response. Method 0 returns the
 * business-object handle and reads no arguments; methods 1 to 5 are the three execute overloads,
 * size and subList. The Class objects that type the stream reads and writes are looked up on first
 * use and cached in static fields. A second invoke overload takes arguments already as objects and
 * does no stream handling.
 */
package com.garderen.as.server.logic.query;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.javabean.IPagingList;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.List;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

public final class QueryManagerOps_6a999e_IQueryManagerOpsRemoteImpl_WLSkel extends Skeleton
{
  /**
   * Filled on first use at each read or write site and reused after that.
   */
  private static Class businessHandleClass;
  private static Class queryClass;
  private static Class pagingListClass;
  private static Class asObjectRequestParametersClass;
  private static Class requestParametersClass;
  private static Class listClass;

  /**
   * Exceptions from the target method are not caught, so they leave this method as thrown; only
   * stream failures become MarshalException or UnmarshalException.
   */
  public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target)
    throws Exception
  {
    switch (methodId)
    {
    case 0:
      BusinessHandle handle = 
        ((BusinessObject)target)._WL_getBusinessObjectHandle();
      // In every case this runs after the target returns and before the result is written.
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(handle, businessHandleClass == null ? (businessHandleClass = classForName("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
      }
      catch (IOException e)
      {
        // A failure to serialise the reply surfaces as MarshalException, with the IOException as
        // its cause.
        throw new MarshalException("error marshalling return", e);
      }

      break;
    case 1:
      // Declared here but in scope for the whole switch, which is why the later cases assign query
      // without declaring it; each of them resets it to null before reading.
      Query query = null;
      try {
        query = (Query)request.getMsgInput().readObject(queryClass == null ? (queryClass = classForName("com.garderen.as.client.common.Query")) : queryClass);
      } catch (IOException e) {
        // IOException and ClassNotFoundException become the same UnmarshalException, so only the
        // cause tells a broken stream from an unknown class.
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }

      IPagingList queryResult = 
        ((QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf)target).execute(query);
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(queryResult, pagingListClass == null ? (pagingListClass = classForName("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }

      break;
    case 2:
      query = null;
      AsObjectRequestParameters executeParameters = null;
      try {
        MsgInput msgInput = request.getMsgInput();
        // Both reads use one MsgInput and must run in this order, query then parameters, to match
        // the stub's args array.
        query = (Query)msgInput.readObject(queryClass == null ? (queryClass = classForName("com.garderen.as.client.common.Query")) : queryClass);
        executeParameters = (AsObjectRequestParameters)msgInput.readObject(asObjectRequestParametersClass == null ? (asObjectRequestParametersClass = classForName("com.garderen.as.client.common.AsObjectRequestParameters")) : asObjectRequestParametersClass);
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }

      IPagingList asObjectParametersResult = 
        ((QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf)target).execute(query, executeParameters);
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(asObjectParametersResult, pagingListClass == null ? (pagingListClass = classForName("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }

      break;
    case 3:
      query = null;
      RequestParameters requestParameters = null;
      try {
        MsgInput msgInput = request.getMsgInput();
        query = (Query)msgInput.readObject(queryClass == null ? (queryClass = classForName("com.garderen.as.client.common.Query")) : queryClass);
        // Reading RequestParameters here instead of AsObjectRequestParameters is what separates
        // this overload from case 2.
        requestParameters = (RequestParameters)msgInput.readObject(requestParametersClass == null ? (requestParametersClass = classForName("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }

      IPagingList requestParametersResult = 
        ((QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf)target).execute(query, requestParameters);
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(requestParametersResult, pagingListClass == null ? (pagingListClass = classForName("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }

      break;
    case 4:
      query = null;
      AsObjectRequestParameters sizeParameters = null;
      try {
        MsgInput msgInput = request.getMsgInput();
        query = (Query)msgInput.readObject(queryClass == null ? (queryClass = classForName("com.garderen.as.client.common.Query")) : queryClass);
        sizeParameters = (AsObjectRequestParameters)msgInput.readObject(asObjectRequestParametersClass == null ? (asObjectRequestParametersClass = classForName("com.garderen.as.client.common.AsObjectRequestParameters")) : asObjectRequestParametersClass);
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }

      int size = 
        ((QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf)target).size(query, sizeParameters);
      associateResponseData(request, response);
      // The size goes out as a raw int through DataOutput, not as an object as in the other cases.
      try {
        ((DataOutput)response.getMsgOutput()).writeInt(size);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }

      break;
    case 5:
      query = null;
      AsObjectRequestParameters subListParameters = null;
      int fromIndex = 0;
      int toIndex = 0;
      try {
        MsgInput msgInput = request.getMsgInput();
        query = (Query)msgInput.readObject(queryClass == null ? (queryClass = classForName("com.garderen.as.client.common.Query")) : queryClass);
        subListParameters = (AsObjectRequestParameters)msgInput.readObject(asObjectRequestParametersClass == null ? (asObjectRequestParametersClass = classForName("com.garderen.as.client.common.AsObjectRequestParameters")) : asObjectRequestParametersClass);

        // The two indices follow the two objects as raw ints; reading them before the objects
        // would misalign the stream.
        fromIndex = ((DataInput)msgInput).readInt();
        toIndex = ((DataInput)msgInput).readInt();
      }
      catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }

      List resultList = 
        ((QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf)target).subList(query, subListParameters, fromIndex, toIndex);
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(resultList, listClass == null ? (listClass = classForName("java.util.List")) : listClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }

      break;
    default:
      // An unknown ID, say 7, fails with "Method identifier [7] out of range" before anything is
      // read or called.
      throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
    }
    // Returns the same response object that was passed in, now holding the written result.
    return response;
  }

  /**
   * Same conversion as in the stub: a missing class becomes NoClassDefFoundError, so the lookups
   * need no try block.
   */
  static Class classForName(String className)
  {
    try {
      return Class.forName(className); } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * This variant receives arguments already in an Object array, so nothing is read from or written
   * to a stream and associateResponseData is not called. Positions in args follow the stub's
   * layout.
   */
  public Object invoke(int methodId, Object[] args, Object target)
    throws Exception
  {
    switch (methodId)
    {
    case 0:
      return ((BusinessObject)target)._WL_getBusinessObjectHandle();
    case 1:
      return 
        ((QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf)target).execute((Query)args[0]);
    case 2:
      return 
        ((QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf)target).execute((Query)args[0], (AsObjectRequestParameters)args[1]);
    case 3:
      return 
        ((QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf)target).execute((Query)args[0], (RequestParameters)args[1]);
    case 4:
      // The int result is boxed because this variant returns Object.
      return new Integer(
        ((QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf)target).size((Query)args[0], (AsObjectRequestParameters)args[1]));
    case 5:
      // The two indices arrive boxed as Integer and are unboxed before the call.
      return 
        ((QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf)target).subList((Query)args[0], (AsObjectRequestParameters)args[1], ((Integer)args[2]).intValue(), ((Integer)args[3]).intValue());
    }
    // Reached only when no case matched, since every case returns.
    throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
  }
}
