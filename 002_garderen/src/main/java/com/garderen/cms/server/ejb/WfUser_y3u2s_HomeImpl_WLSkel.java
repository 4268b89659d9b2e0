/*
 * Serves remote calls on the user home object by sending an integer method identifier from 0 to 12
 * to one method of the target. The first invoke works from a wire request. It reads each argument
 * from the request's message input, calls the target, attaches response data with
 * associateResponseData, and writes any return value to the response's message output. The second
 * invoke takes arguments already unpacked into an array and returns the result directly, using the
 * same identifier numbering. Class objects used for typed reads and writes are resolved on first
 * use through classForName and kept in static fields.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.client.ejb.WfUserHome;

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
 * The target passed to each invoke must implement the interface a given identifier casts it to
 * (RemoteHome, QueryHandler, WfUserHome or EJBHome); otherwise the cast fails with
 * ClassCastException.
 */
public final class WfUser_y3u2s_HomeImpl_WLSkel extends Skeleton
{

    // Lazily resolved classes used for (un)marshalling
    private static Class objectClass;
    private static Class handleClass;
    private static Class preparedQueryClass;
    private static Class wfIdClass;
    private static Class queryPropertiesClass;
    private static Class ejbObjectClass;
    private static Class wfUserClass;
    /**
     * Both Map arguments of identifier 2 use this field, so the second read finds it already set
     * by the first.
     */
    private static Class mapClass;
    private static Class homeHandleClass;
    private static Class ejbMetaDataClass;
    private static Class stringClass;

    /**
     * Every case follows the same order: unmarshal the arguments, call the target, associate
     * response data, then marshal the result. Read failures (IOException or
     * ClassNotFoundException) become UnmarshalException, and write failures become
     * MarshalException. Exceptions thrown by the target method itself sit outside those try blocks
     * and propagate unchanged.
     */
    public OutboundResponse invoke(int i, InboundRequest request, OutboundResponse response, Object target)
        throws Exception
    {
        switch(i)
        {
        case 0:
            {
                // Identifier 0 reads no arguments, and the newly allocated object is written typed
                // as javax.ejb.EJBObject.
                EJBObject ejbObject = ((RemoteHome) (target)).allocateEJBObject();
                associateResponseData(request, response);
                try
                {
                    // The ternary uses the cached class if it is set; otherwise it resolves the
                    // class and stores it in the field in the same expression, so later calls skip
                    // the lookup.
                    response.getMsgOutput().writeObject(ejbObject, ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

        case 1:
            {
                Object argument;
                try
                {
                    // The single argument is read typed as plain Object and passed unchanged to
                    // the one-argument allocateEJBObject.
                    argument = request.getMsgInput().readObject(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                }
                catch(IOException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch(ClassNotFoundException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                EJBObject ejbObject = ((RemoteHome) (target)).allocateEJBObject(argument);
                associateResponseData(request, response);
                try
                {
                    response.getMsgOutput().writeObject(ejbObject, ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

        case 2:
            {
                String queryName;
                PreparedQuery query;
                Map firstMap;
                Map secondMap;
                boolean flag;
                try
                {
                    // Arguments are read in a fixed order: query name, prepared query, two maps,
                    // then a boolean. This order must match the order in which the caller wrote
                    // them, because reading out of order would misread the stream.
                    MsgInput msgInput = request.getMsgInput();
                    queryName = (String)msgInput.readObject(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                    query = (PreparedQuery)msgInput.readObject(preparedQueryClass != null ? preparedQueryClass : (preparedQueryClass = classForName("weblogic.ejb.PreparedQuery")));
                    firstMap = (Map)msgInput.readObject(mapClass != null ? mapClass : (mapClass = classForName("java.util.Map")));
                    secondMap = (Map)msgInput.readObject(mapClass != null ? mapClass : (mapClass = classForName("java.util.Map")));
                    // The boolean is read as a primitive through DataInput rather than as an
                    // object, so the message input must also implement DataInput.
                    flag = ((DataInput) (msgInput)).readBoolean();
                }
                catch(IOException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch(ClassNotFoundException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The target is called only after all five arguments were read; a failed read
                // throws before reaching this line.
                Object result = ((QueryHandler) (target)).executePreparedQuery(queryName, query, firstMap, secondMap, flag);
                // Response data is associated after the target returns and before the result is
                // written, so an exception from the target skips both steps.
                associateResponseData(request, response);
                try
                {
                    response.getMsgOutput().writeObject(result, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

        case 3:
            {
                String queryName;
                WLQueryProperties properties;
                boolean flag;
                try
                {
                    MsgInput msgInput = request.getMsgInput();
                    queryName = (String)msgInput.readObject(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                    properties = (WLQueryProperties)msgInput.readObject(queryPropertiesClass != null ? queryPropertiesClass : (queryPropertiesClass = classForName("weblogic.ejb.WLQueryProperties")));
                    // Identifier 3 reads one trailing boolean and identifier 4 reads two; that
                    // count selects which executeQuery overload is called.
                    flag = ((DataInput) (msgInput)).readBoolean();
                }
                catch(IOException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch(ClassNotFoundException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                Object result = ((QueryHandler) (target)).executeQuery(queryName, properties, flag);
                associateResponseData(request, response);
                try
                {
                    response.getMsgOutput().writeObject(result, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

        case 4:
            {
                String queryName;
                WLQueryProperties properties;
                boolean firstFlag;
                boolean secondFlag;
                try
                {
                    MsgInput msgInput = request.getMsgInput();
                    queryName = (String)msgInput.readObject(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                    properties = (WLQueryProperties)msgInput.readObject(queryPropertiesClass != null ? queryPropertiesClass : (queryPropertiesClass = classForName("weblogic.ejb.WLQueryProperties")));
                    firstFlag = ((DataInput) (msgInput)).readBoolean();
                    secondFlag = ((DataInput) (msgInput)).readBoolean();
                }
                catch(IOException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch(ClassNotFoundException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                Object result = ((QueryHandler) (target)).executeQuery(queryName, properties, firstFlag, secondFlag);
                associateResponseData(request, response);
                try
                {
                    response.getMsgOutput().writeObject(result, objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

        case 5:
            {
                WfId id;
                try
                {
                    // The key is read typed as WfId, the parameter type of this home's
                    // findByPrimaryKey.
                    id = (WfId)request.getMsgInput().readObject(wfIdClass != null ? wfIdClass : (wfIdClass = classForName("com.garderen.cms.client.common.WfId")));
                }
                catch(IOException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch(ClassNotFoundException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                WfUser user = ((WfUserHome) (target)).findByPrimaryKey(id);
                associateResponseData(request, response);
                try
                {
                    // The found user is written typed as the WfUser interface rather than as a
                    // generic EJBObject.
                    response.getMsgOutput().writeObject(user, wfUserClass != null ? wfUserClass : (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")));
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

        case 6:
            {
                EJBMetaData ejbMetaData = ((EJBHome) (target)).getEJBMetaData();
                associateResponseData(request, response);
                try
                {
                    response.getMsgOutput().writeObject(ejbMetaData, ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

        case 7:
            {
                HomeHandle homeHandle = ((EJBHome) (target)).getHomeHandle();
                associateResponseData(request, response);
                try
                {
                    response.getMsgOutput().writeObject(homeHandle, homeHandleClass != null ? homeHandleClass : (homeHandleClass = classForName("javax.ejb.HomeHandle")));
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

        case 8:
            {
                String isIdenticalKey = ((RemoteHome) (target)).getIsIdenticalKey();
                associateResponseData(request, response);
                try
                {
                    response.getMsgOutput().writeObject(isIdenticalKey, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

        case 9:
            {
                Object primaryKey;
                try
                {
                    primaryKey = request.getMsgInput().readObject(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")));
                }
                catch(IOException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch(ClassNotFoundException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((EJBHome) (target)).remove(primaryKey);
                // Removal by primary key returns nothing, so only response data is associated and
                // no return value is written.
                associateResponseData(request, response);
                break;
            }

        case 10:
            {
                Handle handle;
                try
                {
                    // Identifiers 9 and 10 both call remove but read different argument types,
                    // which selects the Object or the Handle overload.
                    handle = (Handle)request.getMsgInput().readObject(handleClass != null ? handleClass : (handleClass = classForName("javax.ejb.Handle")));
                }
                catch(IOException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch(ClassNotFoundException e)
                {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((EJBHome) (target)).remove(handle);
                associateResponseData(request, response);
                break;
            }

        // Undeploy takes no arguments and returns nothing, so neither the input stream nor the
        // output stream is touched.
        case 11:
            ((RemoteHome) (target)).undeploy();
            associateResponseData(request, response);
            break;

        case 12:
            {
                // The boolean result is written as a primitive through DataOutput, matching the
                // primitive reads used for boolean arguments.
                boolean usesBeanManagedTx = ((RemoteHome) (target)).usesBeanManagedTx();
                associateResponseData(request, response);
                try
                {
                    ((DataOutput) (response.getMsgOutput())).writeBoolean(usesBeanManagedTx);
                }
                catch(IOException e)
                {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

        default:
            // Any identifier outside 0 to 12 fails here. For example, 13 yields an
            // UnmarshalException with the message "Method identifier [13] out of range".
            throw new UnmarshalException((new StringBuffer(80)).append("Method identifier [").append(i).append("] out of range").toString());
        }
        // Returns the same response object that was passed in, now carrying the written result.
        return response;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
     * the method can be called inside the ternary expressions without a catch. Only the message is
     * carried over; the original exception is not attached as the cause.
     */
    static Class classForName(String name)
    {
        Class result;
        try
        {
            result = Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return result;
    }

    /**
     * Arguments arrive already as objects, in the same positions the first invoke reads them, and
     * no marshalling happens. Boolean parameters arrive boxed and are unboxed with booleanValue,
     * so a null there throws NullPointerException. An argument of the wrong type throws
     * ClassCastException at its cast.
     */
    public Object invoke(int i, Object args[], Object target)
        throws Exception
    {
        // Stays null for identifiers 9, 10 and 11, whose target methods return nothing.
        Object result = null;
        switch(i)
        {
        case 0:
            result = ((RemoteHome) (target)).allocateEJBObject();
            break;

        case 1:
            result = ((RemoteHome) (target)).allocateEJBObject(args[0]);
            break;

        case 2:
            result = ((QueryHandler) (target)).executePreparedQuery((String)args[0], (PreparedQuery)args[1], (Map)args[2], (Map)args[3], ((Boolean)args[4]).booleanValue());
            break;

        case 3:
            result = ((QueryHandler) (target)).executeQuery((String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue());
            break;

        case 4:
            result = ((QueryHandler) (target)).executeQuery((String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue(), ((Boolean)args[3]).booleanValue());
            break;

        case 5:
            result = ((WfUserHome) (target)).findByPrimaryKey((WfId)args[0]);
            break;

        case 6:
            result = ((EJBHome) (target)).getEJBMetaData();
            break;

        case 7:
            result = ((EJBHome) (target)).getHomeHandle();
            break;

        case 8:
            result = ((RemoteHome) (target)).getIsIdenticalKey();
            break;

        case 9:
            ((EJBHome) (target)).remove(args[0]);
            break;

        case 10:
            ((EJBHome) (target)).remove((Handle)args[0]);
            break;

        case 11:
            ((RemoteHome) (target)).undeploy();
            break;

        case 12:
            // The primitive boolean is boxed so it fits the Object return type.
            result = new Boolean(((RemoteHome) (target)).usesBeanManagedTx());
            break;

        default:
            // Uses the same out-of-range message as the wire path, so both paths reject an unknown
            // identifier the same way.
            throw new UnmarshalException((new StringBuffer(80)).append("Method identifier [").append(i).append("] out of range").toString());
        }
        return result;
    }

}
