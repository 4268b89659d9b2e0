/*
 * Dispatches remote calls on the WfActivity home to the target object by a numeric method index.
 * The first invoke reads that method's arguments from the request's message input in a fixed
 * order, casts the target to the interface that declares the method and calls it. It then attaches
 * response data and writes any return value to the response's message output. The second invoke
 * runs the same dispatch on arguments already unpacked into an array and returns the result
 * directly instead of marshalling it. An index must mean the same method in both overloads, and
 * the order in which arguments are read must match the order in which they were written.
 */
package com.garderen.cms.server.ejb;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Map;

/**
 * A skeleton keeps no per-call state. The only fields are the shared Class caches below, so one
 * instance can serve concurrent calls.
 */
public final class WfActivity_937890_HomeImpl_WLSkel extends weblogic.rmi.internal.Skeleton {
  /**
   * Each of these Class caches starts null and is filled on first use through classForName, with
   * the pattern (field == null) ? field = classForName(name) : field. The check is not
   * synchronized, so two threads can both look the class up. Class.forName from the same loader
   * returns the same Class, so a race only repeats the lookup. Whatever a field's name says, it
   * holds the class named in the literal passed to classForName next to it.
   */
  private static Class class$com$vignette$cms$client$ejb$WfActivity;
  private static Class class$javax$ejb$Handle;
  private static Class class$java$lang$Object;
  private static Class class$javax$ejb$EJBMetaData;
  private static Class class$javax$ejb$EJBObject;
  private static Class class$weblogic$ejb$PreparedQuery;
  private static Class class$com$vignette$cms$client$common$WfId;
  private static Class class$weblogic$ejb$WLQueryProperties;
  private static Class class$javax$ejb$HomeHandle;
  private static Class class$java$lang$String;
  private static Class class$java$util$Map;
  /**
   * Returns the same response object it was given. Exceptions thrown by the target method are
   * outside every try block, so they propagate unchanged rather than being wrapped as marshalling
   * errors.
   */
  public weblogic.rmi.spi.OutboundResponse invoke(int methodIndex, weblogic.rmi.spi.InboundRequest request, weblogic.rmi.spi.OutboundResponse response, Object target) throws Exception {
    switch(methodIndex) {
      case 0:
        // Index 0 takes no arguments, so nothing is read from the request before the call.
        javax.ejb.EJBObject ret100 = ((weblogic.ejb20.interfaces.RemoteHome) target).allocateEJBObject();
        // This runs only after the target call returns normally and before the return value is
        // written. If the target throws, neither step happens.
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(ret100, (class$javax$ejb$EJBObject == null) ? class$javax$ejb$EJBObject = classForName("javax.ejb.EJBObject") : class$javax$ejb$EJBObject);
        }
        catch (IOException e100) {
          // Write failures become MarshalException and read failures become UnmarshalException, so
          // a caller can tell whether the request or the reply failed.
          throw new MarshalException("error marshalling return",e100);
        }
      break;
      case 1:
        Object arg101 = null;
        try {
          // The argument is read with Object as its declared class, so any serialized value is
          // accepted and passed to allocateEJBObject as is.
          arg101 = (Object)request.getMsgInput().readObject((class$java$lang$Object == null) ? class$java$lang$Object = classForName("java.lang.Object") : class$java$lang$Object);
        }
        catch (java.io.IOException e101) {
          throw new UnmarshalException("error unmarshalling arguments",e101);
        }
        catch (java.lang.ClassNotFoundException e101) {
          // A ClassNotFoundException means the class of an incoming object could not be loaded
          // here. It is reported the same way as a stream error.
          throw new UnmarshalException("error unmarshalling arguments",e101);
        }
        javax.ejb.EJBObject ret101 = ((weblogic.ejb20.interfaces.RemoteHome) target).allocateEJBObject(arg101);
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(ret101, (class$javax$ejb$EJBObject == null) ? class$javax$ejb$EJBObject = classForName("javax.ejb.EJBObject") : class$javax$ejb$EJBObject);
        }
        catch (IOException e101) {
          throw new MarshalException("error marshalling return",e101);
        }
      break;
      case 2:
        String arg102 = null;
        weblogic.ejb.PreparedQuery arg103 = null;
        Map arg104 = null;
        Map arg105 = null;
        boolean arg106 = false;
        try {
          // The five arguments are read in strict sequence: String, PreparedQuery, Map, Map,
          // boolean. The two Map reads are interchangeable by type, so a sender that swapped them
          // would pass them in the wrong positions without any error.
          weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
          arg102 = (String)msgInput.readObject((class$java$lang$String == null) ? class$java$lang$String = classForName("java.lang.String") : class$java$lang$String);
          arg103 = (weblogic.ejb.PreparedQuery)msgInput.readObject((class$weblogic$ejb$PreparedQuery == null) ? class$weblogic$ejb$PreparedQuery = classForName("weblogic.ejb.PreparedQuery") : class$weblogic$ejb$PreparedQuery);
          arg104 = (Map)msgInput.readObject((class$java$util$Map == null) ? class$java$util$Map = classForName("java.util.Map") : class$java$util$Map);
          arg105 = (Map)msgInput.readObject((class$java$util$Map == null) ? class$java$util$Map = classForName("java.util.Map") : class$java$util$Map);
          // The boolean is read as a primitive through DataInput, not as an object. This needs the
          // MsgInput to also implement DataInput; otherwise a ClassCastException escapes, because
          // only IOException and ClassNotFoundException are caught.
          arg106 = ((java.io.DataInput)msgInput).readBoolean();
        }
        catch (java.io.IOException e102) {
          throw new UnmarshalException("error unmarshalling arguments",e102);
        }
        catch (java.lang.ClassNotFoundException e102) {
          throw new UnmarshalException("error unmarshalling arguments",e102);
        }
        // If the target does not implement QueryHandler, the cast throws ClassCastException after
        // the arguments have already been consumed.
        Object ret102 = ((weblogic.ejb20.interfaces.QueryHandler) target).executePreparedQuery(arg102,arg103,arg104,arg105,arg106);
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(ret102, (class$java$lang$Object == null) ? class$java$lang$Object = classForName("java.lang.Object") : class$java$lang$Object);
        }
        catch (IOException e102) {
          throw new MarshalException("error marshalling return",e102);
        }
      break;
      case 3:
        String arg107 = null;
        weblogic.ejb.WLQueryProperties arg108 = null;
        boolean arg109 = false;
        try {
          weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
          // Index 3 reads three values, and the three-argument executeQuery overload is called
          // below.
          arg107 = (String)msgInput.readObject((class$java$lang$String == null) ? class$java$lang$String = classForName("java.lang.String") : class$java$lang$String);
          arg108 = (weblogic.ejb.WLQueryProperties)msgInput.readObject((class$weblogic$ejb$WLQueryProperties == null) ? class$weblogic$ejb$WLQueryProperties = classForName("weblogic.ejb.WLQueryProperties") : class$weblogic$ejb$WLQueryProperties);
          arg109 = ((java.io.DataInput)msgInput).readBoolean();
        }
        catch (java.io.IOException e103) {
          throw new UnmarshalException("error unmarshalling arguments",e103);
        }
        catch (java.lang.ClassNotFoundException e103) {
          throw new UnmarshalException("error unmarshalling arguments",e103);
        }
        // Index 3 and index 4 call different executeQuery overloads. They differ only in the
        // trailing boolean that index 4 reads in addition.
        Object ret103 = ((weblogic.ejb20.interfaces.QueryHandler) target).executeQuery(arg107,arg108,arg109);
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(ret103, (class$java$lang$Object == null) ? class$java$lang$Object = classForName("java.lang.Object") : class$java$lang$Object);
        }
        catch (IOException e103) {
          throw new MarshalException("error marshalling return",e103);
        }
      break;
      case 4:
        String arg110 = null;
        weblogic.ejb.WLQueryProperties arg111 = null;
        boolean arg112 = false;
        boolean arg113 = false;
        try {
          weblogic.rmi.spi.MsgInput msgInput = request.getMsgInput();
          arg110 = (String)msgInput.readObject((class$java$lang$String == null) ? class$java$lang$String = classForName("java.lang.String") : class$java$lang$String);
          arg111 = (weblogic.ejb.WLQueryProperties)msgInput.readObject((class$weblogic$ejb$WLQueryProperties == null) ? class$weblogic$ejb$WLQueryProperties = classForName("weblogic.ejb.WLQueryProperties") : class$weblogic$ejb$WLQueryProperties);
          // The first boolean becomes the third executeQuery argument and the second boolean
          // becomes the fourth, matching their read order.
          arg112 = ((java.io.DataInput)msgInput).readBoolean();
          arg113 = ((java.io.DataInput)msgInput).readBoolean();
        }
        catch (java.io.IOException e104) {
          throw new UnmarshalException("error unmarshalling arguments",e104);
        }
        catch (java.lang.ClassNotFoundException e104) {
          throw new UnmarshalException("error unmarshalling arguments",e104);
        }
        Object ret104 = ((weblogic.ejb20.interfaces.QueryHandler) target).executeQuery(arg110,arg111,arg112,arg113);
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(ret104, (class$java$lang$Object == null) ? class$java$lang$Object = classForName("java.lang.Object") : class$java$lang$Object);
        }
        catch (IOException e104) {
          throw new MarshalException("error marshalling return",e104);
        }
      break;
      case 5:
        com.garderen.cms.client.common.WfId arg114 = null;
        try {
          // The primary key is read as a WfId. A value of another class fails the cast with
          // ClassCastException, which is not caught here.
          arg114 = (com.garderen.cms.client.common.WfId)request.getMsgInput().readObject((class$com$vignette$cms$client$common$WfId == null) ? class$com$vignette$cms$client$common$WfId = classForName("com.garderen.cms.client.common.WfId") : class$com$vignette$cms$client$common$WfId);
        }
        catch (java.io.IOException e105) {
          throw new UnmarshalException("error unmarshalling arguments",e105);
        }
        catch (java.lang.ClassNotFoundException e105) {
          throw new UnmarshalException("error unmarshalling arguments",e105);
        }
        // This call goes through the WfActivityHome interface rather than a container interface,
        // and its result is marshalled with WfActivity as the declared class.
        com.garderen.cms.client.ejb.WfActivity ret105 = ((com.garderen.cms.client.ejb.WfActivityHome) target).findByPrimaryKey(arg114);
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(ret105, (class$com$vignette$cms$client$ejb$WfActivity == null) ? class$com$vignette$cms$client$ejb$WfActivity = classForName("com.garderen.cms.client.ejb.WfActivity") : class$com$vignette$cms$client$ejb$WfActivity);
        }
        catch (IOException e105) {
          throw new MarshalException("error marshalling return",e105);
        }
      break;
      case 6:
        javax.ejb.EJBMetaData ret106 = ((javax.ejb.EJBHome) target).getEJBMetaData();
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(ret106, (class$javax$ejb$EJBMetaData == null) ? class$javax$ejb$EJBMetaData = classForName("javax.ejb.EJBMetaData") : class$javax$ejb$EJBMetaData);
        }
        catch (IOException e106) {
          throw new MarshalException("error marshalling return",e106);
        }
      break;
      case 7:
        javax.ejb.HomeHandle ret107 = ((javax.ejb.EJBHome) target).getHomeHandle();
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(ret107, (class$javax$ejb$HomeHandle == null) ? class$javax$ejb$HomeHandle = classForName("javax.ejb.HomeHandle") : class$javax$ejb$HomeHandle);
        }
        catch (IOException e107) {
          throw new MarshalException("error marshalling return",e107);
        }
      break;
      case 8:
        // The key comes back as a String and is written like any other object.
        String ret108 = ((weblogic.ejb20.interfaces.RemoteHome) target).getIsIdenticalKey();
        associateResponseData(request, response);
        try {
          response.getMsgOutput().writeObject(ret108, (class$java$lang$String == null) ? class$java$lang$String = classForName("java.lang.String") : class$java$lang$String);
        }
        catch (IOException e108) {
          throw new MarshalException("error marshalling return",e108);
        }
      break;
      case 9:
        Object arg115 = null;
        try {
          arg115 = (Object)request.getMsgInput().readObject((class$java$lang$Object == null) ? class$java$lang$Object = classForName("java.lang.Object") : class$java$lang$Object);
        }
        catch (java.io.IOException e109) {
          throw new UnmarshalException("error unmarshalling arguments",e109);
        }
        catch (java.lang.ClassNotFoundException e109) {
          throw new UnmarshalException("error unmarshalling arguments",e109);
        }
        ((javax.ejb.EJBHome) target).remove(arg115);
        // remove returns nothing, so only response data is attached and the output stream is left
        // untouched for this index.
        associateResponseData(request, response);
      break;
      case 10:
        javax.ejb.Handle arg116 = null;
        try {
          // arg116 is declared as Handle, so the remove(Handle) overload is chosen; index 9
          // declares its argument as Object and so reaches remove(Object).
          arg116 = (javax.ejb.Handle)request.getMsgInput().readObject((class$javax$ejb$Handle == null) ? class$javax$ejb$Handle = classForName("javax.ejb.Handle") : class$javax$ejb$Handle);
        }
        catch (java.io.IOException e110) {
          throw new UnmarshalException("error unmarshalling arguments",e110);
        }
        catch (java.lang.ClassNotFoundException e110) {
          throw new UnmarshalException("error unmarshalling arguments",e110);
        }
        ((javax.ejb.EJBHome) target).remove(arg116);
        associateResponseData(request, response);
      break;
      case 11:
        ((weblogic.ejb20.interfaces.RemoteHome) target).undeploy();
        // Like the remove cases, undeploy returns nothing and no return value is written.
        associateResponseData(request, response);
      break;
      case 12:
        boolean ret111 = ((weblogic.ejb20.interfaces.RemoteHome) target).usesBeanManagedTx();
        associateResponseData(request, response);
        try {
          // This is the only case whose result is written as a primitive boolean instead of
          // through writeObject.
          response.getMsgOutput().writeBoolean(ret111);
        }
        catch (IOException e111) {
          throw new MarshalException("error marshalling return",e111);
        }
      break;
      default:
        // An index outside 0 to 12 is rejected before anything is read. For example, 13 gives the
        // message "Method identifier [13] out of range".
        throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
    }
    return response;
  }
  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError so that the inline cache
   * expressions need no try block. That Error is not caught by the handlers in invoke and
   * propagates to the caller.
   */
  static Class classForName(String cname) {
    try {
      return Class.forName(cname);
    }
    catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
  /**
   * Array positions follow the same order as the unmarshalled arguments. Boolean parameters must
   * arrive boxed and non-null, or booleanValue throws NullPointerException. Methods that return
   * nothing yield null.
   */
  public Object invoke(int methodIndex, Object[] args, Object target) throws Exception {
    switch(methodIndex) {
      case 0:
        return ((weblogic.ejb20.interfaces.RemoteHome) target).allocateEJBObject();
      case 1:
        // args[0] is passed through unchanged, so the array must hold at least one element or
        // ArrayIndexOutOfBoundsException is thrown.
        return ((weblogic.ejb20.interfaces.RemoteHome) target).allocateEJBObject((Object)args[0]);
      case 2:
        return ((weblogic.ejb20.interfaces.QueryHandler) target).executePreparedQuery((String)args[0],(weblogic.ejb.PreparedQuery)args[1],(java.util.Map)args[2],(java.util.Map)args[3],((Boolean)args[4]).booleanValue());
      case 3:
        return ((weblogic.ejb20.interfaces.QueryHandler) target).executeQuery((String)args[0],(weblogic.ejb.WLQueryProperties)args[1],((Boolean)args[2]).booleanValue());
      case 4:
        return ((weblogic.ejb20.interfaces.QueryHandler) target).executeQuery((String)args[0],(weblogic.ejb.WLQueryProperties)args[1],((Boolean)args[2]).booleanValue(),((Boolean)args[3]).booleanValue());
      case 5:
        return ((com.garderen.cms.client.ejb.WfActivityHome) target).findByPrimaryKey((com.garderen.cms.client.common.WfId)args[0]);
      case 6:
        return ((javax.ejb.EJBHome) target).getEJBMetaData();
      case 7:
        return ((javax.ejb.EJBHome) target).getHomeHandle();
      case 8:
        return ((weblogic.ejb20.interfaces.RemoteHome) target).getIsIdenticalKey();
      case 9:
        ((javax.ejb.EJBHome) target).remove((Object)args[0]);
        // A null return stands for the void remove, since this overload must return an Object.
        return null;
      case 10:
        ((javax.ejb.EJBHome) target).remove((javax.ejb.Handle)args[0]);
        return null;
      case 11:
        ((weblogic.ejb20.interfaces.RemoteHome) target).undeploy();
        return null;
      case 12:
        // The primitive result is boxed here so it can be returned as an Object; new Boolean
        // creates a fresh instance on every call.
        return new Boolean(((weblogic.ejb20.interfaces.RemoteHome) target).usesBeanManagedTx());
      default:
        // Uses the same out-of-range error as the marshalling overload, so both paths reject
        // unknown indexes identically.
        throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
    }
  }
}
