/*
 * Receives remote calls aimed at the Record home and routes each one to a method on the target
 * object, chosen by a method number from 0 to 16. Two entry points share the same numbering. One
 * reads arguments from the request stream and writes the result to the response stream. The other
 * takes arguments already held in an Object array and returns the result directly. The static
 * Class fields are a shared cache that either entry point fills on first use through loadClass.
 * For each number, the order in which arguments are read must match the order in which the caller
 * wrote them.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.ejb.Record;
import com.garderen.cms.client.ejb.RecordHome;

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

public final class Record_ly2n12_HomeImpl_WLSkel
  extends Skeleton
{
  /**
   * Each of these Class caches starts null and is set the first time its type is needed, through
   * the pattern "field == null ? (field = loadClass(...)) : field". There is no locking. If two
   * threads race, the lookup simply runs twice and stores the result of the same Class.forName
   * call.
   */
  private static Class objectClass;
  private static Class recordBundleClass;
  private static Class mapClass;
  private static Class recordClass;
  private static Class recordBundleFlagsClass;
  private static Class objectIdClass;
  private static Class stringClass;
  private static Class homeHandleClass;
  private static Class ejbMetaDataClass;
  private static Class preparedQueryClass;
  private static Class handleClass;
  private static Class ejbObjectClass;
  private static Class wlQueryPropertiesClass;
  
  // Dispatches a remote call by method index: unmarshals the arguments, calls the home and marshals the result.
  public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target)
    throws Exception
  {
    // Each method number owns a fixed argument layout. For example, number 3 reads a RecordBundle,
    // then a RecordBundleFlags, then one raw boolean. A caller that writes these in any other
    // order would see the wrong values or an unmarshalling error.
    switch (methodId)
    {
    case 0: 
    {
      // Number 0 takes no arguments, so nothing is read from the request before the home is
      // called.
      EJBObject ejbObject = ((RemoteHome)target).allocateEJBObject();
      // The response data is attached only after the target call returns normally. If the call
      // throws, the exception leaves invoke before anything is attached or written.
      associateResponseData(request, response);
      try
      {
        // The result is written with its declared type, javax.ejb.EJBObject, not its runtime
        // class. Any write failure becomes a MarshalException so the caller can tell a
        // return-encoding failure from an argument-decoding one.
        response.getMsgOutput().writeObject(ejbObject, ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 1: 
    {
      Object key = null;
      try
      {
        // The primary key is read with the declared type Object, so any serialisable key is
        // accepted here and passed through unchanged.
        key = (Object)request.getMsgInput().readObject(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
      }
      catch (IOException e)
      {
        // Both IOException and ClassNotFoundException during reading become UnmarshalException
        // with the same message. The caller cannot tell a broken stream from an unknown argument
        // class except through the wrapped cause.
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      EJBObject ejbObject = ((RemoteHome)target).allocateEJBObject(key);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(ejbObject, ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 2: 
    {
      RecordBundle bundle = null;
      try
      {
        // If loadClass itself fails here, it throws NoClassDefFoundError. That is an Error, so it
        // is not caught by the two catch blocks below and escapes invoke without being wrapped.
        bundle = (RecordBundle)request.getMsgInput().readObject(recordBundleClass == null ? (recordBundleClass = loadClass("com.garderen.cms.client.common.RecordBundle")) : recordBundleClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // With one argument the target is treated as RecordHome, not RemoteHome. The returned Record
      // is written back using the Record interface as its declared type.
      Record record = ((RecordHome)target).create(bundle);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(record, recordClass == null ? (recordClass = loadClass("com.garderen.cms.client.ejb.Record")) : recordClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 3: 
    {
      RecordBundle bundle = null;
      RecordBundleFlags flags = null;
      boolean flag = false;
      try
      {
        // A single MsgInput is fetched once and reused, so each read continues from where the
        // previous one stopped in the same stream.
        MsgInput msgInput = request.getMsgInput();
        bundle = (RecordBundle)msgInput.readObject(recordBundleClass == null ? (recordBundleClass = loadClass("com.garderen.cms.client.common.RecordBundle")) : recordBundleClass);
        flags = (RecordBundleFlags)msgInput.readObject(recordBundleFlagsClass == null ? (recordBundleFlagsClass = loadClass("com.garderen.cms.client.common.RecordBundleFlags")) : recordBundleFlagsClass);
        // The boolean is read as a raw primitive through the DataInput view of the stream, not as
        // an object. It must come after the two objects, because that is where the caller put it.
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
      // These three arguments go to the three-argument create overload. Number 4 below carries the
      // same bundle without flags and goes to the two-argument overload.
      Record record = ((RecordHome)target).create(bundle, flags, flag);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(record, recordClass == null ? (recordClass = loadClass("com.garderen.cms.client.ejb.Record")) : recordClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 4: 
    {
      RecordBundle bundle = null;
      boolean flag = false;
      try
      {
        MsgInput msgInput = request.getMsgInput();
        bundle = (RecordBundle)msgInput.readObject(recordBundleClass == null ? (recordBundleClass = loadClass("com.garderen.cms.client.common.RecordBundle")) : recordBundleClass);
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
      Record record = ((RecordHome)target).create(bundle, flag);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(record, recordClass == null ? (recordClass = loadClass("com.garderen.cms.client.ejb.Record")) : recordClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 5: 
    {
      String queryName = null;
      PreparedQuery preparedQuery = null;
      Map firstMap = null;
      Map secondMap = null;
      boolean flag = false;
      try
      {
        MsgInput msgInput = request.getMsgInput();
        // The five arguments for a prepared query are read in this order: name, PreparedQuery,
        // first Map, second Map, boolean.
        queryName = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        preparedQuery = (PreparedQuery)msgInput.readObject(preparedQueryClass == null ? (preparedQueryClass = loadClass("weblogic.ejb.PreparedQuery")) : preparedQueryClass);
        // Both maps are read with the same declared type, java.util.Map. Only their position in
        // the stream tells the first from the second, so swapping them on the caller's side would
        // silently exchange their roles.
        firstMap = (Map)msgInput.readObject(mapClass == null ? (mapClass = loadClass("java.util.Map")) : mapClass);
        secondMap = (Map)msgInput.readObject(mapClass == null ? (mapClass = loadClass("java.util.Map")) : mapClass);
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
      // For query numbers 5 to 7 the target is cast to QueryHandler rather than to a home
      // interface. A target that does not implement QueryHandler fails here with a
      // ClassCastException.
      Object result = ((QueryHandler)target).executePreparedQuery(queryName, preparedQuery, firstMap, secondMap, flag);
      associateResponseData(request, response);
      try
      {
        // A query result is written with the declared type Object, so its real class decides how
        // it is encoded.
        response.getMsgOutput().writeObject(result, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 6: 
    {
      String queryName = null;
      WLQueryProperties queryProperties = null;
      boolean flag = false;
      try
      {
        MsgInput msgInput = request.getMsgInput();
        queryName = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        queryProperties = (WLQueryProperties)msgInput.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties")) : wlQueryPropertiesClass);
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
      // Number 6 passes one boolean to the three-argument executeQuery. Number 7 passes two
      // booleans to the four-argument form.
      Object result = ((QueryHandler)target).executeQuery(queryName, queryProperties, flag);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(result, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 7: 
    {
      String queryName = null;
      WLQueryProperties queryProperties = null;
      boolean firstFlag = false;
      boolean secondFlag = false;
      try
      {
        MsgInput msgInput = request.getMsgInput();
        queryName = (String)msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        queryProperties = (WLQueryProperties)msgInput.readObject(wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties")) : wlQueryPropertiesClass);
        // The two booleans are read in sequence. The first value read becomes firstFlag, so the
        // caller must write them in the same order as the parameters of executeQuery.
        firstFlag = ((DataInput)msgInput).readBoolean();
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
      Object result = ((QueryHandler)target).executeQuery(queryName, queryProperties, firstFlag, secondFlag);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(result, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 8: 
    {
      ObjectId objectId = null;
      try
      {
        // Lookup by primary key reads an ObjectId, whereas number 13 below reads its key as a
        // plain Object.
        objectId = (ObjectId)request.getMsgInput().readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      Record record = ((RecordHome)target).findByPrimaryKey(objectId);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(record, recordClass == null ? (recordClass = loadClass("com.garderen.cms.client.ejb.Record")) : recordClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 9: 
    {
      String projectPath = null;
      try
      {
        projectPath = (String)request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // Lookup by project path reads a single String. The Record found is returned through the
      // same write path as the create methods.
      Record record = ((RecordHome)target).findByProjectPath(projectPath);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(record, recordClass == null ? (recordClass = loadClass("com.garderen.cms.client.ejb.Record")) : recordClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 10: 
    {
      // Numbers 10 and 11 read no arguments and call standard EJBHome methods. Each result is
      // written with its javax.ejb interface as the declared type.
      EJBMetaData ejbMetaData = ((EJBHome)target).getEJBMetaData();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(ejbMetaData, ejbMetaDataClass == null ? (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")) : ejbMetaDataClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 11: 
    {
      HomeHandle homeHandle = ((EJBHome)target).getHomeHandle();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(homeHandle, homeHandleClass == null ? (homeHandleClass = loadClass("javax.ejb.HomeHandle")) : homeHandleClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 12: 
    {
      // The identity key is returned as a String and written with stringClass, which shares its
      // cache with the String arguments of the query and path cases.
      String isIdenticalKey = ((RemoteHome)target).getIsIdenticalKey();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(isIdenticalKey, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    case 13: 
    {
      Object primaryKey = null;
      try
      {
        // The key is read as Object and passed to the remove overload that takes a key. Number 14
        // reads a Handle instead and reaches the other remove overload.
        primaryKey = (Object)request.getMsgInput().readObject(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((EJBHome)target).remove(primaryKey);
      // Removal returns nothing, so after the call only the response data is attached and no value
      // is written.
      associateResponseData(request, response);
      break;
    }
    case 14: 
    {
      Handle handle = null;
      try
      {
        handle = (Handle)request.getMsgInput().readObject(handleClass == null ? (handleClass = loadClass("javax.ejb.Handle")) : handleClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((EJBHome)target).remove(handle);
      associateResponseData(request, response);
      break;
    }
    // Number 15 neither reads nor writes a value. Only the response data is attached once undeploy
    // returns.
    case 15: 
      ((RemoteHome)target).undeploy();
      associateResponseData(request, response);
      break;
    case 16: 
    {
      // This is the only case whose result is a primitive value.
      boolean usesBeanManagedTx = ((RemoteHome)target).usesBeanManagedTx();
      // As in the other cases, the response data is attached between the call and the write, even
      // though the value here is a plain boolean.
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeBoolean(usesBeanManagedTx);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    }
    default: 
      // Any number outside 0 to 16 lands here. For example, 17 produces "Method identifier [17]
      // out of range", and so does -1 with its own value, reported as an UnmarshalException.
      throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
    }
    // The same response object that was passed in is returned, now holding whatever the chosen
    // case wrote.
    return response;
  }
  
  /**
   * Turns the checked ClassNotFoundException from Class.forName into an unchecked
   * NoClassDefFoundError. This lets it be called inside the caching ternary expressions, which
   * cannot contain try blocks.
   */
  static Class loadClass(String className)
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
   * Path for callers that already hold the decoded arguments, using the same numbering as the
   * stream path. Booleans arrive boxed and are unboxed with booleanValue. Void methods return null
   * and the boolean result is boxed. A wrong array length or element type shows up as an
   * ArrayIndexOutOfBoundsException or ClassCastException rather than as an UnmarshalException.
   */
  public Object invoke(int methodId, Object[] args, Object target)
    throws Exception
  {
    switch (methodId)
    {
    case 0: 
      return ((RemoteHome)target).allocateEJBObject();
    case 1: 
      // The key in args[0] is passed on as a plain Object without a cast, matching the Object type
      // the stream path reads it with.
      return ((RemoteHome)target).allocateEJBObject(args[0]);
    case 2: 
      return ((RecordHome)target).create((RecordBundle)args[0]);
    case 3: 
      // args[2] must hold a Boolean. A null there fails with a NullPointerException when
      // booleanValue is called.
      return ((RecordHome)target).create((RecordBundle)args[0], (RecordBundleFlags)args[1], ((Boolean)args[2]).booleanValue());
    case 4: 
      return ((RecordHome)target).create((RecordBundle)args[0], ((Boolean)args[1]).booleanValue());
    case 5: 
      return ((QueryHandler)target).executePreparedQuery((String)args[0], (PreparedQuery)args[1], (Map)args[2], (Map)args[3], (Boolean)args[4]);
    case 6: 
      return ((QueryHandler)target).executeQuery((String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue());
    case 7: 
      // The two flags keep their array positions, so args[2] becomes the first boolean parameter
      // and args[3] the second.
      return ((QueryHandler)target).executeQuery((String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue(), ((Boolean)args[3]).booleanValue());
    case 8: 
      return ((RecordHome)target).findByPrimaryKey((ObjectId)args[0]);
    case 9: 
      return ((RecordHome)target).findByProjectPath((String)args[0]);
    case 10: 
      return ((EJBHome)target).getEJBMetaData();
    case 11: 
      return ((EJBHome)target).getHomeHandle();
    case 12: 
      return ((RemoteHome)target).getIsIdenticalKey();
    case 13: 
      ((EJBHome)target).remove(args[0]);
      // Both remove overloads and undeploy return nothing, so null stands in for their result on
      // this path.
      return null;
    case 14: 
      ((EJBHome)target).remove((Handle)args[0]);
      return null;
    case 15: 
      ((RemoteHome)target).undeploy();
      return null;
    case 16: 
      // The primitive result is wrapped in a new Boolean so it fits the Object return type.
      return new Boolean(((RemoteHome)target).usesBeanManagedTx());
    }
    // Reached only for a number outside 0 to 16, because every listed case returns. It builds the
    // same message as the stream path, such as "Method identifier [42] out of range".
    throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
  }
}
