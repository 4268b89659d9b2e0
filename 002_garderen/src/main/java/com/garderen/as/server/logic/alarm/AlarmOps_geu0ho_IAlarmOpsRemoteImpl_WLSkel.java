/*
 * Dispatches an incoming remote call, identified by an integer method index, to the target object
 * passed as sko. The first invoke reads each argument from the request's message input in
 * declaration order and calls the target. It then calls associateResponseData before writing any
 * return value to the response's message output. The second invoke does the same dispatch on an
 * already-built argument array and returns the result directly. Both share static Class fields,
 * filled through loadClass on first use and passed to readObject and writeObject as the declared
 * type. Index 0 goes to the business-object handle, 1 to 11 to the alarm operations named on each
 * case, and any other index throws UnmarshalException.
 */
package com.garderen.as.server.logic.alarm;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Extends the container's Skeleton type, from which associateResponseData is inherited; the class
 * has no instance fields, only the static class cache.
 */
public final class AlarmOps_geu0ho_IAlarmOpsRemoteImpl_WLSkel extends Skeleton {
  
  // Lazily resolved by the invoke methods on first use
  private static Class businessHandleClass;
  /**
   * Shared by both expire cases, so whichever of index 2 or 3 runs first fills it for the other.
   */
  private static Class dateClass;
  /**
   * Holds the array type Alarm[], resolved from its binary name; used only for the findAll return
   * value.
   */
  private static Class alarmArrayClass;
  /**
   * Shared by exists, issue and remove, which all read a single Alarm argument.
   */
  private static Class alarmClass;
  private static Class alarmLevelClass;
  private static Class stringClass;
  private static Class alarmSourceClass;
  private static Class objectIdClass;
  
  /**
   * Resolves a class with Class.forName and turns a missing class into NoClassDefFoundError, an
   * Error, so the ternaries in invoke need no checked handling; only the message of the
   * ClassNotFoundException is carried over.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Handles one call from the wire: request supplies the serialized arguments, response receives
   * the serialized result, and sko is cast per case to BusinessObject or the remote interface.
   * Exceptions thrown by the target propagate unchanged. I/O or class errors while reading
   * arguments become UnmarshalException, and I/O errors while writing the result become
   * MarshalException. Returns the same response object it received.
   */
  public OutboundResponse invoke(int method_index, InboundRequest request,
                                 OutboundResponse response, Object sko)
     throws Exception
  {
    // The index alone selects the method, so it must match the numbering the calling side uses;
    // for example index 5 reads one String, calls getLevel and writes an AlarmLevel.
    switch (method_index) {
      case 0: {  // <METHOD>public abstract weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle()</METHOD>
        BusinessHandle businessHandleResult = null;
        // This case casts sko to BusinessObject, not to the alarm interface, so the target must
        // implement both types for every index to work.
        businessHandleResult = ((BusinessObject)sko)._WL_getBusinessObjectHandle();
        // In every case associateResponseData runs after the target returns and before anything is
        // written, including the void cases that write nothing afterwards.
        associateResponseData(request, response);
        try
        {
          // The declared class is passed rather than the value's runtime class; the ternary stores
          // the loaded class on first use so later calls skip Class.forName.
          response.getMsgOutput().writeObject(businessHandleResult, 
            businessHandleClass == null ? (businessHandleClass = 
            loadClass("weblogic.ejb.spi.BusinessHandle"))
            : businessHandleClass);
        }
        catch (java.io.IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
      case 1: {  // <METHOD>public abstract boolean exists(com.garderen.as.client.common.Alarm) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        boolean booleanResult = false;
        Alarm $$alarm$$0 = null;
        // Arguments are fully read before the target is called, so a failure while reading means
        // the target never runs and no response data is associated.
        try { $$alarm$$0 = (Alarm) request.getMsgInput().readObject(alarmClass == null ? (alarmClass = loadClass("com.garderen.as.client.common.Alarm")) : alarmClass); } catch (java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
        booleanResult = ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).exists($$alarm$$0);
        associateResponseData(request, response);
        // The message output is cast to DataOutput so the boolean is written as a primitive, with
        // no boxing and no Class argument.
        try
        {
          ((java.io.DataOutput) response.getMsgOutput()).writeBoolean(booleanResult);
        }
        catch (java.io.IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
      case 2: {  // <METHOD>public abstract void expire(com.garderen.as.client.common.AlarmSource, java.util.Date) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        AlarmSource $$alarmsource$$1 = null;
        java.util.Date $$date$$2 = null;
        // Both arguments come from one MsgInput and must be read in the order they were written,
        // AlarmSource first and Date second.
        try { MsgInput msgInput = request.getMsgInput();
          $$alarmsource$$1 = (AlarmSource) msgInput.readObject(alarmSourceClass == null ? (alarmSourceClass = loadClass("com.garderen.as.client.common.AlarmSource")) : alarmSourceClass);
          $$date$$2 = (java.util.Date) msgInput.readObject(dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass); } catch (java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
        ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).expire($$alarmsource$$1, $$date$$2);
        // Void method: nothing follows associateResponseData, so the response carries no return
        // value.
        associateResponseData(request, response);
        break;
      }
      // Same method name as index 2; the two expire overloads are told apart only by their index,
      // with ObjectId here and AlarmSource at index 2.
      case 3: {  // <METHOD>public abstract void expire(com.garderen.cms.client.common.ObjectId, java.util.Date) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        ObjectId $$objectid$$3 = null;
        java.util.Date $$date$$4 = null;
        try { MsgInput msgInput = request.getMsgInput();
          $$objectid$$3 = (ObjectId) msgInput.readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
          $$date$$4 = (java.util.Date) msgInput.readObject(dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass); } catch (java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
        ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).expire($$objectid$$3, $$date$$4);
        associateResponseData(request, response);
        break;
      }
      case 4: {  // <METHOD>public abstract Alarm[] findAll() throws com.garderen.as.client.exception.ApplicationException</METHOD>
        Alarm[] AlarmArrayResult = null;
        AlarmArrayResult = ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).findAll();
        associateResponseData(request, response);
        try
        {
          // Whatever array findAll returns is handed to writeObject as is, declared as Alarm[].
          response.getMsgOutput().writeObject(AlarmArrayResult, 
            alarmArrayClass == null ? (alarmArrayClass = 
            loadClass("[Lcom.garderen.as.client.common.Alarm;"))
            : alarmArrayClass);
        }
        catch (java.io.IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
      case 5: {  // <METHOD>public abstract com.garderen.as.client.common.AlarmLevel getLevel(java.lang.String) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        AlarmLevel AlarmLevelResult = null;
        String $$string$$5 = null;
        // Even a plain String argument goes through readObject with its Class, like the other
        // object arguments.
        try { $$string$$5 = (String) request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass); } catch (java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
        AlarmLevelResult = ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).getLevel($$string$$5);
        associateResponseData(request, response);
        try
        {
          response.getMsgOutput().writeObject(AlarmLevelResult, 
            alarmLevelClass == null ? (alarmLevelClass = 
            loadClass("com.garderen.as.client.common.AlarmLevel"))
            : alarmLevelClass);
        }
        catch (java.io.IOException e) {
          throw new MarshalException("error marshalling return", e);
        }
        break;
      }
      case 6: {  // <METHOD>public abstract void issue(com.garderen.as.client.common.Alarm) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        Alarm $$alarm$$6 = null;
        try { $$alarm$$6 = (Alarm) request.getMsgInput().readObject(alarmClass == null ? (alarmClass = loadClass("com.garderen.as.client.common.Alarm")) : alarmClass); } catch (java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
        ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).issue($$alarm$$6);
        associateResponseData(request, response);
        break;
      }
      case 7: {  // <METHOD>public abstract void remove(com.garderen.as.client.common.Alarm) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        Alarm $$alarm$$7 = null;
        try { $$alarm$$7 = (Alarm) request.getMsgInput().readObject(alarmClass == null ? (alarmClass = loadClass("com.garderen.as.client.common.Alarm")) : alarmClass); } catch (java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
        ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).remove($$alarm$$7);
        associateResponseData(request, response);
        break;
      }
      case 8: {  // <METHOD>public abstract void removeAll() throws com.garderen.as.client.exception.ApplicationException</METHOD>
        ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).removeAll();
        associateResponseData(request, response);
        break;
      }
      case 9: {  // <METHOD>public abstract void removeByLevel(com.garderen.as.client.common.AlarmLevel) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        AlarmLevel $$alarmlevel$$8 = null;
        try { $$alarmlevel$$8 = (AlarmLevel) request.getMsgInput().readObject(alarmLevelClass == null ? (alarmLevelClass = loadClass("com.garderen.as.client.common.AlarmLevel")) : alarmLevelClass); } catch (java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
        ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).removeByLevel($$alarmlevel$$8);
        associateResponseData(request, response);
        break;
      }
      case 10: {  // <METHOD>public abstract void removeByObject(com.garderen.cms.client.common.ObjectId) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        ObjectId $$objectid$$9 = null;
        try { $$objectid$$9 = (ObjectId) request.getMsgInput().readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass); } catch (java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
        ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).removeByObject($$objectid$$9);
        associateResponseData(request, response);
        break;
      }
      case 11: {  // <METHOD>public abstract void removeBySource(com.garderen.as.client.common.AlarmSource) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        AlarmSource $$alarmsource$$10 = null;
        try { $$alarmsource$$10 = (AlarmSource) request.getMsgInput().readObject(alarmSourceClass == null ? (alarmSourceClass = loadClass("com.garderen.as.client.common.AlarmSource")) : alarmSourceClass); } catch (java.io.IOException e) { throw new UnmarshalException("error unmarshalling arguments", e); } catch (java.lang.ClassNotFoundException e) { throw new UnmarshalException("error unmarshalling arguments", e); }
        ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).removeBySource($$alarmsource$$10);
        associateResponseData(request, response);
        break;
      }
      // Indices below 0 or above 11 end here before the target is touched.
      default:
        throw new UnmarshalException("Method identifier [" + method_index + 
                                     "] out of range");
    }
    
    return (OutboundResponse)response;
  }
  
  /**
   * Dispatch path that receives already-unmarshalled arguments in args, in declaration order, and
   * returns the result as an Object instead of writing it to a stream. No associateResponseData
   * call or marshalling happens here. Void methods return null, and args entries are cast without
   * checks, so a wrong type shows up as ClassCastException.
   */
  public Object invoke(int method_index, Object[] args, Object sko)
     throws Exception
  {
    switch (method_index) {
      case 0: {  // <METHOD>public abstract weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle()</METHOD>
        BusinessHandle businessHandleResult = null;
        businessHandleResult = ((BusinessObject)sko)._WL_getBusinessObjectHandle();
        return businessHandleResult;
      }
      case 1: {  // <METHOD>public abstract boolean exists(com.garderen.as.client.common.Alarm) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        { Boolean booleanResult = new Boolean(((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).exists((Alarm) args [0]));
          return (Object) booleanResult; }
      }
      case 2: {  // <METHOD>public abstract void expire(com.garderen.as.client.common.AlarmSource, java.util.Date) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        { ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).expire((AlarmSource) args [0], (java.util.Date) args [1]);
          return (Object) null; }
      }
      case 3: {  // <METHOD>public abstract void expire(com.garderen.cms.client.common.ObjectId, java.util.Date) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        { ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).expire((ObjectId) args [0], (java.util.Date) args [1]);
          return (Object) null; }
      }
      case 4: {  // <METHOD>public abstract Alarm[] findAll() throws com.garderen.as.client.exception.ApplicationException</METHOD>
        Alarm[] AlarmArrayResult = null;
        AlarmArrayResult = ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).findAll();
        return (Object) AlarmArrayResult;
      }
      case 5: {  // <METHOD>public abstract com.garderen.as.client.common.AlarmLevel getLevel(java.lang.String) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        { AlarmLevel AlarmLevelResult = ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).getLevel((String) args [0]);
          return (Object) AlarmLevelResult; }
      }
      case 6: {  // <METHOD>public abstract void issue(com.garderen.as.client.common.Alarm) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        { ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).issue((Alarm) args [0]);
          return (Object) null; }
      }
      case 7: {  // <METHOD>public abstract void remove(com.garderen.as.client.common.Alarm) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        { ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).remove((Alarm) args [0]);
          return (Object) null; }
      }
      case 8: {  // <METHOD>public abstract void removeAll() throws com.garderen.as.client.exception.ApplicationException</METHOD>
        { ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).removeAll();
          return (Object) null; }
      }
      case 9: {  // <METHOD>public abstract void removeByLevel(com.garderen.as.client.common.AlarmLevel) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        { ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).removeByLevel((AlarmLevel) args [0]);
          return (Object) null; }
      }
      case 10: {  // <METHOD>public abstract void removeByObject(com.garderen.cms.client.common.ObjectId) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        { ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).removeByObject((ObjectId) args [0]);
          return (Object) null; }
      }
      case 11: {  // <METHOD>public abstract void removeBySource(com.garderen.as.client.common.AlarmSource) throws com.garderen.as.client.exception.ApplicationException</METHOD>
        { ((AlarmOps_geu0ho_IAlarmOpsRemoteIntf)sko).removeBySource((AlarmSource) args [0]);
          return (Object) null; }
      }
      default:
        // Uses the same UnmarshalException as the wire path, even though nothing is unmarshalled
        // in this method.
        throw new UnmarshalException("Method identifier [" + method_index + 
                                     "] out of range");
    }
  }
}
