/*
 * Server-side dispatcher that turns an incoming remote call, identified by an integer method id,
 * into a call on a target implementing RecordHelper_87m182_IRecordHelperRemoteIntf, or
 * BusinessObject for id 0. The stream-based invoke reads each argument from the request in a fixed
 * order, calls the target, calls associateResponseData, and then writes any return value to the
 * response. The array-based invoke does the same dispatch on arguments that are already decoded.
 * Both use the same id table, and the stream path shares the static Class fields, which
 * classForName fills on first use.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLRowSet;

import java.io.DataInput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Collection;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

public final class RecordHelper_87m182_IRecordHelperRemoteImpl_WLSkel
  extends Skeleton
{
  /**
   * Class objects passed to readObject and writeObject as the expected type. Each starts null, is
   * filled by classForName the first time a branch needs it, and is then reused by every later
   * call on any instance, since the fields are static.
   */
  private static Class businessHandleClass;
  private static Class collectionClass;
  private static Class objectClass;
  private static Class objectArrayClass;
  private static Class xmlRowSetClass;
  private static Class stringClass;
  private static Class objectIdClass;
  
  /**
   * Ids map to methods as 0 handle, 1 calculateRefsFrom, 2 calculateRefsTo, 3 deleteRecordData, 4
   * fromXML, 5 getXMLRowSet, 6 setupXMLTableSet, 7 toXML, 8 toXMLWithData, 9 validateKeys; after
   * id 0 this is the alphabetical order of the names. Read failures become UnmarshalException
   * before the target is touched. Write failures become MarshalException after the target has
   * already run. Exceptions thrown by the target pass out unchanged. The method returns the same
   * response object it was given.
   */
  public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target) throws Exception
  {
    MsgInput msgInput;
    Object result;
    switch (methodId)
    {
    // calculateRefsTo(recordId, recordSourceId, keys) reads two ObjectIds and then an Object[] in
    // exactly the order the caller wrote them, because the stream carries no names. Swapping the
    // two id reads would give each id to the wrong parameter without any error, since both have
    // the same type.
    case 2: 
      Object refsToFirstId = null;
      Object refsToSecondId = null;
      Object[] refsToValues = null;
      try
      {
        msgInput = request.getMsgInput();
        refsToFirstId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        
        refsToSecondId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        
        refsToValues = (Object[])msgInput.readObject(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      result = ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).calculateRefsTo((ObjectId)refsToFirstId, (ObjectId)refsToSecondId, refsToValues);
      
      // Runs after the target returns and before the return value is written; every branch keeps
      // this order, including void ones that write nothing afterwards.
      associateResponseData(request, response);
      try
      {
        // The result is written with Collection as its declared type; a failure here happens after
        // calculateRefsTo has already done its work.
        response.getMsgOutput().writeObject((Collection)result, collectionClass == null ? (collectionClass = classForName("java.util.Collection")) : collectionClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    // calculateRefsFrom differs from id 2 only by a leading String (refName), so its argument
    // stream is String, ObjectId, ObjectId, Object[].
    case 1: 
      String refsFromName = null;
      ObjectId refsFromFirstId = null;
      Object refsFromSecondId = null;
      Object[] refsFromValues = null;
      try
      {
        msgInput = request.getMsgInput();
        refsFromName = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        
        refsFromFirstId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        
        refsFromSecondId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        
        refsFromValues = (Object[])msgInput.readObject(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      result = ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).calculateRefsFrom(refsFromName, refsFromFirstId, (ObjectId)refsFromSecondId, refsFromValues);
      
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject((Collection)result, collectionClass == null ? (collectionClass = classForName("java.util.Collection")) : collectionClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    // fromXML reads recordSourceId and then dataSource and fileName as two Strings. It returns
    // void, so only associateResponseData runs after the call and the response carries no return
    // value.
    case 4: 
      ObjectId fromXmlId = null;
      String fromXmlFirstString = null;
      String fromXmlSecondString = null;
      try
      {
        msgInput = request.getMsgInput();
        fromXmlId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        
        fromXmlFirstString = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        
        fromXmlSecondString = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).fromXML(fromXmlId, fromXmlFirstString, fromXmlSecondString);
      
      associateResponseData(request, response);
      break;
    // setupXMLTableSet reads an ObjectId and then three Strings (schema, dataSource, name) in that
    // order.
    case 6: 
      ObjectId setupId = null;
      String setupFirstString = null;
      String setupSecondString = null;
      Object setupThirdString = null;
      try
      {
        msgInput = request.getMsgInput();
        setupId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        
        setupFirstString = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        
        setupSecondString = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        
        setupThirdString = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      result = ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).setupXMLTableSet(setupId, setupFirstString, setupSecondString, (String)setupThirdString);
      
      associateResponseData(request, response);
      try
      {
        // The result is declared as Object, so it is written against java.lang.Object and no
        // narrower type is promised to the caller.
        response.getMsgOutput().writeObject(result, objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    // toXML reads five values: the fileName String, recordSourceId, the dataSource String, the
    // keys array and recordId. Unlike most branches a String comes first, and as with id 4 nothing
    // is written back.
    case 7: 
      String toXmlName = null;
      ObjectId toXmlFirstId = null;
      String toXmlString = null;
      Object[] toXmlValues = null;
      Object toXmlSecondId = null;
      try
      {
        msgInput = request.getMsgInput();
        toXmlName = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        
        toXmlFirstId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        
        toXmlString = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        
        toXmlValues = (Object[])msgInput.readObject(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass);
        
        toXmlSecondId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).toXML(toXmlName, toXmlFirstId, toXmlString, toXmlValues, (ObjectId)toXmlSecondId);
      
      associateResponseData(request, response);
      break;
    // toXMLWithData reads recordSourceId, dataSource, keys, recordId and then an XMLRowSet; it is
    // the only branch that receives a row set as input.
    case 8: 
      ObjectId withDataFirstId = null;
      String withDataName = null;
      Object withDataValues = null;
      Object withDataSecondId = null;
      XMLRowSet withDataRowSet = null;
      try
      {
        msgInput = request.getMsgInput();
        withDataFirstId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        
        withDataName = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        
        withDataValues = (Object[])msgInput.readObject(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass);
        
        withDataSecondId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        
        withDataRowSet = (XMLRowSet)msgInput.readObject(xmlRowSetClass == null ? (xmlRowSetClass = classForName("com.garderen.cms.client.common.XMLRowSet")) : xmlRowSetClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      result = ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).toXMLWithData(withDataFirstId, withDataName, (Object[])withDataValues, (ObjectId)withDataSecondId, withDataRowSet);
      
      associateResponseData(request, response);
      try
      {
        // The returned ObjectId is written with the same cached ObjectId class used for reading
        // ids.
        response.getMsgOutput().writeObject((ObjectId)result, objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    // validateKeys reads recordSourceId, dataSource and keys. It returns void, so success shows
    // only as the absence of an exception from the target.
    case 9: 
      ObjectId validateId = null;
      String validateName = null;
      Object validateValues = null;
      try
      {
        msgInput = request.getMsgInput();
        validateId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        
        validateName = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        
        validateValues = (Object[])msgInput.readObject(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).validateKeys(validateId, validateName, (Object[])validateValues);
      
      associateResponseData(request, response);
      break;
    // deleteRecordData reads four objects first and the primitive objectToo flag last. A caller
    // that wrote the flag in any other position would throw off every read after it.
    case 3: 
      ObjectId deleteFirstId = null;
      ObjectId deleteSecondId = null;
      String deleteName = null;
      Object deleteValues = null;
      boolean deleteFlag = false;
      try
      {
        msgInput = request.getMsgInput();
        deleteFirstId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        
        deleteSecondId = (ObjectId)msgInput.readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        
        deleteName = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
        
        deleteValues = (Object[])msgInput.readObject(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass);
        
        // The flag is read as a raw primitive through the DataInput view of the stream rather than
        // through readObject, so no Class is passed and no null can arrive.
        deleteFlag = ((DataInput)msgInput).readBoolean();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).deleteRecordData(deleteFirstId, deleteSecondId, deleteName, (Object[])deleteValues, deleteFlag);
      
      associateResponseData(request, response);
      break;
    // Id 0 reads no arguments and casts the target to BusinessObject instead of the remote
    // interface, so the target must implement both for every id to work. The handle is written as
    // a BusinessHandle.
    case 0: 
      BusinessHandle handle = ((BusinessObject)target)._WL_getBusinessObjectHandle();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(handle, businessHandleClass == null ? (businessHandleClass = classForName("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 5: 
      ObjectId rowSetId = null;
      try
      {
        // getXMLRowSet takes a single ObjectId, read straight from request.getMsgInput() without
        // the shared msgInput local; its XMLRowSet result is written with its own cached Class.
        rowSetId = (ObjectId)request.getMsgInput().readObject(objectIdClass == null ? (objectIdClass = classForName("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      XMLRowSet rowSet = ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).getXMLRowSet(rowSetId);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(rowSet, xmlRowSetClass == null ? (xmlRowSetClass = classForName("com.garderen.cms.client.common.XMLRowSet")) : xmlRowSetClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    // Any id outside 0 to 9 fails before anything is read; for example, id 10 gives the message
    // "Method identifier [10] out of range".
    default:
      throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
    }
    return response;
  }
  
  /**
   * Resolves a class by name with Class.forName; for example, "[Ljava.lang.Object;" is the JVM
   * name for Object[]. A missing class surfaces as NoClassDefFoundError, which is an Error, so the
   * ClassNotFoundException catch blocks in invoke do not turn it into an UnmarshalException.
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
   * Dispatches by the same ids as the stream-based invoke, but on arguments already decoded into
   * args, whose positions match the read order there; no associateResponseData call or marshalling
   * happens. An element of the wrong type throws ClassCastException, and an args array that is too
   * short throws ArrayIndexOutOfBoundsException.
   */
  public Object invoke(int methodId, Object[] args, Object target)
    throws Exception
  {
    switch (methodId)
    {
    case 2: 
      return ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).calculateRefsTo((ObjectId)args[0], (ObjectId)args[1], (Object[])args[2]);
    case 1: 
      return ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).calculateRefsFrom((String)args[0], (ObjectId)args[1], (ObjectId)args[2], (Object[])args[3]);
    case 4: 
      ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).fromXML((ObjectId)args[0], (String)args[1], (String)args[2]);
      // The void methods (ids 3, 4, 7 and 9) return null here in place of a result.
      return null;
    case 6: 
      return ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).setupXMLTableSet((ObjectId)args[0], (String)args[1], (String)args[2], (String)args[3]);
    case 7: 
      ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).toXML((String)args[0], (ObjectId)args[1], (String)args[2], (Object[])args[3], (ObjectId)args[4]);
      
      return null;
    case 8: 
      return ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).toXMLWithData((ObjectId)args[0], (String)args[1], (Object[])args[2], (ObjectId)args[3], (XMLRowSet)args[4]);
    case 9: 
      ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).validateKeys((ObjectId)args[0], (String)args[1], (Object[])args[2]);
      
      return null;
    // args[4] must be a Boolean. It is unboxed with booleanValue, so a null element throws
    // NullPointerException before deleteRecordData is called.
    case 3: 
      ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).deleteRecordData((ObjectId)args[0], (ObjectId)args[1], (String)args[2], (Object[])args[3], ((Boolean)args[4]).booleanValue());
      
      return null;
    case 0: 
      return ((BusinessObject)target)._WL_getBusinessObjectHandle();
    case 5: 
      return ((RecordHelper_87m182_IRecordHelperRemoteIntf)target).getXMLRowSet((ObjectId)args[0]);
    }
    // Reached when no case matches, for example a negative id, and reported the same way as in the
    // stream-based invoke.
    throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
  }
}
