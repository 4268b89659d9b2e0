/*
 * Runs remote calls on the WfProcess home, chosen by a numeric method id. Each case reads its
 * arguments from the request stream in a fixed order. It casts the home object to RemoteHome,
 * QueryHandler, WfProcessHome or EJBHome, calls one operation, and writes any result into the
 * response. The second invoke method uses the same id numbering but takes arguments already held
 * in an array and returns the result directly. The Class objects passed as type hints are looked
 * up once through classForName and cached in static fields. Read failures become
 * UnmarshalException, write failures become MarshalException, and an unknown id is rejected with
 * UnmarshalException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessHome;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

import weblogic.ejb.PreparedQuery;
import weblogic.ejb.WLQueryProperties;
import weblogic.ejb20.interfaces.QueryHandler;
import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Both invoke methods map ids 0 to 12 to the same home operations, so adding or renumbering an
 * operation means changing both switches together.
 */
public final class WfProcess_ylpgs8_HomeImpl_WLSkel
  extends Skeleton
{
  /**
   * Each cached Class starts as null and is filled the first time a read or write needs it, by the
   * inline ternary at that call site; later calls skip the lookup.
   */
  private static Class objectClass;
  private static Class handleClass;
  private static Class preparedQueryClass;
  private static Class wfIdClass;
  private static Class wlQueryPropertiesClass;
  private static Class ejbObjectClass;
  private static Class wfProcessClass;
  private static Class mapClass;
  private static Class homeHandleClass;
  private static Class ejbMetaDataClass;
  private static Class stringClass;
  
  /**
   * Returns the same response object it was given, after filling it; cases that return void write
   * nothing beyond associateResponseData.
   */
  public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object home)
    throws Exception
  {
    switch (methodId)
    {
    case 0: 
      EJBObject allocated = ((RemoteHome)home).allocateEJBObject();
      // In every case this runs only after the home call has returned and before any return value
      // is written, so a home call that throws never reaches it.
      associateResponseData(request, response);
      try
      {
        // The declared type written alongside the value is EJBObject, the return type of
        // allocateEJBObject.
        response.getMsgOutput().writeObject(allocated, ejbObjectClass == null ? (ejbObjectClass = classForName("javax.ejb.EJBObject")) : ejbObjectClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 1: 
      Object allocateArg;
      try
      {
        // The single argument is read with the plain Object hint, so any serializable value is
        // accepted and passed on unchanged.
        allocateArg = (Object)request.getMsgInput().readObject(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      EJBObject allocatedWithArg = ((RemoteHome)home).allocateEJBObject(allocateArg);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(allocatedWithArg, ejbObjectClass == null ? (ejbObjectClass = classForName("javax.ejb.EJBObject")) : ejbObjectClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 2: 
      String preparedName;
      PreparedQuery preparedQuery;
      Map firstMap;
      Map secondMap;
      boolean preparedFlag;
      try
      {
        // The five arguments have no names on the wire, so they must be read as String,
        // PreparedQuery, Map, Map, boolean, in the order the caller wrote them.
        MsgInput input = request.getMsgInput();
        preparedName = (String)input.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        preparedQuery = (PreparedQuery)input.readObject(preparedQueryClass == null ? (preparedQueryClass = classForName("weblogic.ejb.PreparedQuery")) : preparedQueryClass);
        firstMap = (Map)input.readObject(mapClass == null ? (mapClass = classForName("java.util.Map")) : mapClass);
        // The second Map read fills the fourth parameter of executePreparedQuery, and the first
        // fills the third, so swapping these two reads would silently swap the maps.
        secondMap = (Map)input.readObject(mapClass == null ? (mapClass = classForName("java.util.Map")) : mapClass);
        // The flag arrives as a primitive boolean through readBoolean, not as a boxed object.
        preparedFlag = input.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      Object preparedResult = ((QueryHandler)home).executePreparedQuery(preparedName, preparedQuery, firstMap, secondMap, preparedFlag);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(preparedResult, objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 3: 
      String queryName;
      WLQueryProperties queryProperties;
      boolean queryFlag;
      try
      {
        // Case 3 differs from case 4 only in carrying one trailing boolean instead of two; the id,
        // not the argument count on the wire, picks which executeQuery overload runs.
        MsgInput input = request.getMsgInput();
        queryName = (String)input.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        queryProperties = (WLQueryProperties)input.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = classForName("weblogic.ejb.WLQueryProperties")) : wlQueryPropertiesClass);
        queryFlag = input.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // The query result is written with the Object hint, so its concrete type is whatever
      // executeQuery returns.
      Object queryResult = ((QueryHandler)home).executeQuery(queryName, queryProperties, queryFlag);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(queryResult, objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 4: 
      String twoFlagQueryName;
      WLQueryProperties twoFlagQueryProperties;
      boolean firstFlag;
      boolean secondFlag;
      try
      {
        MsgInput input = request.getMsgInput();
        twoFlagQueryName = (String)input.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        twoFlagQueryProperties = (WLQueryProperties)input.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = classForName("weblogic.ejb.WLQueryProperties")) : wlQueryPropertiesClass);
        firstFlag = input.readBoolean();
        secondFlag = input.readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      Object twoFlagQueryResult = ((QueryHandler)home).executeQuery(twoFlagQueryName, twoFlagQueryProperties, firstFlag, secondFlag);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(twoFlagQueryResult, objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 5: 
      WfId processId;
      try
      {
        // The primary key must decode as a WfId; any other type fails the cast with
        // ClassCastException, not UnmarshalException.
        processId = (WfId)request.getMsgInput().readObject(wfIdClass == null ? (wfIdClass = classForName("com.garderen.cms.client.common.WfId")) : wfIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      WfProcess process = ((WfProcessHome)home).findByPrimaryKey(processId);
      associateResponseData(request, response);
      try
      {
        // The found process is written typed as WfProcess, the remote interface returned by
        // findByPrimaryKey.
        response.getMsgOutput().writeObject(process, wfProcessClass == null ? (wfProcessClass = classForName("com.garderen.cms.client.ejb.WfProcess")) : wfProcessClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 6: 
      EJBMetaData metaData = ((EJBHome)home).getEJBMetaData();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(metaData, ejbMetaDataClass == null ? (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")) : ejbMetaDataClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 7: 
      HomeHandle homeHandle = ((EJBHome)home).getHomeHandle();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(homeHandle, homeHandleClass == null ? (homeHandleClass = classForName("javax.ejb.HomeHandle")) : homeHandleClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 8: 
      // The identity key is a String, written with the String hint, so a null key is written as a
      // null object.
      String isIdenticalKey = ((RemoteHome)home).getIsIdenticalKey();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(isIdenticalKey, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 9: 
      Object primaryKey;
      try
      {
        primaryKey = (Object)request.getMsgInput().readObject(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((EJBHome)home).remove(primaryKey);
      associateResponseData(request, response);
      break;
    case 10: 
      Handle handle;
      try
      {
        handle = (Handle)request.getMsgInput().readObject(handleClass == null ? (handleClass = classForName("javax.ejb.Handle")) : handleClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((EJBHome)home).remove(handle);
      associateResponseData(request, response);
      break;
    case 11: 
      ((RemoteHome)home).undeploy();
      associateResponseData(request, response);
      break;
    case 12: 
      boolean beanManagedTx = ((RemoteHome)home).usesBeanManagedTx();
      associateResponseData(request, response);
      try
      {
        // Written as a primitive through writeBoolean, matching the readBoolean style used for
        // flag arguments.
        response.getMsgOutput().writeBoolean(beanManagedTx);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    default: 
      // For example, id 13 fails with the message "Method identifier [13] out of range" before
      // anything is read.
      throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
    }
    return response;
  }
  
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, which is an Error, so the
   * lazy lookups can sit inside expressions without their own try blocks.
   */
  static Class classForName(String className)
  {
    try
    {
      // The one-argument Class.forName resolves the name through the class loader that defined
      // this skeleton.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Array-based entry point. Elements are cast to the parameter types directly, so a wrongly typed
   * element fails with ClassCastException rather than UnmarshalException.
   */
  public Object invoke(int methodId, Object[] args, Object home)
    throws Exception
  {
    switch (methodId)
    {
    case 0: 
      return ((RemoteHome)home).allocateEJBObject();
    case 1: 
      return ((RemoteHome)home).allocateEJBObject(args[0]);
    case 2: 
      return ((QueryHandler)home).executePreparedQuery((String)args[0], (PreparedQuery)args[1], (Map)args[2], 
        (Map)args[3], (Boolean)args[4]);
    case 3: 
      // A null element in a flag position throws NullPointerException at booleanValue.
      return ((QueryHandler)home).executeQuery((String)args[0], (WLQueryProperties)args[1], 
        ((Boolean)args[2]).booleanValue());
    case 4: 
      return ((QueryHandler)home).executeQuery((String)args[0], (WLQueryProperties)args[1], 
        ((Boolean)args[2]).booleanValue(), ((Boolean)args[3]).booleanValue());
    case 5: 
      return ((WfProcessHome)home).findByPrimaryKey((WfId)args[0]);
    case 6: 
      return ((EJBHome)home).getEJBMetaData();
    case 7: 
      return ((EJBHome)home).getHomeHandle();
    case 8: 
      return ((RemoteHome)home).getIsIdenticalKey();
    // Void operations return null, so callers cannot tell them from a call that produced a null
    // result.
    case 9: 
      ((EJBHome)home).remove(args[0]);
      return null;
    case 10: 
      ((EJBHome)home).remove((Handle)args[0]);
      return null;
    case 11: 
      ((RemoteHome)home).undeploy();
      return null;
    case 12: 
      // The primitive result is boxed so it can be returned as Object.
      return new Boolean(((RemoteHome)home).usesBeanManagedTx());
    }
    // Reached only for ids outside 0 to 12, since every case returns directly.
    throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
  }
}
