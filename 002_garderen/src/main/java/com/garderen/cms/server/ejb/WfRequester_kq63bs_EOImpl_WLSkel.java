/*
 * Server-side WebLogic RMI skeleton that dispatches calls on a WfRequester entity bean by method
 * identifier, 0 to 8, in the same order as the stub's methods array. The stream form of invoke
 * reads any argument from the request, calls the matching method on the target object, associates
 * the response and writes the result. The array form makes the same calls with arguments already
 * unpacked and returns the result directly. Class objects used for marshalling are loaded lazily
 * and cached in static fields.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfRequester;

import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import weblogic.ejb.container.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

public final class WfRequester_kq63bs_EOImpl_WLSkel
  extends Skeleton
{
/**
 * Lazy caches for the classes passed to readObject and writeObject; each is filled by loadClass on
 * first use. objectClass serves both the primary-key result and the setPrimaryKey argument.
 */
private static Class wfEventAuditBundleClass = null;
private static Class wfProcessArrayClass = null;
private static Class stringClass = null;
private static Class handleClass = null;
private static Class objectClass = null;
private static Class ejbHomeClass = null;
private static Class ejbObjectClass = null;

  public WfRequester_kq63bs_EOImpl_WLSkel() {}
  
  /**
   * Turns a missing class into NoClassDefFoundError, keeping only the message, so the lazy loads
   * in invoke need no extra catch.
   */
  static Class loadClass(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  /**
   * paramInt selects the method, and paramObject is the bean object the call runs on. Each case
   * casts paramObject to the interface that declares the method.
   */
  public OutboundResponse invoke(int paramInt, InboundRequest paramInboundRequest, OutboundResponse paramOutboundResponse, Object paramObject)
    throws Exception
  {
    EJBHome localEJBHome;

    Handle localHandle;

    String str;

    Object localPrimaryKey;

    WfProcess[] arrayOfWfProcess;

    boolean bool;

    EJBObject localEJBObject;

    WfEventAuditBundle localWfEventAuditBundle;

    Object localNewPrimaryKey;

    switch (paramInt)
    {

    case 0: 
      // The bean method runs before associateResponseData, so an exception it throws leaves invoke
      // before the response has been associated with the request.
      localEJBHome = ((EJBObject)paramObject).getEJBHome();
      associateResponseData(paramInboundRequest, paramOutboundResponse);
      try
      {
        // The declared return type is passed along with the value, so it is marshalled as that
        // type. An IOException here becomes MarshalException.
        paramOutboundResponse.getMsgOutput().writeObject(localEJBHome, null == ejbHomeClass ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);
        break;
      }
      catch (IOException localIOException)
      {

        throw new MarshalException("error marshalling return", localIOException);

      }
      

    case 1: 
      localHandle = ((EJBObject)paramObject).getHandle();
      associateResponseData(paramInboundRequest, paramOutboundResponse);
      try
      {
        paramOutboundResponse.getMsgOutput().writeObject(localHandle, null == handleClass ? (handleClass = loadClass("javax.ejb.Handle")) : handleClass);
        break;
      }
      catch (IOException localIOException)
      {

        throw new MarshalException("error marshalling return", localIOException);

      }
      

    case 2: 
      str = ((WfRequester)paramObject).getName();
      associateResponseData(paramInboundRequest, paramOutboundResponse);
      try
      {
        paramOutboundResponse.getMsgOutput().writeObject(str, null == stringClass ? (stringClass = loadClass("java.lang.String")) : stringClass);
        break;
      }
      catch (IOException localIOException)
      {

        throw new MarshalException("error marshalling return", localIOException);

      }
      

    case 3: 
      localPrimaryKey = ((EJBObject)paramObject).getPrimaryKey();
      associateResponseData(paramInboundRequest, paramOutboundResponse);
      try
      {
        paramOutboundResponse.getMsgOutput().writeObject(localPrimaryKey, null == objectClass ? (objectClass = loadClass("java.lang.Object")) : objectClass);
        break;
      }
      catch (IOException localIOException)
      {

        throw new MarshalException("error marshalling return", localIOException);

      }
      

    case 4: 
      arrayOfWfProcess = ((WfRequester)paramObject).getProcesses();
      associateResponseData(paramInboundRequest, paramOutboundResponse);
      try
      {
        // Class.forName accepts the array descriptor form, so this loads the WfProcess[] class
        // rather than WfProcess itself.
        paramOutboundResponse.getMsgOutput().writeObject(arrayOfWfProcess, null == wfProcessArrayClass ? (wfProcessArrayClass = loadClass("[Lcom.garderen.cms.client.ejb.WfProcess;")) : wfProcessArrayClass);
        break;
      }
      catch (IOException localIOException)
      {

        throw new MarshalException("error marshalling return", localIOException);

      }
      

    case 5: 
      // Cases that take an argument read it before calling the bean. Read failures, whether
      // IOException or ClassNotFoundException, are reported as UnmarshalException.
      localEJBObject = null;
      try
      {
        localEJBObject = (EJBObject)paramInboundRequest.getMsgInput().readObject(null == ejbObjectClass ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
      }
      catch (IOException localIOException)
      {

        throw new UnmarshalException("error unmarshalling arguments", localIOException);

      }

      catch (ClassNotFoundException localClassNotFoundException)
      {

        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException);

      }
      

      bool = ((EJBObject)paramObject).isIdentical(localEJBObject);
      associateResponseData(paramInboundRequest, paramOutboundResponse);
      // The result is written as a primitive boolean through DataOutput rather than as an object.
      try
      {

        ((DataOutput)paramOutboundResponse.getMsgOutput()).writeBoolean(bool);
        break;
      }
      catch (IOException localIOException)
      {

        throw new MarshalException("error marshalling return", localIOException);

      }
      

    case 6: 
      localWfEventAuditBundle = null;
      try
      {
        localWfEventAuditBundle = (WfEventAuditBundle)paramInboundRequest.getMsgInput().readObject(null == wfEventAuditBundleClass ? (wfEventAuditBundleClass = loadClass("com.garderen.cms.client.common.WfEventAuditBundle")) : wfEventAuditBundleClass);
      }
      catch (IOException localIOException)
      {

        throw new UnmarshalException("error unmarshalling arguments", localIOException);

      }

      catch (ClassNotFoundException localClassNotFoundException)
      {

        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException);

      }
      
      ((WfRequester)paramObject).receiveEvent(localWfEventAuditBundle);
      // Void methods only associate the response; nothing is written to the message output.
      associateResponseData(paramInboundRequest, paramOutboundResponse);
      
      break;
    case 7: 
      ((EJBObject)paramObject).remove();
      associateResponseData(paramInboundRequest, paramOutboundResponse);
      
      break;
    case 8: 
      // The key is read as a plain Object, and the target is cast to EntityEJBObjectIntf to set
      // it.
      localNewPrimaryKey = null;
      try
      {
        localNewPrimaryKey = (Object)paramInboundRequest.getMsgInput().readObject(null == objectClass ? (objectClass = loadClass("java.lang.Object")) : objectClass);
      }
      catch (IOException localIOException)
      {

        throw new UnmarshalException("error unmarshalling arguments", localIOException);

      }

      catch (ClassNotFoundException localClassNotFoundException)
      {

        throw new UnmarshalException("error unmarshalling arguments", localClassNotFoundException);

      }
      

      ((EntityEJBObjectIntf)paramObject).setPrimaryKey(localNewPrimaryKey);
      associateResponseData(paramInboundRequest, paramOutboundResponse);
      
      break;
    default: 
      // An identifier outside 0 to 8, for example 9, is reported as UnmarshalException naming the
      // bad value.
      throw new UnmarshalException(new StringBuffer("Method identifier [").append(paramInt).append("] out of range").toString());
    }
    return paramOutboundResponse;
  }
  
  /**
   * Same dispatch as above without message streams. Arguments come from paramArrayOfObject, the
   * boolean result of case 5 is boxed, and void methods return null.
   */
  public Object invoke(int paramInt, Object[] paramArrayOfObject, Object paramObject)
    throws Exception
  {
    switch (paramInt)
    {
    case 0: 
      return ((EJBObject)paramObject).getEJBHome();
    case 1: 
      return ((EJBObject)paramObject).getHandle();
    case 2: 
      return ((WfRequester)paramObject).getName();
    case 3: 
      return ((EJBObject)paramObject).getPrimaryKey();
    case 4: 
      return ((WfRequester)paramObject).getProcesses();
    case 5: 
      return new Boolean(((EJBObject)paramObject).isIdentical((EJBObject)paramArrayOfObject[0]));
    case 6: 
      ((WfRequester)paramObject).receiveEvent((WfEventAuditBundle)paramArrayOfObject[0]);
      return null;
    case 7: 
      ((EJBObject)paramObject).remove();
      return null;
    case 8: 
      ((EntityEJBObjectIntf)paramObject).setPrimaryKey(paramArrayOfObject[0]);
      return null;
    }
    // Reached only for identifiers that have no case, since every case returns.
    throw new UnmarshalException(new StringBuffer("Method identifier [").append(paramInt).append("] out of range").toString());
  }
}
