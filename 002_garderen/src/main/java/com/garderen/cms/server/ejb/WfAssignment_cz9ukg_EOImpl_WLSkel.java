/*
 * Serves incoming remote calls on a workflow assignment object by mapping a method index to a call
 * on the target. The numbering is 0 getActivity through 11 unsetAssignee, matching the client
 * stub's method table. The first invoke reads arguments from the request stream and calls the
 * target. It then calls associateResponseData and writes any return value to the response stream.
 * The second invoke does the same with arguments that are already objects, with no streams. Class
 * objects for reading and writing are looked up by name on first use and cached in static fields
 * shared by both methods.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfAssignment;
import com.garderen.cms.client.ejb.WfEntity;
import com.garderen.cms.client.ejb.WfUser;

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

/**
 * The target passed to invoke must implement WfAssignment, WfEntity, EJBObject and
 * EntityEJBObjectIntf, because different cases cast it to each of these.
 */
public final class WfAssignment_cz9ukg_EOImpl_WLSkel extends Skeleton
{

  /**
   * These class fields start null and are filled on first use. objectClass and wfUserClass each
   * serve one case that writes a return value and another that reads an argument.
   */
  private static Class objectClass;

  private static Class wfEntityBundleClass;

  private static Class wfActivityClass;

  private static Class ejbHomeClass;

  private static Class handleClass;

  private static Class wfUserClass;

  private static Class ejbObjectClass;

  private static Class wfEntityBundleFlagsClass;

  private static Class wfIdClass;

  public WfAssignment_cz9ukg_EOImpl_WLSkel()
  {
  }

  /**
   * Exceptions thrown by the target method are not caught here. They leave invoke before
   * associateResponseData runs and before anything is written.
   */
  public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object target)
    throws Exception
  {
    switch (methodIndex)
    {
    // Any index outside 0 to 11, for example 12 or -1, is reported as an UnmarshalException naming
    // that index.
    default:
      throw new UnmarshalException((new StringBuffer()).append("Method identifier [").append(methodIndex).append("] out of range").toString());

    case 0:
      WfActivity $ret00 = ((WfAssignment)target).getActivity();
      // In every case the response data is associated after the target call succeeds and before
      // the return value is written.
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject($ret00, wfActivityClass != null ? wfActivityClass : (wfActivityClass = classForName("com.garderen.cms.client.ejb.WfActivity")));
      }
      catch (IOException ioe)
      {
        // A failure while writing the result becomes a MarshalException, while failures while
        // reading arguments become UnmarshalException.
        throw new MarshalException("error marshalling return", ioe);
      }
      break;

    case 1:
      WfUser $ret01 = ((WfAssignment)target).getAssignee();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject($ret01, wfUserClass != null ? wfUserClass : (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")));
      }
      catch (IOException ioe)
      {
        throw new MarshalException("error marshalling return", ioe);
      }
      break;

    case 2:
      WfEntityBundleFlags arg102;
      try
      {
        // The argument is read with its expected class before the target is called, so a bad
        // stream fails before getBundle runs.
        arg102 = (WfEntityBundleFlags)request.getMsgInput().readObject(wfEntityBundleFlagsClass != null ? wfEntityBundleFlagsClass : (wfEntityBundleFlagsClass = classForName("com.garderen.cms.client.common.WfEntityBundleFlags")));
      }
      catch (IOException ioe)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioe);
      }
      catch (ClassNotFoundException cnfe)
      {
        // A class that cannot be loaded while reading arguments is reported the same way as an I/O
        // failure.
        throw new UnmarshalException("error unmarshalling arguments", cnfe);
      }
      // getBundle and getId are declared on WfEntity, so the target is cast to that interface
      // rather than to WfAssignment.
      WfEntityBundle $ret02 = ((WfEntity)target).getBundle(arg102);
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject($ret02, wfEntityBundleClass != null ? wfEntityBundleClass : (wfEntityBundleClass = classForName("com.garderen.cms.client.common.WfEntityBundle")));
      }
      catch (IOException ioe)
      {
        throw new MarshalException("error marshalling return", ioe);
      }
      break;

    case 3:
      EJBHome $ret03 = ((EJBObject)target).getEJBHome();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject($ret03, ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
      }
      catch (IOException ioe)
      {
        throw new MarshalException("error marshalling return", ioe);
      }
      break;

    case 4:
      Handle $ret04 = ((EJBObject)target).getHandle();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject($ret04, handleClass != null ? handleClass : (handleClass = classForName("javax.ejb.Handle")));
      }
      catch (IOException ioe)
      {
        throw new MarshalException("error marshalling return", ioe);
      }
      break;

    case 5:
      WfId $ret05 = ((WfEntity)target).getId();
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject($ret05, wfIdClass != null ? wfIdClass : (wfIdClass = classForName("com.garderen.cms.client.common.WfId")));
      }
      catch (IOException ioe)
      {
        throw new MarshalException("error marshalling return", ioe);
      }
      break;

    case 6:
      Object $ret06 = ((EJBObject)target).getPrimaryKey();
      associateResponseData(request, response);
      try
      {
        // The primary key is written with java.lang.Object as its type, since it has no fixed
        // class.
        response.getMsgOutput().writeObject($ret06, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
      }
      catch (IOException ioe)
      {
        throw new MarshalException("error marshalling return", ioe);
      }
      break;

    case 7:
      EJBObject arg107;
      try
      {
        arg107 = (EJBObject)request.getMsgInput().readObject(ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
      }
      catch (IOException ioe)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioe);
      }
      catch (ClassNotFoundException cnfe)
      {
        throw new UnmarshalException("error unmarshalling arguments", cnfe);
      }
      boolean $ret07 = ((EJBObject)target).isIdentical(arg107);
      associateResponseData(request, response);
      // isIdentical is the only case whose result is written as a primitive boolean through
      // DataOutput rather than with writeObject.
      try
      {
        ((DataOutput)response.getMsgOutput()).writeBoolean($ret07);
      }
      catch (IOException ioe)
      {
        throw new MarshalException("error marshalling return", ioe);
      }
      break;

    case 8:
      ((EJBObject)target).remove();
      // Void methods write no return value; the response carries only the data associated here.
      associateResponseData(request, response);
      break;

    case 9:
      WfUser arg109;
      try
      {
        // The assignee argument is read as WfUser, using the same cached class that case 1 uses to
        // write its return value.
        arg109 = (WfUser)request.getMsgInput().readObject(wfUserClass != null ? wfUserClass : (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")));
      }
      catch (IOException ioe)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioe);
      }
      catch (ClassNotFoundException cnfe)
      {
        throw new UnmarshalException("error unmarshalling arguments", cnfe);
      }
      ((WfAssignment)target).setAssignee(arg109);
      associateResponseData(request, response);
      break;

    case 10:
      Object arg110;
      try
      {
        arg110 = (Object)request.getMsgInput().readObject(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
      }
      catch (IOException ioe)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioe);
      }
      catch (ClassNotFoundException cnfe)
      {
        throw new UnmarshalException("error unmarshalling arguments", cnfe);
      }
      ((EntityEJBObjectIntf)target).setPrimaryKey(arg110);
      // setPrimaryKey is reached through EntityEJBObjectIntf, the only case that casts the target
      // to that interface.
      associateResponseData(request, response);
      break;

    case 11:
      ((WfAssignment)target).unsetAssignee();
      associateResponseData(request, response);
      break;
    }
    return response;
  }

  /**
   * Turns ClassNotFoundException into an unchecked NoClassDefFoundError so lookups can sit inside
   * the inline conditional expressions.
   */
  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Dispatches on the same indices as the stream version, but takes arguments from args, where
   * index 0 holds the single argument for cases 2, 7, 9 and 10. It returns the result instead of
   * writing it.
   */
  public Object invoke(int methodIndex, Object args[], Object target)
    throws Exception
  {
    switch (methodIndex)
    {
    default:
      throw new UnmarshalException((new StringBuffer()).append("Method identifier [").append(methodIndex).append("] out of range").toString());

    case 0:
      return ((WfAssignment)target).getActivity();

    case 1:
      return ((WfAssignment)target).getAssignee();

    case 2:
      return ((WfEntity)target).getBundle((WfEntityBundleFlags)args[0]);

    case 3:
      return ((EJBObject)target).getEJBHome();

    case 4:
      return ((EJBObject)target).getHandle();

    case 5:
      return ((WfEntity)target).getId();

    case 6:
      return ((EJBObject)target).getPrimaryKey();

    case 7:
      // The boolean result is boxed so it can be returned as an Object.
      return new Boolean(((EJBObject)target).isIdentical((EJBObject)args[0]));

    case 8:
      ((EJBObject)target).remove();
      // Void methods return null, since there is no result to carry.
      return null;

    case 9:
      ((WfAssignment)target).setAssignee((WfUser)args[0]);
      return null;

    case 10:
      ((EntityEJBObjectIntf)target).setPrimaryKey((Object)args[0]);
      return null;

    case 11:
      ((WfAssignment)target).unsetAssignee();
      return null;
    }
  }
}
