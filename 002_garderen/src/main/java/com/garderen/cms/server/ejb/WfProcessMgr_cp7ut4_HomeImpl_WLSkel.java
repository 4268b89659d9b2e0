/*
 * Dispatches remote calls on the WfProcessMgr home to the server-side home object by a method
 * index from 0 to 12. Two entry points share one numbering. The first takes arguments already
 * unpacked into an Object array and returns the result, boxing the boolean and returning null for
 * void methods. The second reads the arguments from the request stream, calls the same home
 * method, then writes any result to the response. The static Class fields are filled lazily
 * through classForName on first use and then reused by both reads and writes.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfProcessMgrHome;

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
 * Skeleton for interface com.garderen.cms.client.ejb.WfProcessMgrHome
 */
 
public final class WfProcessMgr_cp7ut4_HomeImpl_WLSkel
extends Skeleton
{
/**
 * Cached Class objects used as declared types when marshalling. Each starts null and is set by the
 * first case that needs it; for example, case 2 sets mapClass and uses it for both of its Map
 * arguments.
 */
private static Class objectClass;
private static Class handleClass;
private static Class preparedQueryClass;
private static Class wfIdClass;
private static Class queryPropertiesClass;
private static Class ejbObjectClass;
private static Class wfProcessMgrClass;
private static Class mapClass;
private static Class homeHandleClass;
private static Class ejbMetaDataClass;
private static Class stringClass;

    /**
     * Resolves a class by name for the marshalling caches. A missing class becomes
     * NoClassDefFoundError, which is an Error rather than an Exception, so catch blocks for
     * Exception in either invoke method's callers will not catch it.
     */
    static Class classForName(String n) {
        try {
            return Class.forName(n);
        }
        catch(ClassNotFoundException x) {
            // throw a fatal error here!
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
    

/**
 * Array form of dispatch. The args array must hold the arguments in parameter order with the right
 * runtime types, or the casts throw ClassCastException. Index 12 boxes its boolean into a new
 * Boolean, and indexes 9, 10 and 11 return null because those home methods are void.
 */
public Object invoke(int methodIndex, Object[] args, Object classObject)
    throws Exception
{
    // These index meanings must stay identical to the stream form below: 0 and 1 allocate an EJB
    // object, 2 to 4 run queries, 5 finds by WfId, 6 and 7 fetch metadata and the home handle, 8
    // the identity key, 9 and 10 remove, 11 undeploys, 12 reports bean-managed transactions.
    switch(methodIndex) {
    case 0:
        return ((RemoteHome)classObject).allocateEJBObject();
    case 1:
        return ((RemoteHome)classObject).allocateEJBObject((Object)args[0]);
    case 2:
        // Primitive boolean parameters arrive boxed, so args[4] must be a non-null Boolean or
        // unboxing throws NullPointerException; indexes 3 and 4 have the same requirement for
        // their flags.
        return ((QueryHandler)classObject).executePreparedQuery((String)args[0],(PreparedQuery)args[1],(Map)args[2],(Map)args[3],((Boolean)args[4]).booleanValue());
    case 3:
        return ((QueryHandler)classObject).executeQuery((String)args[0],(WLQueryProperties)args[1],((Boolean)args[2]).booleanValue());
    case 4:
        return ((QueryHandler)classObject).executeQuery((String)args[0],(WLQueryProperties)args[1],((Boolean)args[2]).booleanValue(),((Boolean)args[3]).booleanValue());
    case 5:
        return ((WfProcessMgrHome)classObject).findByPrimaryKey((WfId)args[0]);
    case 6:
        return ((EJBHome)classObject).getEJBMetaData();
    case 7:
        return ((EJBHome)classObject).getHomeHandle();
    case 8:
        return ((RemoteHome)classObject).getIsIdenticalKey();
    case 9:
        ((EJBHome)classObject).remove((Object)args[0]);
        return null;
    case 10:
        ((EJBHome)classObject).remove((Handle)args[0]);
        return null;
    case 11:
        ((RemoteHome)classObject).undeploy();
        return null;
    case 12:
        return new Boolean(((RemoteHome)classObject).usesBeanManagedTx());
    default:
        // Any index outside 0 to 12, such as 13, is reported as an unmarshalling problem and never
        // reaches a home method.
        throw new UnmarshalException("Method identifier ["
            + methodIndex
            + "] out of range");
    }
}

/**
 * Stream form of dispatch. Each case reads arguments from the request in parameter order, calls
 * the home method, calls associateResponseData, writes any return value and returns the same
 * response. Exceptions thrown by the home method itself pass through unwrapped. Only stream
 * failures are converted: UnmarshalException while reading, MarshalException while writing.
 */
public OutboundResponse invoke(int methodIndex, InboundRequest request, 
    OutboundResponse response, Object classObject)
    throws Exception
{
    switch(methodIndex) {
    case 0:
        EJBObject ret0 = (EJBObject) 
        ((RemoteHome)classObject).allocateEJBObject();
        // This step runs only after the home call has returned normally, so a home call that
        // throws skips both this step and the write below.
        associateResponseData(request, response);
        try {
            response.getMsgOutput().writeObject(ret0, ejbObjectClass == null ? (ejbObjectClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("javax.ejb.EJBObject")) : ejbObjectClass);
        } 
        catch (IOException e) 
        {
            throw new MarshalException("error marshalling return", e);
        }
        // all done
        break;
    case 1:
        Object arg1_0 = null;
        try {
            MsgInput in = request.getMsgInput();
            // The key is read with Object as its declared type, so this skeleton places no type
            // restriction on it.
            arg1_0 = (Object)in.readObject(objectClass == null ? (objectClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("java.lang.Object")) : objectClass);
        }
        catch (IOException e) {
            // IOException and ClassNotFoundException are wrapped the same way with the cause kept,
            // so a bad argument stream always surfaces as one UnmarshalException type.
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        EJBObject ret1 = (EJBObject) 
        ((RemoteHome)classObject).allocateEJBObject(arg1_0);
        associateResponseData(request, response);
        try {
            response.getMsgOutput().writeObject(ret1, ejbObjectClass == null ? (ejbObjectClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("javax.ejb.EJBObject")) : ejbObjectClass);
        } 
        catch (IOException e) 
        {
            throw new MarshalException("error marshalling return", e);
        }
        // all done
        break;
    case 2:
        String arg2_0 = null;
        PreparedQuery arg2_1 = null;
        Map arg2_2 = null;
        Map arg2_3 = null;
        boolean arg2_4 = false;
        try {
            MsgInput in = request.getMsgInput();
            // Five values are read in this fixed order: the query name string, the PreparedQuery,
            // two Maps, then a primitive boolean read with readBoolean rather than as an object. A
            // sender that writes them in another order would throw the stream out of step.
            arg2_0 = (String)in.readObject(stringClass == null ? (stringClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("java.lang.String")) : stringClass);
            arg2_1 = (PreparedQuery)in.readObject(preparedQueryClass == null ? (preparedQueryClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("weblogic.ejb.PreparedQuery")) : preparedQueryClass);
            arg2_2 = (Map)in.readObject(mapClass == null ? (mapClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("java.util.Map")) : mapClass);
            arg2_3 = (Map)in.readObject(mapClass == null ? (mapClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("java.util.Map")) : mapClass);
            arg2_4 = in.readBoolean();
        }
        catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        Object ret2 = (Object)
        ((QueryHandler)classObject).executePreparedQuery(arg2_0,arg2_1,arg2_2,arg2_3,arg2_4);
        associateResponseData(request, response);
        try {
            response.getMsgOutput().writeObject(ret2, objectClass == null ? (objectClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("java.lang.Object")) : objectClass);
        } 
        catch (IOException e) 
        {
            throw new MarshalException("error marshalling return", e);
        }
        // all done
        break;
    case 3:
        String arg3_0 = null;
        WLQueryProperties arg3_1 = null;
        boolean arg3_2 = false;
        try {
            MsgInput in = request.getMsgInput();
            arg3_0 = (String)in.readObject(stringClass == null ? (stringClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("java.lang.String")) : stringClass);
            arg3_1 = (WLQueryProperties)in.readObject(queryPropertiesClass == null ? (queryPropertiesClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("weblogic.ejb.WLQueryProperties")) : queryPropertiesClass);
            // The trailing flag is a raw boolean. Case 4 reads a second flag right after it, and
            // that extra boolean is the only wire difference between the two executeQuery
            // overloads.
            arg3_2 = in.readBoolean();
        }
        catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        Object ret3 = (Object)
        ((QueryHandler)classObject).executeQuery(arg3_0,arg3_1,arg3_2);
        associateResponseData(request, response);
        try {
            response.getMsgOutput().writeObject(ret3, objectClass == null ? (objectClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("java.lang.Object")) : objectClass);
        } 
        catch (IOException e) 
        {
            throw new MarshalException("error marshalling return", e);
        }
        // all done
        break;
    case 4:
        String arg4_0 = null;
        WLQueryProperties arg4_1 = null;
        boolean arg4_2 = false;
        boolean arg4_3 = false;
        try {
            MsgInput in = request.getMsgInput();
            arg4_0 = (String)in.readObject(stringClass == null ? (stringClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("java.lang.String")) : stringClass);
            arg4_1 = (WLQueryProperties)in.readObject(queryPropertiesClass == null ? (queryPropertiesClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("weblogic.ejb.WLQueryProperties")) : queryPropertiesClass);
            arg4_2 = in.readBoolean();
            arg4_3 = in.readBoolean();
        }
        catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        Object ret4 = (Object)
        ((QueryHandler)classObject).executeQuery(arg4_0,arg4_1,arg4_2,arg4_3);
        associateResponseData(request, response);
        try {
            response.getMsgOutput().writeObject(ret4, objectClass == null ? (objectClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("java.lang.Object")) : objectClass);
        } 
        catch (IOException e) 
        {
            throw new MarshalException("error marshalling return", e);
        }
        // all done
        break;
    case 5:
        WfId arg5_0 = null;
        try {
            MsgInput in = request.getMsgInput();
            // If the stream yields an object of another class, the WfId cast throws
            // ClassCastException. Neither catch clause converts that exception, so it propagates
            // as is.
            arg5_0 = (WfId)in.readObject(wfIdClass == null ? (wfIdClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("com.garderen.cms.client.common.WfId")) : wfIdClass);
        }
        catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        WfProcessMgr ret5 = (WfProcessMgr) 
        ((WfProcessMgrHome)classObject).findByPrimaryKey(arg5_0);
        associateResponseData(request, response);
        try {
            // The found bean is written with the WfProcessMgr interface as its declared type, not
            // EJBObject as in cases 0 and 1.
            response.getMsgOutput().writeObject(ret5, wfProcessMgrClass == null ? (wfProcessMgrClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("com.garderen.cms.client.ejb.WfProcessMgr")) : wfProcessMgrClass);
        } 
        catch (IOException e) 
        {
            throw new MarshalException("error marshalling return", e);
        }
        // all done
        break;
    case 6:
        EJBMetaData ret6 = (EJBMetaData) 
        ((EJBHome)classObject).getEJBMetaData();
        associateResponseData(request, response);
        try {
            response.getMsgOutput().writeObject(ret6, ejbMetaDataClass == null ? (ejbMetaDataClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("javax.ejb.EJBMetaData")) : ejbMetaDataClass);
        } 
        catch (IOException e) 
        {
            throw new MarshalException("error marshalling return", e);
        }
        // all done
        break;
    case 7:
        HomeHandle ret7 = (HomeHandle) 
        ((EJBHome)classObject).getHomeHandle();
        associateResponseData(request, response);
        try {
            response.getMsgOutput().writeObject(ret7, homeHandleClass == null ? (homeHandleClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("javax.ejb.HomeHandle")) : homeHandleClass);
        } 
        catch (IOException e) 
        {
            throw new MarshalException("error marshalling return", e);
        }
        // all done
        break;
    case 8:
        String ret8 = (String)
        ((RemoteHome)classObject).getIsIdenticalKey();
        associateResponseData(request, response);
        try {
            response.getMsgOutput().writeObject(ret8, stringClass == null ? (stringClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("java.lang.String")) : stringClass);
        } 
        catch (IOException e) 
        {
            throw new MarshalException("error marshalling return", e);
        }
        // all done
        break;
    case 9:
        Object arg9_0 = null;
        try {
            MsgInput in = request.getMsgInput();
            arg9_0 = (Object)in.readObject(objectClass == null ? (objectClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("java.lang.Object")) : objectClass);
        }
        catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        ((EJBHome)classObject).remove(arg9_0);
        // Void removal: nothing is written after the call, and only associateResponseData runs
        // before the response is returned.
        associateResponseData(request, response);
        // all done
        break;
    case 10:
        Handle arg10_0 = null;
        try {
            MsgInput in = request.getMsgInput();
            arg10_0 = (Handle)in.readObject(handleClass == null ? (handleClass = WfProcessMgr_cp7ut4_HomeImpl_WLSkel.classForName("javax.ejb.Handle")) : handleClass);
        }
        catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
        }
        ((EJBHome)classObject).remove(arg10_0);
        associateResponseData(request, response);
        // all done
        break;
    case 11:
        ((RemoteHome)classObject).undeploy();
        // undeploy takes no arguments and returns nothing, so this case neither reads from the
        // request nor writes a value.
        associateResponseData(request, response);
        // all done
        break;
    case 12:
        boolean ret12 = 
        ((RemoteHome)classObject).usesBeanManagedTx();
        associateResponseData(request, response);
        try {
            // The array form boxes this result, but here the primitive is written with
            // writeBoolean, so the receiving side must read a raw boolean.
            response.getMsgOutput().writeBoolean(ret12);
        } 
        catch (IOException e) 
        {
            throw new MarshalException("error marshalling return", e);
        }
        // all done
        break;
    default:
        throw new UnmarshalException("Method identifier ["
            + methodIndex
            + "] out of range");
    }
    // Every case that does not throw breaks to this point, so the response object passed in is
    // returned, now holding any written result.
    return response;
}
}
