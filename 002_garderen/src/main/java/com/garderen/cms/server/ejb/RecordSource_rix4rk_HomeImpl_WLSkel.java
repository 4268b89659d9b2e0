/*
 * Receives remote calls for the record-source EJB home and runs each one on the home object,
 * choosing the call by an integer method identifier from 0 to 15. The stream-based invoke reads
 * the arguments from the request in a fixed order, casts the home object to the interface that
 * declares the chosen method, calls it, and writes the return value into the response. The
 * array-based invoke does the same from an argument array that is already built, and it returns
 * the result directly. Both methods use the same identifier numbering, so a change to one must be
 * mirrored in the other. The static Class fields are filled lazily through classForName and shared
 * by every call; they give the type each value is read or written as.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.ejb.RecordSource;
import com.garderen.cms.client.ejb.RecordSourceHome;

import java.io.DataInput;
import java.io.DataOutput;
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
 * WebLogic RMI skeleton that dispatches remote calls, by method identifier, to the RecordSource home.
 */
public final class RecordSource_rix4rk_HomeImpl_WLSkel extends Skeleton
{

  /**
   * Class objects cached on first use by the conditional expressions in invoke. Each starts null
   * and is set by classForName the first time its type is needed. After that, the null check skips
   * the lookup.
   */
  private static Class objectClass;
  private static Class homeHandleClass;
  private static Class preparedQueryClass;
  private static Class handleClass;
  private static Class wlQueryPropertiesClass;
  private static Class ejbObjectClass;
  private static Class mapClass;
  private static Class recordSourceBundleClass;
  private static Class ejbMetaDataClass;
  private static Class recordSourceClass;
  private static Class stringClass;
  private static Class objectIdClass;

  /**
   * Unmarshals the arguments, runs the home method for the given identifier, and marshals the
   * result into the same response object that it returns. A failure while reading arguments
   * becomes UnmarshalException, and a failure while writing the result becomes MarshalException.
   * Exceptions thrown by the home method itself pass through unchanged, because each home call
   * sits outside both try blocks.
   */
  public OutboundResponse invoke(int method, InboundRequest request, OutboundResponse response, Object home)
    throws Exception
  {
    switch (method)
    {
    case 0:
    {
      // Identifier 0 takes no arguments, so nothing is read from the request before the EJB object
      // is allocated.
      EJBObject ejbObject = ((RemoteHome)home).allocateEJBObject();
      // Called only after the home method has returned, so it is skipped whenever the home call
      // throws; every case keeps this order.
      associateResponseData(request, response);
      try
      {
        // The result is written as EJBObject; the conditional loads the Class on first use and
        // reuses the cached one afterward.
        response.getMsgOutput().writeObject(ejbObject, ejbObjectClass == null ? ejbObjectClass = classForName("javax.ejb.EJBObject") : ejbObjectClass);

        return response;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 1:
    {
      Object primaryKey = null;
      try {
        // The primary key can be any object, so it is read with the declared type
        // java.lang.Object.
        primaryKey = (Object)request.getMsgInput().readObject(objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass);
      }
      catch (IOException e)
      {
        // An I/O failure and an unresolvable class in the stream are both reported as the same
        // UnmarshalException, with the original exception kept as the cause.
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }

      // The key read above is handed to allocateEJBObject unchanged; identifier 1 is the keyed
      // form of identifier 0.
      EJBObject ejbObject = ((RemoteHome)home).allocateEJBObject(primaryKey);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(ejbObject, ejbObjectClass == null ? ejbObjectClass = classForName("javax.ejb.EJBObject") : ejbObjectClass);

        return response;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 2:
    {
      RecordSourceBundle bundle = null;
      try
      {
        bundle = (RecordSourceBundle)request.getMsgInput().readObject(recordSourceBundleClass == null ? recordSourceBundleClass = classForName("com.garderen.cms.client.common.RecordSourceBundle") : recordSourceBundleClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // The single-argument create receives only the bundle; identifier 3 adds a boolean.
      RecordSource recordSource = ((RecordSourceHome)home).create(bundle);
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(recordSource, recordSourceClass == null ? recordSourceClass = classForName("com.garderen.cms.client.ejb.RecordSource") : recordSourceClass);

        return response;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 3:
    {
      RecordSourceBundle bundle = null;
      boolean flag = false;
      try
      {
        MsgInput msgInput = request.getMsgInput();
        // Arguments must be read in the order the caller wrote them: the bundle object first, then
        // the primitive boolean.
        bundle = (RecordSourceBundle)msgInput.readObject(recordSourceBundleClass == null ? recordSourceBundleClass = classForName("com.garderen.cms.client.common.RecordSourceBundle") : recordSourceBundleClass);

        // A primitive argument is not an object on the stream, so the input is cast to DataInput
        // and read with readBoolean.
        flag = ((DataInput)msgInput).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      RecordSource recordSource = ((RecordSourceHome)home).create(bundle, flag);
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(recordSource, recordSourceClass == null ? recordSourceClass = classForName("com.garderen.cms.client.ejb.RecordSource") : recordSourceClass);

        return response;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 4:
    {
      String queryName = null;
      PreparedQuery query = null;
      Map firstMap = null;
      Map secondMap = null;
      boolean flag = false;
      try
      {
        MsgInput msgInput = request.getMsgInput();
        // Five arguments come in a fixed order: query name, prepared query, two maps, then a
        // boolean. Swapping any two reads would misalign every read after them.
        queryName = (String)msgInput.readObject(stringClass == null ? stringClass = classForName("java.lang.String") : stringClass);

        query = (PreparedQuery)msgInput.readObject(preparedQueryClass == null ? preparedQueryClass = classForName("weblogic.ejb.PreparedQuery") : preparedQueryClass);

        firstMap = (Map)msgInput.readObject(mapClass == null ? mapClass = classForName("java.util.Map") : mapClass);

        // The second map reuses the Class cached by the read just before it, so the lookup runs at
        // most once here.
        secondMap = (Map)msgInput.readObject(mapClass == null ? mapClass = classForName("java.util.Map") : mapClass);

        flag = ((DataInput)msgInput).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // Prepared-query execution is declared on QueryHandler, not on the record-source home
      // interface, so the same home object is cast to a different interface here.
      Object result = ((QueryHandler)home).executePreparedQuery(queryName, query, firstMap, secondMap, flag);

      associateResponseData(request, response);
      try {
        // The query result has no fixed type, so it is written as Object.
        response.getMsgOutput().writeObject(result, objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass);

        return response;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 5:
    {
      String queryName = null;
      WLQueryProperties properties = null;
      boolean flag = false;
      try {
        MsgInput msgInput = request.getMsgInput();
        queryName = (String)msgInput.readObject(stringClass == null ? stringClass = classForName("java.lang.String") : stringClass);

        properties = (WLQueryProperties)msgInput.readObject(wlQueryPropertiesClass == null ? wlQueryPropertiesClass = classForName("weblogic.ejb.WLQueryProperties") : wlQueryPropertiesClass);

        flag = ((DataInput)msgInput).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // Identifiers 5 and 6 both call executeQuery. They differ only by one trailing boolean
      // argument, which selects the overload.
      Object result = ((QueryHandler)home).executeQuery(queryName, properties, flag);

      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(result, objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass);

        return response;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 6:
    {
      String queryName = null;
      WLQueryProperties properties = null;
      boolean firstFlag = false;
      boolean secondFlag = false;
      try {
        MsgInput msgInput = request.getMsgInput();
        queryName = (String)msgInput.readObject(stringClass == null ? stringClass = classForName("java.lang.String") : stringClass);

        properties = (WLQueryProperties)msgInput.readObject(wlQueryPropertiesClass == null ? wlQueryPropertiesClass = classForName("weblogic.ejb.WLQueryProperties") : wlQueryPropertiesClass);

        firstFlag = ((DataInput)msgInput).readBoolean();
        // This second boolean is the only thing that separates this call from identifier 5.
        secondFlag = ((DataInput)msgInput).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      Object result = ((QueryHandler)home).executeQuery(queryName, properties, firstFlag, secondFlag);

      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(result, objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass);

        return response;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 7:
    {
      String name = null;
      try {
        name = (String)request.getMsgInput().readObject(stringClass == null ? stringClass = classForName("java.lang.String") : stringClass);

      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // Lookup by name; the record source that is found is written back as a RecordSource.
      RecordSource recordSource = ((RecordSourceHome)home).findByName(name);
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(recordSource, recordSourceClass == null ? recordSourceClass = classForName("com.garderen.cms.client.ejb.RecordSource") : recordSourceClass);

        return response;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 8:
    {
      ObjectId id = null;
      try {
        id = (ObjectId)request.getMsgInput().readObject(objectIdClass == null ? objectIdClass = classForName("com.garderen.cms.client.common.ObjectId") : objectIdClass);

      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // Lookup by primary key, which here is typed as ObjectId rather than an arbitrary object as
      // in identifier 1.
      RecordSource recordSource = ((RecordSourceHome)home).findByPrimaryKey(id);
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(recordSource, recordSourceClass == null ? recordSourceClass = classForName("com.garderen.cms.client.ejb.RecordSource") : recordSourceClass);

        return response;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 9:
    {
      // The metadata and home-handle requests (identifiers 9 and 10) take no arguments and only
      // write a result.
      EJBMetaData metaData = ((EJBHome)home).getEJBMetaData();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(metaData, ejbMetaDataClass == null ? ejbMetaDataClass = classForName("javax.ejb.EJBMetaData") : ejbMetaDataClass);

        return response;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 10:
    {
      HomeHandle homeHandle = ((EJBHome)home).getHomeHandle();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(homeHandle, homeHandleClass == null ? homeHandleClass = classForName("javax.ejb.HomeHandle") : homeHandleClass);

        return response;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 11:
    {
      // Returns the string supplied by the home's getIsIdenticalKey, written as a String object.
      String identicalKey = ((RemoteHome)home).getIsIdenticalKey();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(identicalKey, stringClass == null ? stringClass = classForName("java.lang.String") : stringClass);

        return response;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    case 12:
    {
      Object primaryKey = null;
      try {
        primaryKey = (Object)request.getMsgInput().readObject(objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass);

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
      // This remove has no return value, so after the response data is associated nothing is
      // written to the output.
      associateResponseData(request, response);

      return response;
    }
    case 13:
    {
      Handle handle = null;
      try {
        // The argument is read as javax.ejb.Handle, which selects the remove overload taking a
        // Handle instead of the primary-key overload of identifier 12.
        handle = (Handle)request.getMsgInput().readObject(handleClass == null ? handleClass = classForName("javax.ejb.Handle") : handleClass);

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

      return response;
    }
    // Undeploy takes no arguments and returns nothing, so this case neither reads the input nor
    // writes the output.
    case 14:
      ((RemoteHome)home).undeploy();
      associateResponseData(request, response);

      return response;
    case 15:
    {
      // The boolean result is written as a primitive through DataOutput, matching the way boolean
      // arguments are read, rather than as an object.
      boolean usesBeanManagedTx = ((RemoteHome)home).usesBeanManagedTx();
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeBoolean(usesBeanManagedTx);

        return response;
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
    }
    }

    // Reached only when no case matched, that is, for any identifier outside 0 to 15. For example,
    // identifier 16 gives the message "Method identifier [16] out of range".
    throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(method).append("] out of range").toString());
  }

  /**
   * Loads a class by its fully qualified name and turns a missing class into NoClassDefFoundError.
   * Because that is an Error, it escapes the IOException and ClassNotFoundException handlers
   * around each read and write instead of becoming a marshalling exception.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Runs the same home methods as the stream-based invoke, but takes the arguments from an array
   * indexed in the order the stream variant reads them, and returns the result instead of writing
   * it. Boolean parameters arrive boxed and are unboxed with booleanValue, so a null entry in
   * those positions throws NullPointerException.
   */
  public Object invoke(int method, Object[] args, Object home)
    throws Exception
  {
    switch (method)
    {
    case 0:
      return ((RemoteHome)home).allocateEJBObject();
    case 1:
      return ((RemoteHome)home).allocateEJBObject(args[0]);
    case 2:
      return ((RecordSourceHome)home).create((RecordSourceBundle)args[0]);
    case 3:
      return ((RecordSourceHome)home).create((RecordSourceBundle)args[0], ((Boolean)args[1]).booleanValue());
    case 4:
      return ((QueryHandler)home).executePreparedQuery((String)args[0], (PreparedQuery)args[1], (Map)args[2], (Map)args[3], ((Boolean)args[4]).booleanValue());
    case 5:
      return ((QueryHandler)home).executeQuery((String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue());
    case 6:
      return ((QueryHandler)home).executeQuery((String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue(), ((Boolean)args[3]).booleanValue());
    case 7:
      return ((RecordSourceHome)home).findByName((String)args[0]);
    case 8:
      return ((RecordSourceHome)home).findByPrimaryKey((ObjectId)args[0]);
    case 9:
      return ((EJBHome)home).getEJBMetaData();
    case 10:
      return ((EJBHome)home).getHomeHandle();
    case 11:
      return ((RemoteHome)home).getIsIdenticalKey();
    case 12:
      ((EJBHome)home).remove(args[0]);
      // The void methods for identifiers 12, 13 and 14 return null to the caller.
      return null;
    case 13:
      ((EJBHome)home).remove((Handle)args[0]);
      return null;
    case 14:
      ((RemoteHome)home).undeploy();
      return null;
    case 15:
      // The primitive result is boxed because this method returns Object.
      return new Boolean(((RemoteHome)home).usesBeanManagedTx());
    }

    // Same out-of-range failure and message as the stream-based invoke, so both entry points
    // reject unknown identifiers alike.
    throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(method).append("] out of range").toString());
  }
}
