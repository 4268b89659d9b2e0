/*
 * Dispatches an incoming remote call on the requester home to a direct call on the home object. An
 * integer method identifier selects one of thirteen operations, numbered 0 to 12. The stream-based
 * invoke reads that operation's arguments from the request in declaration order, casts the target
 * to the interface that declares the operation, calls it, and writes any result to the response.
 * The array-based invoke uses the same numbering with arguments that are already decoded. Class
 * objects needed for marshalling are cached in static fields and filled on first use through
 * classForName.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.client.ejb.WfRequesterHome;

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

/** The skeleton for WfRequester_kq63bs_HomeImpl.
 */
public final class WfRequester_kq63bs_HomeImpl_WLSkel extends Skeleton
{

    /**
     *  Invoke a method on the remote implementation class.
     *  @param method_id An int identifying the remote method being invoked.
     *  @param request The request containing the arguments
     *  @param out The response receiving the return value
     *  @param obj A reference to the remote implementation class.
     *  @return the out parameter
     */
    public OutboundResponse invoke( int method_id,
                                    InboundRequest request,
                                    OutboundResponse out,
                                    Object obj )
        throws Exception
    {

        // The identifiers must mean the same operation here and in the array-based invoke below,
        // so reordering or renumbering a case changes which operation a given id runs.
        switch( method_id )
        {
            // Id 0 takes no arguments. It asks the RemoteHome for a new EJBObject and writes the
            // result with javax.ejb.EJBObject as its declared type.
            case 0:
            {
                EJBObject __WL_return_val =
                    ((RemoteHome)obj).allocateEJBObject();
                // This is called only after the home call has returned. If that call throws, no
                // response data is attached and the exception leaves invoke unchanged. The same
                // order holds in every case below.
                associateResponseData(request, out);
                try
                {
                    // The conditional fills the cache on first use: a null field triggers
                    // classForName and stores the result, and later calls reuse it. Two concurrent
                    // first calls only repeat the lookup.
                    out.getMsgOutput().writeObject(__WL_return_val,
                        (ejbObjectClass != null) ?
                            ejbObjectClass : (ejbObjectClass =
                                classForName( "javax.ejb.EJBObject")));
                }
                catch (IOException iex)
                {
                    // Failures while writing the result become MarshalException. Failures while
                    // reading arguments become UnmarshalException, so a caller can tell which
                    // direction failed.
                    throw new MarshalException(
                        "error marshalling return",iex);
                }
                break;
            }
            // Id 1 is the overload of allocateEJBObject that takes one argument of declared type
            // Object. The result is handled as for id 0.
            case 1:
            {
                Object __WL_arg_0;
                try
                {
                    // The expected type passed to readObject is Object, so any serialized value is
                    // accepted as the argument.
                    __WL_arg_0 = (Object)request.getMsgInput().readObject((objectClass != null) ?
                        objectClass : (objectClass = classForName(
                            "java.lang.Object")));
                }
                catch (IOException iex)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",iex);
                }
                catch (java.lang.ClassNotFoundException cnfe)
                {
                    // ClassNotFoundException here means the argument's class could not be resolved
                    // on this side. It is wrapped like an I/O failure, with the original exception
                    // kept as the cause.
                    throw new UnmarshalException(
                        "error unmarshalling arguments",cnfe);
                }
                EJBObject __WL_return_val =
                    ((RemoteHome)obj).allocateEJBObject( __WL_arg_0);
                associateResponseData(request, out);
                try
                {
                    out.getMsgOutput().writeObject(__WL_return_val,
                        (ejbObjectClass != null) ?
                            ejbObjectClass : (ejbObjectClass =
                                classForName( "javax.ejb.EJBObject")));
                }
                catch (IOException iex)
                {
                    throw new MarshalException(
                        "error marshalling return",iex);
                }
                break;
            }
            // Id 2 reads five arguments in this exact order: String, PreparedQuery, Map, Map,
            // boolean. The stream carries no names, so the sender must write them in the same
            // order and with the same types.
            case 2:
            {
                String __WL_arg_0;
                PreparedQuery __WL_arg_1;
                Map __WL_arg_2;
                Map __WL_arg_3;
                boolean __WL_arg_4;
                try
                {
                    // The input is fetched once, so that all five reads advance the same stream.
                    MsgInput input = request.getMsgInput();
                    __WL_arg_0 = (String)((MsgInput)input).readObject((stringClass != null) ?
                        stringClass : (stringClass = classForName(
                            "java.lang.String")));
                    __WL_arg_1 = (PreparedQuery)((MsgInput)input).readObject((preparedQueryClass != null) ?
                        preparedQueryClass : (preparedQueryClass = classForName(
                            "weblogic.ejb.PreparedQuery")));
                    __WL_arg_2 = (Map)((MsgInput)input).readObject((mapClass != null) ?
                        mapClass : (mapClass = classForName(
                            "java.util.Map")));
                    // Both Map arguments use the one mapClass cache. The first read fills it and
                    // the second read reuses it.
                    __WL_arg_3 = (Map)((MsgInput)input).readObject((mapClass != null) ?
                        mapClass : (mapClass = classForName(
                            "java.util.Map")));
                    // The boolean is read as a raw primitive through DataInput, not through
                    // readObject. The sender must therefore write a plain boolean, not a boxed
                    // Boolean.
                    __WL_arg_4 = ((DataInput)input).readBoolean();
                }
                catch (IOException iex)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",iex);
                }
                catch (java.lang.ClassNotFoundException cnfe)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",cnfe);
                }
                // obj is cast to QueryHandler here. If obj does not implement it, a
                // ClassCastException propagates out of invoke before any response data is
                // attached.
                Object __WL_return_val =
                    ((QueryHandler)obj).executePreparedQuery( __WL_arg_0, __WL_arg_1, __WL_arg_2, __WL_arg_3, __WL_arg_4);
                associateResponseData(request, out);
                try
                {
                    // The query result is written with Object as its declared type, so any
                    // serializable result shape passes through.
                    out.getMsgOutput().writeObject(__WL_return_val,
                        (objectClass != null) ?
                            objectClass : (objectClass = classForName(
                                "java.lang.Object")));
                }
                catch (IOException iex)
                {
                    throw new MarshalException(
                        "error marshalling return",iex);
                }
                break;
            }
            // Id 3 is the three-argument executeQuery: String, WLQueryProperties, boolean.
            case 3:
            {
                String __WL_arg_0;
                WLQueryProperties __WL_arg_1;
                boolean __WL_arg_2;
                try
                {
                    MsgInput input = request.getMsgInput();
                    __WL_arg_0 = (String)((MsgInput)input).readObject((stringClass != null) ?
                        stringClass : (stringClass = classForName(
                            "java.lang.String")));
                    __WL_arg_1 = (WLQueryProperties)((MsgInput)input).readObject((queryPropertiesClass != null) ?
                        queryPropertiesClass : (queryPropertiesClass = classForName(
                            "weblogic.ejb.WLQueryProperties")));
                    __WL_arg_2 = ((DataInput)input).readBoolean();
                }
                catch (IOException iex)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",iex);
                }
                catch (java.lang.ClassNotFoundException cnfe)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",cnfe);
                }
                Object __WL_return_val =
                    ((QueryHandler)obj).executeQuery( __WL_arg_0, __WL_arg_1, __WL_arg_2);
                associateResponseData(request, out);
                try
                {
                    out.getMsgOutput().writeObject(__WL_return_val,
                        (objectClass != null) ?
                            objectClass : (objectClass = classForName(
                                "java.lang.Object")));
                }
                catch (IOException iex)
                {
                    throw new MarshalException(
                        "error marshalling return",iex);
                }
                break;
            }
            // Id 4 is the executeQuery overload with a second trailing boolean. Its stream layout
            // differs from id 3 only by that extra boolean, so the id alone decides how many
            // values are read.
            case 4:
            {
                String __WL_arg_0;
                WLQueryProperties __WL_arg_1;
                boolean __WL_arg_2;
                boolean __WL_arg_3;
                try
                {
                    MsgInput input = request.getMsgInput();
                    __WL_arg_0 = (String)((MsgInput)input).readObject((stringClass != null) ?
                        stringClass : (stringClass = classForName(
                            "java.lang.String")));
                    __WL_arg_1 = (WLQueryProperties)((MsgInput)input).readObject((queryPropertiesClass != null) ?
                        queryPropertiesClass : (queryPropertiesClass = classForName(
                            "weblogic.ejb.WLQueryProperties")));
                    __WL_arg_2 = ((DataInput)input).readBoolean();
                    __WL_arg_3 = ((DataInput)input).readBoolean();
                }
                catch (IOException iex)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",iex);
                }
                catch (java.lang.ClassNotFoundException cnfe)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",cnfe);
                }
                Object __WL_return_val =
                    ((QueryHandler)obj).executeQuery( __WL_arg_0, __WL_arg_1, __WL_arg_2, __WL_arg_3);
                associateResponseData(request, out);
                try
                {
                    out.getMsgOutput().writeObject(__WL_return_val,
                        (objectClass != null) ?
                            objectClass : (objectClass = classForName(
                                "java.lang.Object")));
                }
                catch (IOException iex)
                {
                    throw new MarshalException(
                        "error marshalling return",iex);
                }
                break;
            }
            // Id 5 is the finder declared by WfRequesterHome itself. It takes a WfId key and
            // returns the WfRequester, written with that declared type.
            case 5:
            {
                WfId __WL_arg_0;
                try
                {
                    __WL_arg_0 = (WfId)request.getMsgInput().readObject((wfIdClass != null) ?
                        wfIdClass : (wfIdClass = classForName(
                            "com.garderen.cms.client.common.WfId")));
                }
                catch (IOException iex)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",iex);
                }
                catch (java.lang.ClassNotFoundException cnfe)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",cnfe);
                }
                WfRequester __WL_return_val =
                    ((WfRequesterHome)obj).findByPrimaryKey( __WL_arg_0);
                associateResponseData(request, out);
                try
                {
                    out.getMsgOutput().writeObject(__WL_return_val,
                        (wfRequesterClass != null) ?
                            wfRequesterClass : (wfRequesterClass =
                                classForName( "com.garderen.cms.client.ejb.WfRequester")));
                }
                catch (IOException iex)
                {
                    throw new MarshalException(
                        "error marshalling return",iex);
                }
                break;
            }
            // Ids 6 and 7 take no arguments and return the standard EJBHome metadata and home
            // handle.
            case 6:
            {
                EJBMetaData __WL_return_val =
                    ((EJBHome)obj).getEJBMetaData();
                associateResponseData(request, out);
                try
                {
                    out.getMsgOutput().writeObject(__WL_return_val,
                        (ejbMetaDataClass != null) ?
                            ejbMetaDataClass : (ejbMetaDataClass =
                                classForName( "javax.ejb.EJBMetaData")));
                }
                catch (IOException iex)
                {
                    throw new MarshalException(
                        "error marshalling return",iex);
                }
                break;
            }
            case 7:
            {
                HomeHandle __WL_return_val =
                    ((EJBHome)obj).getHomeHandle();
                associateResponseData(request, out);
                try
                {
                    out.getMsgOutput().writeObject(__WL_return_val,
                        (homeHandleClass != null) ?
                            homeHandleClass : (homeHandleClass =
                                classForName( "javax.ejb.HomeHandle")));
                }
                catch (IOException iex)
                {
                    throw new MarshalException(
                        "error marshalling return",iex);
                }
                break;
            }
            // Id 8 returns the String produced by getIsIdenticalKey on the RemoteHome.
            case 8:
            {
                String __WL_return_val =
                    ((RemoteHome)obj).getIsIdenticalKey();
                associateResponseData(request, out);
                try
                {
                    out.getMsgOutput().writeObject(__WL_return_val,
                        (stringClass != null) ?
                            stringClass : (stringClass = classForName(
                                "java.lang.String")));
                }
                catch (IOException iex)
                {
                    throw new MarshalException(
                        "error marshalling return",iex);
                }
                break;
            }
            // Id 9 removes by a key of declared type Object. It is the remove overload that id 10
            // is distinguished from only by its argument type.
            case 9:
            {
                Object __WL_arg_0;
                try
                {
                    __WL_arg_0 = (Object)request.getMsgInput().readObject((objectClass != null) ?
                        objectClass : (objectClass = classForName(
                            "java.lang.Object")));
                }
                catch (IOException iex)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",iex);
                }
                catch (java.lang.ClassNotFoundException cnfe)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",cnfe);
                }
                ((EJBHome)obj).remove( __WL_arg_0);
                // remove is void, so nothing is written after the response data is attached.
                associateResponseData(request, out);
                break;
            }
            // Id 10 removes the object referred to by a javax.ejb.Handle.
            case 10:
            {
                Handle __WL_arg_0;
                try
                {
                    __WL_arg_0 = (Handle)request.getMsgInput().readObject((handleClass != null) ?
                        handleClass : (handleClass = classForName(
                            "javax.ejb.Handle")));
                }
                catch (IOException iex)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",iex);
                }
                catch (java.lang.ClassNotFoundException cnfe)
                {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",cnfe);
                }
                ((EJBHome)obj).remove( __WL_arg_0);
                associateResponseData(request, out);
                break;
            }
            // Id 11 takes no arguments and returns nothing. It only calls undeploy and attaches
            // response data.
            case 11:
            {
                ((RemoteHome)obj).undeploy();
                associateResponseData(request, out);
                break;
            }
            // Id 12 returns a boolean.
            case 12:
            {
                boolean __WL_return_val =
                    ((RemoteHome)obj).usesBeanManagedTx();
                associateResponseData(request, out);
                // The boolean result is written as a raw primitive through DataOutput, matching
                // how boolean arguments are read above.
                try
                {
                    ((DataOutput)out.getMsgOutput()).writeBoolean(__WL_return_val);
                }
                catch (IOException iex)
                {
                    throw new MarshalException(
                        "error marshalling return",iex);
                }
                break;
            }
            // Any id outside 0 to 12 is reported with the id in the message. For example, 13 gives
            // "Method identifier [13] out of range".
            default:
            {
                throw new UnmarshalException( "Method identifier ["
                    + method_id + "] out of range");
            }
        }
        // The same response object that was passed in is returned, now holding any written result.
        return out;
    }

    /**
     * Static per-class caches for the declared types passed to readObject and writeObject. A null
     * value means the class has not been looked up yet.
     */
    private static Class objectClass;
    private static Class handleClass;
    private static Class ejbMetaDataClass;
    private static Class preparedQueryClass;
    private static Class wfIdClass;
    private static Class queryPropertiesClass;
    private static Class ejbObjectClass;
    private static Class mapClass;
    private static Class homeHandleClass;
    private static Class wfRequesterClass;
    private static Class stringClass;
    /**
     * Wraps a failed lookup in NoClassDefFoundError, which is an Error. The ClassNotFoundException
     * catch blocks in invoke therefore do not catch it, and it escapes invoke as is.
     */
    static Class classForName( String type )
    {
        try
        {
            // The one-argument Class.forName resolves the name with the class loader that defined
            // this class.
            return Class.forName( type);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError( cnfe.getMessage());
        }
    }

    /**
     *  Invoke a method on the remote implementation class.
     *  @param method_id An int identifying the remote method being invoked.
     *  @param args An array containing all of the arguments
     *  @param obj A reference to the remote implementation class.
     *  @return an Object containing the return value
     */
    public Object invoke( int method_id, Object[] args, Object obj )
        throws Exception
    {

        // Same numbering as the stream-based invoke, but the arguments come already decoded. Each
        // element is cast to its parameter type, so a wrong type raises ClassCastException and a
        // short array raises ArrayIndexOutOfBoundsException.
        switch( method_id )
        {
            case 0:
            {
                return ((RemoteHome)obj).allocateEJBObject();
            }
            case 1:
            {
                return ((RemoteHome)obj).allocateEJBObject( (Object)args[0]);
            }
            case 2:
            {
                // Boolean arguments arrive boxed and are unboxed with booleanValue, so a null
                // element raises NullPointerException.
                return ((QueryHandler)obj).executePreparedQuery( (String)args[0], (PreparedQuery)args[1], (Map)args[2], (Map)args[3], ((Boolean)args[4]).booleanValue());
            }
            case 3:
            {
                return ((QueryHandler)obj).executeQuery( (String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue());
            }
            case 4:
            {
                return ((QueryHandler)obj).executeQuery( (String)args[0], (WLQueryProperties)args[1], ((Boolean)args[2]).booleanValue(), ((Boolean)args[3]).booleanValue());
            }
            case 5:
            {
                return ((WfRequesterHome)obj).findByPrimaryKey( (WfId)args[0]);
            }
            case 6:
            {
                return ((EJBHome)obj).getEJBMetaData();
            }
            case 7:
            {
                return ((EJBHome)obj).getHomeHandle();
            }
            case 8:
            {
                return ((RemoteHome)obj).getIsIdenticalKey();
            }
            case 9:
            {
                ((EJBHome)obj).remove( (Object)args[0]);
                // Void operations return null, so null here means no return value.
                return null;
            }
            case 10:
            {
                ((EJBHome)obj).remove( (Handle)args[0]);
                return null;
            }
            case 11:
            {
                ((RemoteHome)obj).undeploy();
                return null;
            }
            case 12:
            {
                // The primitive result is boxed so that it fits the Object return type.
                return new Boolean( ((RemoteHome)obj).usesBeanManagedTx());
            }
            default:
            {
                // The message format is the same as in the stream-based invoke for unknown ids.
                throw new UnmarshalException( "Method identifier [" + method_id
                    + "] out of range");
            }
        }
    }

}
