/*
 * Dispatches remote calls made on a CMSObjectGroup home through WebLogic RMI, picking the
 * operation by a numeric method identifier from 0 to 15. The first invoke reads each argument from
 * the request's message input in a fixed order, casts the target to the interface that declares
 * the operation, calls it, then calls associateResponseData and writes any return value to the
 * response. The second invoke does the same dispatch on an argument array that has already been
 * unpacked, so both switches must give each identifier the same operation and argument order.
 * Class objects used for marshalling are looked up by name through loadClass on first use and
 * cached in static fields.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObjectGroup;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;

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

public final class CMSObjectGroup_9bqte2_HomeImpl_WLSkel extends Skeleton {
  /**
   * Each of these fields holds the Class used to read or write one marshalled type; it stays null
   * until the first case that needs it calls loadClass, and the cached value is reused afterwards
   * (objectClass, for instance, serves cases 1, 4, 5, 6 and 12).
   */
  private static Class objectClass;
  private static Class bundleClass;
  private static Class groupClass;
  private static Class preparedQueryClass;
  private static Class handleClass;
  private static Class queryPropertiesClass;
  private static Class ejbObjectClass;
  private static Class mapClass;
  private static Class homeHandleClass;
  private static Class ejbMetaDataClass;
  private static Class stringClass;
  private static Class objectIdClass;

  /**
   * Returns the same response object it was given, filled with the return value when the operation
   * has one; the target must implement the interface each case casts it to, or the cast throws
   * ClassCastException.
   */
  public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target)
    throws Exception
  {
    // Case 0 reads no arguments; associateResponseData runs only after the target call returns, so
    // an exception from the target skips it and the writing of the result.
    switch (methodId) { case 0: {
      EJBObject ejbObject = ((RemoteHome)target).allocateEJBObject();
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(ejbObject, ejbObjectClass != null ? ejbObjectClass : (this.ejbObjectClass = loadClass("javax.ejb.EJBObject")));
      } catch (IOException e) {
        // A failure while writing the result is wrapped as MarshalException, while failures while
        // reading arguments become UnmarshalException, which tells the caller on which side of the
        // call the stream broke.
        throw new MarshalException("error marshalling return", e); } break;
    }
    case 1: {
      Object primaryKey;
      try {
        MsgInput msgInput = request.getMsgInput();
        // The primary key is read with the declared type Object, so any serializable key type is
        // accepted here, unlike case 8, which expects an ObjectId.
        primaryKey = msgInput.readObject(objectClass != null ? objectClass : (this.objectClass = loadClass("java.lang.Object")));
      } catch (IOException e) {
        // Both IOException and ClassNotFoundException from readObject become the same
        // UnmarshalException; a NoClassDefFoundError thrown by loadClass is not caught here and
        // passes straight out.
        throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      EJBObject ejbObject = ((RemoteHome)target).allocateEJBObject(primaryKey);
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(ejbObject, ejbObjectClass != null ? ejbObjectClass : (this.ejbObjectClass = loadClass("javax.ejb.EJBObject")));
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e); } break;
    }
    case 2: {
      CMSObjectGroupBundle bundle;
      try {
        MsgInput msgInput = request.getMsgInput();
        bundle = (CMSObjectGroupBundle)msgInput.readObject(bundleClass != null ? bundleClass : (this.bundleClass = loadClass("com.garderen.cms.client.common.CMSObjectGroupBundle")));
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      CMSObjectGroup group = ((CMSObjectGroupHome)target).create(bundle);
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(group, groupClass != null ? groupClass : (this.groupClass = loadClass("com.garderen.cms.client.ejb.CMSObjectGroup")));
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e); } break;
    }
    case 3: {
      CMSObjectGroupBundle bundle;
      boolean flag;
      try {
        MsgInput msgInput = request.getMsgInput();
        bundle = (CMSObjectGroupBundle)msgInput.readObject(bundleClass != null ? bundleClass : (this.bundleClass = loadClass("com.garderen.cms.client.common.CMSObjectGroupBundle")));
        // Arguments must be read in the order they were written: the bundle object first, then the
        // flag as a primitive boolean through DataInput, not as an object.
        flag = ((DataInput)msgInput).readBoolean();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // Case 2 and case 3 call different create overloads, chosen only by whether a boolean
      // follows the bundle in the stream.
      CMSObjectGroup group = ((CMSObjectGroupHome)target).create(bundle, flag);
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(group, groupClass != null ? groupClass : (this.groupClass = loadClass("com.garderen.cms.client.ejb.CMSObjectGroup")));
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e); } break;
    }
    case 4: {
      String queryName;
      PreparedQuery preparedQuery;
      Map firstMap;
      Map secondMap;
      boolean flag;
      try {
        // Five values are read in sequence: query name, PreparedQuery, two Maps sharing the same
        // cached mapClass, and one primitive boolean.
        MsgInput msgInput = request.getMsgInput();
        queryName = (String)msgInput.readObject(stringClass != null ? stringClass : (this.stringClass = loadClass("java.lang.String")));
        preparedQuery = (PreparedQuery)msgInput.readObject(preparedQueryClass != null ? preparedQueryClass : (this.preparedQueryClass = loadClass("weblogic.ejb.PreparedQuery")));
        firstMap = (Map)msgInput.readObject(mapClass != null ? mapClass : (this.mapClass = loadClass("java.util.Map")));
        secondMap = (Map)msgInput.readObject(mapClass != null ? mapClass : (this.mapClass = loadClass("java.util.Map")));
        flag = ((DataInput)msgInput).readBoolean();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // The query result is typed only as Object, so it is written back with objectClass whatever
      // its runtime type.
      Object result = ((QueryHandler)target).executePreparedQuery(queryName, preparedQuery, firstMap, secondMap, flag);

      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(result, objectClass != null ? objectClass : (this.objectClass = loadClass("java.lang.Object")));
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e); } break;
    }
    case 5: {
      String queryName;
      WLQueryProperties queryProperties;
      boolean flag;
      try {
        MsgInput msgInput = request.getMsgInput();
        queryName = (String)msgInput.readObject(stringClass != null ? stringClass : (this.stringClass = loadClass("java.lang.String")));
        queryProperties = (WLQueryProperties)msgInput.readObject(queryPropertiesClass != null ? queryPropertiesClass : (this.queryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties")));
        flag = ((DataInput)msgInput).readBoolean();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      Object result = ((QueryHandler)target).executeQuery(queryName, queryProperties, flag);

      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(result, objectClass != null ? objectClass : (this.objectClass = loadClass("java.lang.Object")));
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e); } break;
    }
    case 6: {
      String queryName;
      WLQueryProperties queryProperties;
      boolean firstFlag;
      boolean secondFlag;
      try {
        // Case 6 differs from case 5 only by a second trailing boolean, which selects the
        // four-argument executeQuery overload instead of the three-argument one.
        MsgInput msgInput = request.getMsgInput();
        queryName = (String)msgInput.readObject(stringClass != null ? stringClass : (this.stringClass = loadClass("java.lang.String")));
        queryProperties = (WLQueryProperties)msgInput.readObject(queryPropertiesClass != null ? queryPropertiesClass : (this.queryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties")));
        firstFlag = ((DataInput)msgInput).readBoolean();
        secondFlag = ((DataInput)msgInput).readBoolean();
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      Object result = ((QueryHandler)target).executeQuery(queryName, queryProperties, firstFlag, secondFlag);

      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(result, objectClass != null ? objectClass : (this.objectClass = loadClass("java.lang.Object")));
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e); } break;
    }
    case 7: {
      String name;
      try {
        MsgInput msgInput = request.getMsgInput();
        name = (String)msgInput.readObject(stringClass != null ? stringClass : (this.stringClass = loadClass("java.lang.String")));
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // A null name is passed through unchanged, since readObject's result is only cast, not
      // checked.
      CMSObjectGroup group = ((CMSObjectGroupHome)target).findByName(name);
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(group, groupClass != null ? groupClass : (this.groupClass = loadClass("com.garderen.cms.client.ejb.CMSObjectGroup")));
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e); } break;
    }
    case 8: {
      ObjectId objectId;
      try {
        MsgInput msgInput = request.getMsgInput();
        objectId = (ObjectId)msgInput.readObject(objectIdClass != null ? objectIdClass : (this.objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")));
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // The key arrives as an ObjectId here, whereas cases 1 and 12 read their primary key as
      // plain Object.
      CMSObjectGroup group = ((CMSObjectGroupHome)target).findByPrimaryKey(objectId);
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(group, groupClass != null ? groupClass : (this.groupClass = loadClass("com.garderen.cms.client.ejb.CMSObjectGroup")));
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e); } break;
    }
    case 9: {
      EJBMetaData ejbMetaData = ((EJBHome)target).getEJBMetaData();
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(ejbMetaData, ejbMetaDataClass != null ? ejbMetaDataClass : (this.ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e); } break;
    }
    case 10: {
      HomeHandle homeHandle = ((EJBHome)target).getHomeHandle();
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(homeHandle, homeHandleClass != null ? homeHandleClass : (this.homeHandleClass = loadClass("javax.ejb.HomeHandle")));
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e); } break;
    }
    case 11: {
      // Result is a String written with writeObject, so a null key is still marshalled as an
      // object value.
      String isIdenticalKey = ((RemoteHome)target).getIsIdenticalKey();
      associateResponseData(request, response);
      try {
        response.getMsgOutput().writeObject(isIdenticalKey, stringClass != null ? stringClass : (this.stringClass = loadClass("java.lang.String")));
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e); } break;
    }
    case 12: {
      Object primaryKey;
      try {
        MsgInput msgInput = request.getMsgInput();
        primaryKey = msgInput.readObject(objectClass != null ? objectClass : (this.objectClass = loadClass("java.lang.Object")));
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((EJBHome)target).remove(primaryKey);
      // remove returns nothing, so only the response data is associated and no return value is
      // written.
      associateResponseData(request, response);

      // Case 13 mirrors case 12 but removes by Handle instead of by primary key.
      break;
    }
    case 13: {
      Handle handle;
      try {
        MsgInput msgInput = request.getMsgInput();
        handle = (Handle)msgInput.readObject(handleClass != null ? handleClass : (this.handleClass = loadClass("javax.ejb.Handle")));
      } catch (IOException e) {
        throw new UnmarshalException("error unmarshalling arguments", e); } catch (ClassNotFoundException e) {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((EJBHome)target).remove(handle);
      associateResponseData(request, response);

      break;
    }
    // Case 14 takes no arguments and writes no result.
    case 14:
      ((RemoteHome)target).undeploy();
      associateResponseData(request, response);
      break;
    case 15: {
      // The result is a primitive boolean written through DataOutput.writeBoolean rather than
      // writeObject, so it must be read back as a primitive, in the same way the flags are read in
      // cases 3 to 6.
      boolean usesBeanManagedTx = ((RemoteHome)target).usesBeanManagedTx();
      associateResponseData(request, response);
      try {
        ((DataOutput)response.getMsgOutput()).writeBoolean(usesBeanManagedTx);
      } catch (IOException e) {
        throw new MarshalException("error marshalling return", e); } break;
    }
    default:
      // Any identifier outside 0 to 15 is rejected; for example methodId 16 yields the message
      // "Method identifier [16] out of range".
      throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
    }
    return response;
  }

  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers
   * need no throws clause and the failure is not caught by the UnmarshalException handlers in
   * invoke.
   */
  static Class loadClass(String className)
  {
    try
    {
      // Class.forName with one argument resolves the name through the class loader that defined
      // this skeleton class.
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Same identifiers as the stream-based invoke, but arguments arrive as objects: booleans must be
   * boxed Boolean values, and a null Boolean throws NullPointerException when unboxed; the array
   * must hold at least as many entries as the case indexes.
   */
  public Object invoke(int methodId, Object[] args, Object target)
    throws Exception
  {
    switch (methodId) { case 0:
      return ((RemoteHome)target).allocateEJBObject();
    case 1:
      return ((RemoteHome)target).allocateEJBObject(args[0]);
    case 2:
      return ((CMSObjectGroupHome)target).create((CMSObjectGroupBundle)args[0]);
    case 3:
      // For example args {bundle, Boolean.TRUE} becomes create(bundle, true).
      return ((CMSObjectGroupHome)target).create((CMSObjectGroupBundle)args[0], ((Boolean)args[1]).booleanValue());
    case 4:
      // Argument positions follow the read order of case 4 above: name, PreparedQuery, first Map,
      // second Map, flag.
      return ((QueryHandler)target).executePreparedQuery((String)args[0], (PreparedQuery)args[1], (Map)args[2], (Map)args[3], ((Boolean)args[4]).booleanValue());
    case 5:
      return ((QueryHandler)target).executeQuery((String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue());
    case 6:
      return ((QueryHandler)target).executeQuery((String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue(), ((Boolean)args[3]).booleanValue());
    case 7:
      return ((CMSObjectGroupHome)target).findByName((String)args[0]);
    case 8:
      return ((CMSObjectGroupHome)target).findByPrimaryKey((ObjectId)args[0]);
    case 9:
      return ((EJBHome)target).getEJBMetaData();
    case 10:
      return ((EJBHome)target).getHomeHandle();
    case 11:
      return ((RemoteHome)target).getIsIdenticalKey();
    case 12:
      ((EJBHome)target).remove(args[0]);
      // Operations that return nothing yield null from this variant instead of leaving the
      // response empty.
      return null;
    case 13:
      ((EJBHome)target).remove((Handle)args[0]);
      return null;
    case 14:
      ((RemoteHome)target).undeploy();
      return null;
    case 15:
      // The primitive result is boxed, because this method can only return an Object.
      return new Boolean(((RemoteHome)target).usesBeanManagedTx());
    default:
      // Unknown identifiers fail with the same UnmarshalException as in the stream-based invoke.
      throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
    }
  }
}
