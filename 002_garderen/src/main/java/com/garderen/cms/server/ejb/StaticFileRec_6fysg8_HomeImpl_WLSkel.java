/*
 * Routes remote calls on a static-file-record home object to its server-side target, choosing the
 * method by an integer index from 0 to 16. The stream-based invoke reads each call's arguments
 * from the request in declared order, casts the target to the interface that declares the method,
 * calls it, then writes any result to the response. The array-based invoke does the same work from
 * arguments that are already unmarshalled and returns the result directly. Both switches share one
 * index table, so an index must name the same method in each and on the calling side. The Class
 * objects that type marshalled values are cached in static fields and loaded on first use through
 * loadClass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileRecBundle;
import com.garderen.cms.client.ejb.StaticFileRec;
import com.garderen.cms.client.ejb.StaticFileRecHome;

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
 * One skeleton serves methods from four interfaces: the static-file-record home, the container's
 * remote home, the query handler, and the standard EJB home. Each case casts the same target
 * object to whichever of these declares the method it calls.
 */
public final class StaticFileRec_6fysg8_HomeImpl_WLSkel extends Skeleton
{
  public StaticFileRec_6fysg8_HomeImpl_WLSkel()
  {
  }

  /**
   * Returns the response object it was given. It wraps only stream and class-resolution failures;
   * any exception thrown by the target method itself passes out unchanged before anything is
   * written to the response.
   */
  public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object obj)
    throws Exception
  {
    switch(methodIndex) {

    // Takes no arguments, so the request stream is never read; the same holds for indexes 10, 11,
    // 12, 15 and 16.
    case 0: // 'allocateEJBObject'
      RemoteHome anHome5=null;
      EJBObject result=null;
      anHome5=(RemoteHome)obj;
      result=((RemoteHome)anHome5).allocateEJBObject();
      // Runs only after the target call returns normally. If the call throws, both this step and
      // the result write are skipped.
      associateResponseData(request, response);
      try {
      // The first use finds the field null, loads the class and stores it. Later calls reuse the
      // cached Class without another lookup.
      response.getMsgOutput().writeObject(result,(ejbObjectClass==null?(ejbObjectClass=loadClass("javax.ejb.EJBObject")):ejbObjectClass));
      }
      catch (IOException io) {
        // A failure while writing the result becomes a MarshalException. A failure while reading
        // arguments becomes an UnmarshalException, so the two directions can be told apart.
        throw new MarshalException("error marshalling return",io);
      }
      break;

    case 1: // 'allocateEJBObject'
      RemoteHome anHome6=null;
      EJBObject result2=null;
      Object arg1_2=null;
      try {
        MsgInput msgInput=request.getMsgInput();
        // The single argument is read as a plain Object and passed on uncast, unlike the typed
        // reads in the other cases.
        arg1_2=(Object)msgInput.readObject((objectClass==null?(objectClass=loadClass("java.lang.Object")):objectClass));
      }
      catch (IOException io) {
        throw new UnmarshalException("error unmarshalling arguments",io);
      }
      catch (ClassNotFoundException cnfe) {
        // A class-resolution failure during the read is wrapped the same way as a stream failure,
        // with the original exception kept as the cause.
        throw new UnmarshalException("error unmarshalling arguments",cnfe);
      }
      anHome6=(RemoteHome)obj;
      result2=((RemoteHome)anHome6).allocateEJBObject(arg1_2);
      associateResponseData(request, response);
      try {
      response.getMsgOutput().writeObject(result2,(ejbObjectClass==null?(ejbObjectClass=loadClass("javax.ejb.EJBObject")):ejbObjectClass));
      }
      catch (IOException io) {
        throw new MarshalException("error marshalling return",io);
      }
      break;

    case 2: // 'create'
      StaticFileRecHome anHome7=null;
      StaticFileRec result3=null;
      StaticFileRecBundle arg1_3=null;
      try {
        MsgInput msgInput=request.getMsgInput();
        // The read is typed with the bundle class, and its result is cast to that class. An object
        // of another type in the stream would fail here with a ClassCastException rather than an
        // UnmarshalException.
        arg1_3=(StaticFileRecBundle)msgInput.readObject((bundleClass==null?(bundleClass=loadClass("com.garderen.cms.client.common.StaticFileRecBundle")):bundleClass));
      }
      catch (IOException io) {
        throw new UnmarshalException("error unmarshalling arguments",io);
      }
      catch (ClassNotFoundException cnfe) {
        throw new UnmarshalException("error unmarshalling arguments",cnfe);
      }
      anHome7=(StaticFileRecHome)obj;
      result3=((StaticFileRecHome)anHome7).create(arg1_3);
      associateResponseData(request, response);
      try {
      response.getMsgOutput().writeObject(result3,(staticFileRecClass==null?(staticFileRecClass=loadClass("com.garderen.cms.client.ejb.StaticFileRec")):staticFileRecClass));
      }
      catch (IOException io) {
        throw new MarshalException("error marshalling return",io);
      }
      break;

    case 3: // 'create'
      StaticFileRecHome anHome8=null;
      StaticFileRec result4=null;
      StaticFileRecBundle arg1_4=null;
      boolean arg2=false;
      try {
        MsgInput msgInput=request.getMsgInput();
        arg1_4=(StaticFileRecBundle)msgInput.readObject((bundleClass==null?(bundleClass=loadClass("com.garderen.cms.client.common.StaticFileRecBundle")):bundleClass));
        // The primitive is read only after the bundle object. The stream is sequential, so values
        // must be read in exactly the order the caller wrote them, or the flag would consume bytes
        // of the object. The cast to DataInput gives access to readBoolean.
        arg2=((DataInput)msgInput).readBoolean();
      }
      catch (IOException io) {
        throw new UnmarshalException("error unmarshalling arguments",io);
      }
      catch (ClassNotFoundException cnfe) {
        throw new UnmarshalException("error unmarshalling arguments",cnfe);
      }
      anHome8=(StaticFileRecHome)obj;
      result4=((StaticFileRecHome)anHome8).create(arg1_4,arg2);
      associateResponseData(request, response);
      try {
      response.getMsgOutput().writeObject(result4,(staticFileRecClass==null?(staticFileRecClass=loadClass("com.garderen.cms.client.ejb.StaticFileRec")):staticFileRecClass));
      }
      catch (IOException io) {
        throw new MarshalException("error marshalling return",io);
      }
      break;

    case 4: // 'executePreparedQuery'
      QueryHandler anQueryHandler9=null;
      Object result5=null;
      String arg1_5=null;
      PreparedQuery arg2_5=null;
      Map arg3=null;
      Map arg4=null;
      boolean arg5=false;
      try {
        MsgInput msgInput=request.getMsgInput();
        // Five arguments are read in parameter order: the query name, the prepared query, two maps
        // and a trailing boolean.
        arg1_5=(String)msgInput.readObject((stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass));
        arg2_5=(PreparedQuery)msgInput.readObject((preparedQueryClass==null?(preparedQueryClass=loadClass("weblogic.ejb.PreparedQuery")):preparedQueryClass));
        arg3=(Map)msgInput.readObject((mapClass==null?(mapClass=loadClass("java.util.Map")):mapClass));
        // Both map arguments are typed with the one shared mapClass field, so the second read
        // reuses the Class cached by the first.
        arg4=(Map)msgInput.readObject((mapClass==null?(mapClass=loadClass("java.util.Map")):mapClass));
        arg5=((DataInput)msgInput).readBoolean();
      }
      catch (IOException io) {
        throw new UnmarshalException("error unmarshalling arguments",io);
      }
      catch (ClassNotFoundException cnfe) {
        throw new UnmarshalException("error unmarshalling arguments",cnfe);
      }
      anQueryHandler9=(QueryHandler)obj;
      result5=((QueryHandler)anQueryHandler9).executePreparedQuery(arg1_5,arg2_5,arg3,arg4,arg5);
      associateResponseData(request, response);
      try {
      response.getMsgOutput().writeObject(result5,(objectClass==null?(objectClass=loadClass("java.lang.Object")):objectClass));
      }
      catch (IOException io) {
        throw new MarshalException("error marshalling return",io);
      }
      break;

    case 5: // 'executeQuery'
      QueryHandler anQueryHandler10=null;
      Object result6=null;
      String arg1_6=null;
      WLQueryProperties arg2_6=null;
      boolean arg3_2=false;
      try {
        MsgInput msgInput=request.getMsgInput();
        arg1_6=(String)msgInput.readObject((stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass));
        // Index 5 differs from index 6 only in the number of trailing booleans: one here, two
        // there. Sharing the same method name, each must read exactly its own count.
        arg2_6=(WLQueryProperties)msgInput.readObject((queryPropertiesClass==null?(queryPropertiesClass=loadClass("weblogic.ejb.WLQueryProperties")):queryPropertiesClass));
        arg3_2=((DataInput)msgInput).readBoolean();
      }
      catch (IOException io) {
        throw new UnmarshalException("error unmarshalling arguments",io);
      }
      catch (ClassNotFoundException cnfe) {
        throw new UnmarshalException("error unmarshalling arguments",cnfe);
      }
      anQueryHandler10=(QueryHandler)obj;
      result6=((QueryHandler)anQueryHandler10).executeQuery(arg1_6,arg2_6,arg3_2);
      associateResponseData(request, response);
      try {
      response.getMsgOutput().writeObject(result6,(objectClass==null?(objectClass=loadClass("java.lang.Object")):objectClass));
      }
      catch (IOException io) {
        throw new MarshalException("error marshalling return",io);
      }
      break;

    case 6: // 'executeQuery'
      QueryHandler anQueryHandler11=null;
      Object result7=null;
      String arg1_7=null;
      WLQueryProperties arg2_7=null;
      boolean arg3_3=false;
      boolean arg4_2=false;
      try {
        MsgInput msgInput=request.getMsgInput();
        arg1_7=(String)msgInput.readObject((stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass));
        arg2_7=(WLQueryProperties)msgInput.readObject((queryPropertiesClass==null?(queryPropertiesClass=loadClass("weblogic.ejb.WLQueryProperties")):queryPropertiesClass));
        arg3_3=((DataInput)msgInput).readBoolean();
        // Reads the second flag after the first, matching the order of executeQuery's last two
        // parameters.
        arg4_2=((DataInput)msgInput).readBoolean();
      }
      catch (IOException io) {
        throw new UnmarshalException("error unmarshalling arguments",io);
      }
      catch (ClassNotFoundException cnfe) {
        throw new UnmarshalException("error unmarshalling arguments",cnfe);
      }
      anQueryHandler11=(QueryHandler)obj;
      result7=((QueryHandler)anQueryHandler11).executeQuery(arg1_7,arg2_7,arg3_3,arg4_2);
      associateResponseData(request, response);
      try {
      response.getMsgOutput().writeObject(result7,(objectClass==null?(objectClass=loadClass("java.lang.Object")):objectClass));
      }
      catch (IOException io) {
        throw new MarshalException("error marshalling return",io);
      }
      break;

    case 7: // 'findByPlacementPath'
      StaticFileRecHome anHome12=null;
      StaticFileRec result8=null;
      String arg1_8=null;
      try {
        MsgInput msgInput=request.getMsgInput();
        // The path string is the only argument. Index 9 reads its argument the same way but calls
        // a different finder.
        arg1_8=(String)msgInput.readObject((stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass));
      }
      catch (IOException io) {
        throw new UnmarshalException("error unmarshalling arguments",io);
      }
      catch (ClassNotFoundException cnfe) {
        throw new UnmarshalException("error unmarshalling arguments",cnfe);
      }
      anHome12=(StaticFileRecHome)obj;
      result8=((StaticFileRecHome)anHome12).findByPlacementPath(arg1_8);
      associateResponseData(request, response);
      try {
      // Finder results are written typed as the StaticFileRec remote interface, the same type used
      // for the results of both create variants.
      response.getMsgOutput().writeObject(result8,(staticFileRecClass==null?(staticFileRecClass=loadClass("com.garderen.cms.client.ejb.StaticFileRec")):staticFileRecClass));
      }
      catch (IOException io) {
        throw new MarshalException("error marshalling return",io);
      }
      break;

    case 8: // 'findByPrimaryKey'
      StaticFileRecHome anHome13=null;
      StaticFileRec result9=null;
      ObjectId arg1_9=null;
      try {
        MsgInput msgInput=request.getMsgInput();
        // The primary-key argument is typed with the ObjectId class and cast to it before
        // findByPrimaryKey is called.
        arg1_9=(ObjectId)msgInput.readObject((objectIdClass==null?(objectIdClass=loadClass("com.garderen.cms.client.common.ObjectId")):objectIdClass));
      }
      catch (IOException io) {
        throw new UnmarshalException("error unmarshalling arguments",io);
      }
      catch (ClassNotFoundException cnfe) {
        throw new UnmarshalException("error unmarshalling arguments",cnfe);
      }
      anHome13=(StaticFileRecHome)obj;
      result9=((StaticFileRecHome)anHome13).findByPrimaryKey(arg1_9);
      associateResponseData(request, response);
      try {
      response.getMsgOutput().writeObject(result9,(staticFileRecClass==null?(staticFileRecClass=loadClass("com.garderen.cms.client.ejb.StaticFileRec")):staticFileRecClass));
      }
      catch (IOException io) {
        throw new MarshalException("error marshalling return",io);
      }
      break;

    case 9: // 'findByProjectPath'
      StaticFileRecHome anHome14=null;
      StaticFileRec result10=null;
      String arg1_10=null;
      try {
        MsgInput msgInput=request.getMsgInput();
        arg1_10=(String)msgInput.readObject((stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass));
      }
      catch (IOException io) {
        throw new UnmarshalException("error unmarshalling arguments",io);
      }
      catch (ClassNotFoundException cnfe) {
        throw new UnmarshalException("error unmarshalling arguments",cnfe);
      }
      anHome14=(StaticFileRecHome)obj;
      result10=((StaticFileRecHome)anHome14).findByProjectPath(arg1_10);
      associateResponseData(request, response);
      try {
      response.getMsgOutput().writeObject(result10,(staticFileRecClass==null?(staticFileRecClass=loadClass("com.garderen.cms.client.ejb.StaticFileRec")):staticFileRecClass));
      }
      catch (IOException io) {
        throw new MarshalException("error marshalling return",io);
      }
      break;

    case 10: // 'getEJBMetaData'
      EJBHome anEJBHome15=null;
      EJBMetaData result11=null;
      anEJBHome15=(EJBHome)obj;
      // Metadata and the home handle come from the standard EJB home view, so the target is cast
      // to EJBHome rather than to the static-file-record home.
      result11=((EJBHome)anEJBHome15).getEJBMetaData();
      associateResponseData(request, response);
      try {
      response.getMsgOutput().writeObject(result11,(ejbMetaDataClass==null?(ejbMetaDataClass=loadClass("javax.ejb.EJBMetaData")):ejbMetaDataClass));
      }
      catch (IOException io) {
        throw new MarshalException("error marshalling return",io);
      }
      break;

    case 11: // 'getHomeHandle'
      EJBHome anEJBHome16=null;
      HomeHandle result12=null;
      anEJBHome16=(EJBHome)obj;
      result12=((EJBHome)anEJBHome16).getHomeHandle();
      associateResponseData(request, response);
      try {
      response.getMsgOutput().writeObject(result12,(homeHandleClass==null?(homeHandleClass=loadClass("javax.ejb.HomeHandle")):homeHandleClass));
      }
      catch (IOException io) {
        throw new MarshalException("error marshalling return",io);
      }
      break;

    case 12: // 'getIsIdenticalKey'
      RemoteHome aRemoteHome17=null;
      String result13=null;
      aRemoteHome17=(RemoteHome)obj;
      // The string result is typed with the same cached stringClass that the query and finder
      // cases use for their string arguments.
      result13=((RemoteHome)aRemoteHome17).getIsIdenticalKey();
      associateResponseData(request, response);
      try {
      response.getMsgOutput().writeObject(result13,(stringClass==null?(stringClass=loadClass("java.lang.String")):stringClass));
      }
      catch (IOException io) {
        throw new MarshalException("error marshalling return",io);
      }
      break;

    case 13: // 'remove'
      EJBHome anEJBHome18=null;
      Object arg18=null;
      try {
        MsgInput msgInput=request.getMsgInput();
        // The key to remove is read as a plain Object. Index 14 instead reads a Handle, and those
        // two types are what separate the two remove overloads.
        arg18=(Object)msgInput.readObject((objectClass==null?(objectClass=loadClass("java.lang.Object")):objectClass));
      }
      catch (IOException io) {
        throw new UnmarshalException("error unmarshalling arguments",io);
      }
      catch (ClassNotFoundException cnfe) {
        throw new UnmarshalException("error unmarshalling arguments",cnfe);
      }
      anEJBHome18=(EJBHome)obj;
      ((EJBHome)anEJBHome18).remove(arg18);
      // The remove methods return void, so nothing is written; only the response data is
      // associated before the shared return.
      associateResponseData(request, response);
      break;

    case 14: // 'remove'
      EJBHome anEJBHome19=null;
      Handle arg1_19=null;
      try {
        MsgInput msgInput=request.getMsgInput();
        arg1_19=(Handle)msgInput.readObject((handleClass==null?(handleClass=loadClass("javax.ejb.Handle")):handleClass));
      }
      catch (IOException io) {
        throw new UnmarshalException("error unmarshalling arguments",io);
      }
      catch (ClassNotFoundException cnfe) {
        throw new UnmarshalException("error unmarshalling arguments",cnfe);
      }
      anEJBHome19=(EJBHome)obj;
      ((EJBHome)anEJBHome19).remove(arg1_19);
      associateResponseData(request, response);
      break;

    case 15: // 'undeploy'
      RemoteHome aRemoteHome20=null;
      aRemoteHome20=(RemoteHome)obj;
      ((RemoteHome)aRemoteHome20).undeploy();
      // Like remove, undeploy returns nothing, so the case reads no arguments and writes no
      // result.
      associateResponseData(request, response);
      break;

    case 16: // 'usesBeanManagedTx'
      RemoteHome aRemoteHome21=null;
      boolean result14=false;
      aRemoteHome21=(RemoteHome)obj;
      // The boolean result is written as a primitive with writeBoolean, not with writeObject, so
      // the caller must read it back with a matching readBoolean.
      result14=((RemoteHome)aRemoteHome21).usesBeanManagedTx();
      associateResponseData(request, response);
      try {
      ((DataOutput)response.getMsgOutput()).writeBoolean(result14);
      }
      catch (IOException io) {
        throw new MarshalException("error marshalling return",io);
      }
      break;

    default:
      // Any index outside 0 to 16, for example 17 or -1, fails here before the request stream is
      // read.
      throw new UnmarshalException("Method identifier ["+methodIndex+"] out of range");
    }
    // Every case that completes falls through to here, so the caller always gets back the response
    // object it passed in.
    return response;
  }//invoke

  /**
   * Takes arguments already unmarshalled into an array. Each primitive must arrive boxed as a
   * non-null Boolean; for index 3, args[1] has to be a Boolean, or booleanValue cannot be called
   * on it.
   */
  public Object invoke(int methodIndex, Object[] args, Object remoteObj)
    throws Exception
  {
    switch(methodIndex) {

    case 0: // 'allocateEJBObject'
        return ((RemoteHome)remoteObj).allocateEJBObject();
    case 1: // 'allocateEJBObject'
        // args[0] is passed through uncast, matching the Object parameter that the stream variant
        // reads for the same index.
        return ((RemoteHome)remoteObj).allocateEJBObject(args[0]);
    case 2: // 'create'
        return ((StaticFileRecHome)remoteObj).create((StaticFileRecBundle)args[0]);
    case 3: // 'create'
        return ((StaticFileRecHome)remoteObj).create((StaticFileRecBundle)args[0],((Boolean)args[1]).booleanValue());
    case 4: // 'executePreparedQuery'
        // The array positions follow the parameter order. With index 4, args[2] and args[3] are
        // the two maps and args[4] holds the boxed flag.
        return ((QueryHandler)remoteObj).executePreparedQuery((String)args[0],(PreparedQuery)args[1],(Map)args[2],(Map)args[3],((Boolean)args[4]).booleanValue());
    case 5: // 'executeQuery'
        return ((QueryHandler)remoteObj).executeQuery((String)args[0],(WLQueryProperties)args[1],((Boolean)args[2]).booleanValue());
    case 6: // 'executeQuery'
        return ((QueryHandler)remoteObj).executeQuery((String)args[0],(WLQueryProperties)args[1],((Boolean)args[2]).booleanValue(),((Boolean)args[3]).booleanValue());
    case 7: // 'findByPlacementPath'
        return ((StaticFileRecHome)remoteObj).findByPlacementPath((String)args[0]);
    case 8: // 'findByPrimaryKey'
        return ((StaticFileRecHome)remoteObj).findByPrimaryKey((ObjectId)args[0]);
    case 9: // 'findByProjectPath'
        return ((StaticFileRecHome)remoteObj).findByProjectPath((String)args[0]);
    case 10: // 'getEJBMetaData'
        return ((EJBHome)remoteObj).getEJBMetaData();
    case 11: // 'getHomeHandle'
        return ((EJBHome)remoteObj).getHomeHandle();
    case 12: // 'getIsIdenticalKey'
        return ((RemoteHome)remoteObj).getIsIdenticalKey();
    case 13: // 'remove'
        ((EJBHome)remoteObj).remove(args[0]);
        // Void methods report completion by returning null, since there is no value to hand back.
        return null;
    case 14: // 'remove'
        ((EJBHome)remoteObj).remove((Handle)args[0]);
        return null;
    case 15: // 'undeploy'
        ((RemoteHome)remoteObj).undeploy();
        return null;
    case 16: // 'usesBeanManagedTx'
        // The primitive result is boxed so it fits the Object return type.
        return new java.lang.Boolean(((RemoteHome)remoteObj).usesBeanManagedTx());

    default:
      // Unknown indexes fail the same way as in the stream-based invoke, so both entry points
      // reject the same range.
      throw new UnmarshalException("Method identifier ["+methodIndex+"] out of range");
    }
  }//invoke

  /**
   * Resolves a type by name through Class.forName. A missing class surfaces as
   * NoClassDefFoundError, an Error that escapes the ClassNotFoundException catch blocks in invoke.
   * The new error carries only the message text, not the original exception as its cause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe) {
      NoClassDefFoundError ncdfe=new NoClassDefFoundError(cnfe.getMessage());
      throw ncdfe;
    }
  }//loadClass

  // Argument and return types, resolved on first use
  private static Class objectClass;
  private static Class handleClass;
  /**
   * Shared by both Map parameters of executePreparedQuery.
   */
  private static Class mapClass;
  /**
   * Shared by query names, finder paths and the getIsIdenticalKey result.
   */
  private static Class stringClass;
  private static Class bundleClass;
  /**
   * Types the results of both allocateEJBObject variants.
   */
  private static Class ejbObjectClass;
  private static Class ejbMetaDataClass;
  private static Class homeHandleClass;
  private static Class objectIdClass;
  private static Class preparedQueryClass;
  private static Class queryPropertiesClass;
  /**
   * Types the results of both create variants and all three finders.
   */
  private static Class staticFileRecClass;
}
