/*
 * Serves remote calls on the WfGroup home by method index. The stream form of invoke reads each
 * argument from the request's message input in a fixed order, casts the target to RemoteHome,
 * QueryHandler, WfGroupHome or EJBHome, calls the matching method and writes any return value to
 * the response. The array form does the same with arguments already unpacked and returns the
 * result directly. Both forms share one numbering, 0 to 12, so a change to one switch must be
 * copied to the other. Class objects that type each read and write are loaded by name on first use
 * and kept in static fields.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfGroupHome;

import java.io.DataInput;
import java.io.DataOutput;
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
 *
 * Skeleton class
 *
 */
@SuppressWarnings({ "all" })
public final class WfGroup_8jphko_HomeImpl_WLSkel extends Skeleton {
    // Class cache slots, one per type read or written on the wire. Each starts null and is filled
    // by loadClass the first time a case needs it, and every later call reuses the stored object.
    private static Class objectClass;
    private static Class handleClass;
    private static Class preparedQueryClass;
    private static Class wfIdClass;
    private static Class wlQueryPropertiesClass;
    private static Class ejbObjectClass;
    private static Class mapClass;
    private static Class homeHandleClass;
    private static Class ejbMetaDataClass;
    private static Class wfGroupClass;
    private static Class stringClass;

    // Handles one remote call: methodIndex picks the case, request supplies the encoded arguments
    // and response receives the encoded result, and the same response object is returned.
    // Exceptions thrown by the target method are not caught here and leave invoke unchanged.
    public OutboundResponse invoke(int methodIndex, InboundRequest request,
                                   OutboundResponse response, Object target)
                            throws Exception
    {

        Object retval;

        switch (methodIndex) {
        case 0:
            retval = ((RemoteHome) target).allocateEJBObject();

            // This runs after the target method returns and before the result is written, so it is
            // reached only when the call has succeeded.
            associateResponseData(request, response);

            try {
                // The class passed alongside the value is javax.ejb.EJBObject, the declared return
                // type of allocateEJBObject.
                response.getMsgOutput().writeObject(retval,
                    (ejbObjectClass == null) ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
            } catch (java.io.IOException e) {
                // A write failure surfaces as java.rmi.MarshalException with the IOException as
                // its cause; by this point the target method has already run.
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }

            break;

        case 1:
            Object argument0;

            try {
                MsgInput inputStream = request.getMsgInput();

                // The ClassNotFoundException caught below comes from readObject. loadClass reports
                // a missing class as NoClassDefFoundError, which is an Error and passes through
                // both catch blocks.
                argument0 = (Object) inputStream.readObject((objectClass == null) ? (objectClass = loadClass("java.lang.Object")) : objectClass);
            } catch (java.io.IOException e) {
                 // A read failure becomes UnmarshalException before the target is touched, so a
                 // request that cannot be decoded never reaches allocateEJBObject.
                 throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                 throw new UnmarshalException("error unmarshalling arguments", e);
            }

            retval = ((RemoteHome) target).allocateEJBObject(argument0);

            associateResponseData(request, response);

            try {
                response.getMsgOutput().writeObject(retval,
                    (ejbObjectClass == null) ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }

            break;

        case 2:
            String argument0_1;
            PreparedQuery argument1;
            Map argument2;
            Map argument3;
            boolean argument4;

            try {
                MsgInput inputStream = request.getMsgInput();

                // Arguments are read in parameter order: String, PreparedQuery, Map, Map, then a
                // raw boolean. The sender must write them in exactly this order, because the
                // stream is read purely by position.
                argument0_1 = (String) inputStream.readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
                argument1 = (PreparedQuery) inputStream.readObject((preparedQueryClass == null) ? (preparedQueryClass = loadClass("weblogic.ejb.PreparedQuery")) : preparedQueryClass);
                argument2 = (Map) inputStream.readObject((mapClass == null) ? (mapClass = loadClass("java.util.Map")) : mapClass);
                argument3 = (Map) inputStream.readObject((mapClass == null) ? (mapClass = loadClass("java.util.Map")) : mapClass);
                // A primitive boolean is read straight from the stream through DataInput rather
                // than as an object, matching how case 12 writes its boolean result.
                argument4 = ((DataInput) inputStream).readBoolean();
            } catch (java.io.IOException e) {
                 throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                 throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // executePreparedQuery belongs to QueryHandler, so for indices 2 to 4 the target must
            // also implement that interface, or the cast throws ClassCastException.
            retval = ((QueryHandler) target).executePreparedQuery(argument0_1,
                    argument1, argument2, argument3, argument4);

            associateResponseData(request, response);

            try {
                // Query results are typed only as java.lang.Object here, unlike the narrower types
                // used by the other cases.
                response.getMsgOutput().writeObject(retval,
                    (objectClass == null) ? (objectClass = loadClass("java.lang.Object")) : objectClass);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }

            break;

        case 3:
            String argument0_2;
            WLQueryProperties argument1_1;
            boolean argument2_1;

            try {
                MsgInput inputStream = request.getMsgInput();

                argument0_2 = (String) inputStream.readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
                argument1_1 = (WLQueryProperties) inputStream.readObject((wlQueryPropertiesClass == null) ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties")) : wlQueryPropertiesClass);
                argument2_1 = ((DataInput) inputStream).readBoolean();
            } catch (java.io.IOException e) {
                 throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                 throw new UnmarshalException("error unmarshalling arguments", e);
            }

            retval = ((QueryHandler) target).executeQuery(argument0_2,
                    argument1_1, argument2_1);

            associateResponseData(request, response);

            try {
                response.getMsgOutput().writeObject(retval,
                    (objectClass == null) ? (objectClass = loadClass("java.lang.Object")) : objectClass);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }

            break;

        case 4:
            String argument0_3;
            WLQueryProperties argument1_2;
            boolean argument2_2;
            boolean argument3_1;

            try {
                MsgInput inputStream = request.getMsgInput();

                argument0_3 = (String) inputStream.readObject((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
                argument1_2 = (WLQueryProperties) inputStream.readObject((wlQueryPropertiesClass == null) ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties")) : wlQueryPropertiesClass);
                argument2_2 = ((DataInput) inputStream).readBoolean();
                argument3_1 = ((DataInput) inputStream).readBoolean();
            } catch (java.io.IOException e) {
                 throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                 throw new UnmarshalException("error unmarshalling arguments", e);
            }

            retval = ((QueryHandler) target).executeQuery(argument0_3,
                    argument1_2, argument2_2, argument3_1);

            associateResponseData(request, response);

            try {
                response.getMsgOutput().writeObject(retval,
                    (objectClass == null) ? (objectClass = loadClass("java.lang.Object")) : objectClass);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }

            break;

        case 5:
            WfId argument0_4;

            try {
                MsgInput inputStream = request.getMsgInput();

                argument0_4 = (WfId) inputStream.readObject((wfIdClass == null) ? (wfIdClass = loadClass("com.garderen.cms.client.common.WfId")) : wfIdClass);
            } catch (java.io.IOException e) {
                 throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                 throw new UnmarshalException("error unmarshalling arguments", e);
            }

            // This is the only case that casts to WfGroupHome: the WfId key goes to
            // findByPrimaryKey, and the result is written typed as
            // com.garderen.cms.client.ejb.WfGroup.
            retval = ((WfGroupHome) target).findByPrimaryKey(argument0_4);

            associateResponseData(request, response);

            try {
                response.getMsgOutput().writeObject(retval,
                    (wfGroupClass == null) ? (wfGroupClass = loadClass("com.garderen.cms.client.ejb.WfGroup")) : wfGroupClass);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }

            break;

        case 6:
            // Cases 6 to 8 take no arguments, so nothing is read from the request before the
            // target is called.
            retval = ((EJBHome) target).getEJBMetaData();

            associateResponseData(request, response);

            try {
                response.getMsgOutput().writeObject(retval,
                    (ejbMetaDataClass == null) ? (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")) : ejbMetaDataClass);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }

            break;

        case 7:
            retval = ((EJBHome) target).getHomeHandle();

            associateResponseData(request, response);

            try {
                response.getMsgOutput().writeObject(retval,
                    (homeHandleClass == null) ? (homeHandleClass = loadClass("javax.ejb.HomeHandle")) : homeHandleClass);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }

            break;

        case 8:
            retval = ((RemoteHome) target).getIsIdenticalKey();

            associateResponseData(request, response);

            try {
                response.getMsgOutput().writeObject(retval,
                    (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass);
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }

            break;

        case 9:
            Object argument0_5;

            try {
                MsgInput inputStream = request.getMsgInput();

                argument0_5 = (Object) inputStream.readObject((objectClass == null) ? (objectClass = loadClass("java.lang.Object")) : objectClass);
            } catch (java.io.IOException e) {
                 throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                 throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((EJBHome) target).remove(argument0_5);

            // Cases 9 to 11 call void methods, so nothing is written after the response data is
            // associated, and the reply carries no return value.
            associateResponseData(request, response);

            break;

        case 10:
            Handle argument0_6;

            try {
                MsgInput inputStream = request.getMsgInput();

                argument0_6 = (Handle) inputStream.readObject((handleClass == null) ? (handleClass = loadClass("javax.ejb.Handle")) : handleClass);
            } catch (java.io.IOException e) {
                 throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (java.lang.ClassNotFoundException e) {
                 throw new UnmarshalException("error unmarshalling arguments", e);
            }

            ((EJBHome) target).remove(argument0_6);

            associateResponseData(request, response);

            break;

        case 11:
            ((RemoteHome) target).undeploy();

            associateResponseData(request, response);

            break;

        case 12:
            // The boolean result is boxed into retval and unboxed again below, so that it can be
            // written as a raw boolean rather than as an object.
            retval = (Boolean) ((RemoteHome) target).usesBeanManagedTx();

            associateResponseData(request, response);

            try {
                ((DataOutput) response.getMsgOutput()).writeBoolean(((Boolean) retval).booleanValue());
            } catch (java.io.IOException e) {
                throw new java.rmi.MarshalException("error marshalling return",
                    e);
            }

            break;

        default:
            // Any index outside 0 to 12 fails before anything is read; for example, methodIndex 13
            // gives the message "Method identifier [13] out of range".
            throw new UnmarshalException("Method identifier [" + methodIndex + 
                "] out of range");
        }

        // The response passed in is returned, now holding the marshalled result if the case
        // produced one.
        return response;
    }

    // Resolves a class by name for the caches above. A missing class becomes NoClassDefFoundError
    // with the same message, an unchecked Error, so the catch blocks in invoke do not turn it into
    // UnmarshalException.
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Same dispatch as the stream form, but for arguments already decoded into an array in
    // parameter order; each element is cast to its parameter type and the result is returned
    // instead of written. A short array throws ArrayIndexOutOfBoundsException, and an element of
    // the wrong type throws ClassCastException.
    public Object invoke(int methodIndex, Object[] arguments, Object target)
                  throws Exception {
        Object retval;

        switch (methodIndex) {
        case 0:
            retval = ((RemoteHome) target).allocateEJBObject();
            break;
        case 1:
            Object argument0;

            argument0 = (Object) arguments[0];
            retval = ((RemoteHome) target).allocateEJBObject(argument0);
            break;
        case 2:
            String argument0_1;
            PreparedQuery argument1;
            Map argument2;
            Map argument3;
            Boolean argument4;

            argument0_1 = (String) arguments[0];
            argument1 = (PreparedQuery) arguments[1];
            argument2 = (Map) arguments[2];
            argument3 = (Map) arguments[3];
            // Primitive booleans arrive boxed; a null element here would throw
            // NullPointerException at booleanValue below.
            argument4 = (Boolean) arguments[4];
            retval = ((QueryHandler) target).executePreparedQuery(argument0_1,
                    argument1, argument2, argument3,
                    argument4.booleanValue());
            break;
        case 3:
            String argument0_2;
            WLQueryProperties argument1_1;
            Boolean argument2_1;

            argument0_2 = (String) arguments[0];
            argument1_1 = (WLQueryProperties) arguments[1];
            argument2_1 = (Boolean) arguments[2];
            retval = ((QueryHandler) target).executeQuery(argument0_2,
                    argument1_1, argument2_1.booleanValue());
            break;
        case 4:
            String argument0_3;
            WLQueryProperties argument1_2;
            Boolean argument2_2;
            Boolean argument3_1;

            argument0_3 = (String) arguments[0];
            argument1_2 = (WLQueryProperties) arguments[1];
            argument2_2 = (Boolean) arguments[2];
            argument3_1 = (Boolean) arguments[3];
            retval = ((QueryHandler) target).executeQuery(argument0_3,
                    argument1_2, argument2_2.booleanValue(),
                    argument3_1.booleanValue());
            break;
        case 5:
            WfId argument0_4;

            argument0_4 = (WfId) arguments[0];
            retval = ((WfGroupHome) target).findByPrimaryKey(argument0_4);
            break;
        case 6:
            retval = ((EJBHome) target).getEJBMetaData();
            break;
        case 7:
            retval = ((EJBHome) target).getHomeHandle();
            break;
        case 8:
            retval = ((RemoteHome) target).getIsIdenticalKey();
            break;
        case 9:
            Object argument0_5;

            argument0_5 = (Object) arguments[0];
            ((EJBHome) target).remove(argument0_5);
            // Void methods return null from this form, so null is also the result for indices 9 to
            // 11.
            return null;
        case 10:
            Handle argument0_6;

            argument0_6 = (Handle) arguments[0];
            ((EJBHome) target).remove(argument0_6);
            return null;
        case 11:
            ((RemoteHome) target).undeploy();
            return null;
        case 12:
            // The primitive result is boxed so that it fits the Object return type.
            retval = new Boolean(((RemoteHome) target).usesBeanManagedTx());
            break;
        default:
            // Uses the same range check and message as the stream form, so both forms report an
            // unknown index the same way.
            throw new UnmarshalException("Method identifier [" + methodIndex + 
                "] out of range");
        }

        return retval;
    }
}
