/*
 * Receives remote calls for a file-source home object and forwards each one to that object. The
 * streaming invoke reads a call's arguments from the request's message input in a fixed order,
 * casts the target to the interface that declares the method (FileSourceHome, RemoteHome,
 * QueryHandler or EJBHome), calls it, and writes any return value to the response's message
 * output. The second invoke gets its arguments already unpacked into an array and hands the result
 * straight back. Both use the same method ids, 0 to 15. The static Class fields cache lookups made
 * through loadClass, so each type name is resolved only on its first use.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.ejb.FileSourceHome;

import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Holds no instance state. Everything shared between requests lives in the static Class caches, so
 * one skeleton can serve any number of calls.
 */
public final class FileSource_va0imi_HomeImpl_WLSkel
        extends Skeleton {
    /**
     * Each of these Class fields starts as null and is filled by the inline null check in invoke
     * the first time its type is needed. After that, later requests reuse it without calling
     * loadClass again.
     */
    private static java.lang.Class objectClass;
    private static java.lang.Class fileSourceBundleClass;
    private static java.lang.Class preparedQueryClass;
    private static java.lang.Class handleClass;
    private static java.lang.Class wlQueryPropertiesClass;
    private static java.lang.Class ejbObjectClass;
    private static java.lang.Class fileSourceClass;
    private static java.lang.Class mapClass;
    private static java.lang.Class homeHandleClass;
    private static java.lang.Class ejbMetaDataClass;
    private static java.lang.Class stringClass;
    private static java.lang.Class objectIdClass;

    /**
     * Reads the arguments from the request, dispatches on the method id and
     * writes the result to the response.
     */
    public OutboundResponse invoke(
            int methodId,
            InboundRequest request,
            OutboundResponse response,
            Object remoteObject)
                                throws Exception {
        // Holds the target's return value until it is written. The remove and undeploy cases never
        // assign it, and case 15 uses its own primitive local.
        java.lang.Object result;

        // The method id decides how many arguments are read, in what order, and which interface
        // the target is cast to. The numbering must match the second invoke below and whatever
        // encoded the request, or the wrong method is called on misread arguments.
        switch (methodId) {
            case 0:
                // Case 0 reads no arguments from the request before calling the target.
                result = ((RemoteHome) remoteObject)
                        .allocateEJBObject();
                // In every case this runs only after the target returns and before anything is
                // written. If the target throws, it is skipped and the exception leaves invoke
                // unchanged.
                associateResponseData(request, response);

                try {
                    // The declared type passed to writeObject is javax.ejb.EJBObject, resolved
                    // through ejbObjectClass.
                    response.getMsgOutput().writeObject(
                            result, ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
                } catch (java.io.IOException ex) {
                    // Write failures become MarshalException and read failures become
                    // UnmarshalException. A MarshalException therefore means the target method has
                    // already run.
                    throw new MarshalException("error marshalling return", ex);
                }

                break;
            case 1:
                java.lang.Object primaryKey;

                try {
                    // Reads a single argument declared as java.lang.Object and passes it on as the
                    // key for allocateEJBObject.
                    primaryKey = (java.lang.Object) request.getMsgInput().readObject(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
                } catch (java.io.IOException ex) {
                    // If the read fails, the exception is wrapped and the target is never called,
                    // so nothing is allocated.
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    // A class that cannot be resolved while reading the argument gets the same
                    // message as an I/O failure, and the original exception is kept as the cause.
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }

                result = ((RemoteHome) remoteObject)
                        .allocateEJBObject(primaryKey);
                associateResponseData(request, response);

                try {
                    response.getMsgOutput().writeObject(
                            result, ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }

                break;
            case 2:
                // The argument is read as a FileSourceBundle. An incoming object of another type
                // fails the cast with ClassCastException, not UnmarshalException.
                com.garderen.cms.client.common.FileSourceBundle _cmpId;

                try {
                    _cmpId = (com.garderen.cms.client.common.FileSourceBundle) request
                            .getMsgInput()
                            .readObject(
                                    fileSourceBundleClass == null ? (fileSourceBundleClass = loadClass("com.garderen.cms.client.common.FileSourceBundle")) : fileSourceBundleClass);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }

                // A target that does not implement FileSourceHome fails here with
                // ClassCastException, after the arguments have already been consumed.
                result = ((FileSourceHome) remoteObject)
                        .create(_cmpId);
                associateResponseData(request, response);

                try {
                    // The new bean is written with FileSource as its declared type, which matches
                    // what the create overloads return.
                    response.getMsgOutput().writeObject(
                            result, fileSourceClass == null ? (fileSourceClass = loadClass("com.garderen.cms.client.ejb.FileSource")) : fileSourceClass);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }

                break;
            case 3:
                com.garderen.cms.client.common.FileSourceBundle _cmpId1;
                boolean _creatingModule;

                try {
                    // The bundle is read first and the boolean second. Reading them in the other
                    // order would take the start of the bundle's bytes as the flag.
                    MsgInput input = request.getMsgInput();
                    _cmpId1 = (com.garderen.cms.client.common.FileSourceBundle) input
                            .readObject(
                                    fileSourceBundleClass == null ? (fileSourceBundleClass = loadClass("com.garderen.cms.client.common.FileSourceBundle")) : fileSourceBundleClass);
                    // The flag is a primitive read through readBoolean, so it needs no class
                    // lookup.
                    _creatingModule = input.readBoolean();
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }

                result = ((FileSourceHome) remoteObject)
                        .create(_cmpId1, _creatingModule);
                associateResponseData(request, response);

                try {
                    response.getMsgOutput().writeObject(
                            result, fileSourceClass == null ? (fileSourceClass = loadClass("com.garderen.cms.client.ejb.FileSource")) : fileSourceClass);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }

                break;
            case 4:
                java.lang.String query;
                weblogic.ejb.PreparedQuery preparedQuery;
                java.util.Map paramMap;
                java.util.Map keyParams;
                boolean distinct;

                try {
                    // Five arguments are read in this order: query string, PreparedQuery,
                    // parameter map, key-parameter map, then the distinct flag.
                    MsgInput input = request.getMsgInput();
                    query = (java.lang.String) input.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                    preparedQuery = (weblogic.ejb.PreparedQuery) input.readObject(preparedQueryClass == null ? (preparedQueryClass = loadClass("weblogic.ejb.PreparedQuery")) : preparedQueryClass);
                    paramMap = (java.util.Map) input.readObject(mapClass == null ? (mapClass = loadClass("java.util.Map")) : mapClass);
                    // Both maps share mapClass. The first read fills the cache, so the second
                    // finds it already set and skips loadClass.
                    keyParams = (java.util.Map) input.readObject(mapClass == null ? (mapClass = loadClass("java.util.Map")) : mapClass);
                    distinct = input.readBoolean();
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }

                // The query result goes back declared as java.lang.Object, since
                // executePreparedQuery's result is not tied to one type.
                result = ((weblogic.ejb20.interfaces.QueryHandler) remoteObject)
                        .executePreparedQuery(query, preparedQuery, paramMap, keyParams, distinct);
                associateResponseData(request, response);

                try {
                    response.getMsgOutput().writeObject(
                            result, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }

                break;
            // Cases 5 and 6 differ only by the trailing isSelect flag. The overload is chosen by
            // the method id, not by how many values are in the stream.
            case 5:
                java.lang.String queryStatement;
                weblogic.ejb.WLQueryProperties queryProps;
                boolean isWls;

                try {
                    MsgInput input = request.getMsgInput();
                    queryStatement = (java.lang.String) input
                            .readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                    queryProps = (weblogic.ejb.WLQueryProperties) input
                            .readObject(
                                    wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties")) : wlQueryPropertiesClass);
                    // This is the last value read for case 5, so any extra data in the input is
                    // left unread.
                    isWls = input.readBoolean();
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }

                // The query is handed to the QueryHandler view of the same target object that
                // FileSourceHome calls use.
                result = ((weblogic.ejb20.interfaces.QueryHandler) remoteObject)
                        .executeQuery(queryStatement, queryProps, isWls);
                associateResponseData(request, response);

                try {
                    response.getMsgOutput().writeObject(
                            result, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }

                break;
            case 6:
                java.lang.String queryStatement1;
                weblogic.ejb.WLQueryProperties queryProps1;
                boolean isWls1;
                boolean isSelect;

                try {
                    MsgInput input = request.getMsgInput();
                    queryStatement1 = (java.lang.String) input
                            .readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                    queryProps1 = (weblogic.ejb.WLQueryProperties) input
                            .readObject(
                                    wlQueryPropertiesClass == null ? (wlQueryPropertiesClass = loadClass("weblogic.ejb.WLQueryProperties")) : wlQueryPropertiesClass);
                    isWls1 = input.readBoolean();
                    // The second flag comes after isWls1. For example, a stream carrying true and
                    // then false gives isWls1 true and isSelect false.
                    isSelect = input.readBoolean();
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }

                result = ((weblogic.ejb20.interfaces.QueryHandler) remoteObject)
                        .executeQuery(queryStatement1, queryProps1, isWls1, isSelect);
                associateResponseData(request, response);

                try {
                    response.getMsgOutput().writeObject(
                            result, objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }

                break;
            case 7:
                java.lang.String _name;

                try {
                    // Reads the name as a String. A serialized null would pass through as a null
                    // name to findByName.
                    _name = (java.lang.String) request.getMsgInput().readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }

                // findByName returns a FileSource, so the response uses fileSourceClass as the
                // declared type, the same as the create cases.
                result = ((FileSourceHome) remoteObject)
                        .findByName(_name);
                associateResponseData(request, response);

                try {
                    response.getMsgOutput().writeObject(
                            result, fileSourceClass == null ? (fileSourceClass = loadClass("com.garderen.cms.client.ejb.FileSource")) : fileSourceClass);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }

                break;
            case 8:
                com.garderen.cms.client.common.ObjectId _oid;

                try {
                    // The primary key arrives typed as ObjectId, not as the plain Object accepted
                    // by case 12.
                    _oid = (com.garderen.cms.client.common.ObjectId) request
                            .getMsgInput()
                            .readObject(objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }

                // Lookup by key goes through FileSourceHome's own findByPrimaryKey, which takes an
                // ObjectId.
                result = ((FileSourceHome) remoteObject)
                        .findByPrimaryKey(_oid);
                associateResponseData(request, response);

                try {
                    response.getMsgOutput().writeObject(
                            result, fileSourceClass == null ? (fileSourceClass = loadClass("com.garderen.cms.client.ejb.FileSource")) : fileSourceClass);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }

                break;
            case 9:
                // Case 9 reads nothing and returns the home's metadata, declared as
                // javax.ejb.EJBMetaData.
                result = ((javax.ejb.EJBHome) remoteObject).getEJBMetaData();
                associateResponseData(request, response);

                try {
                    response.getMsgOutput().writeObject(
                            result, ejbMetaDataClass == null ? (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")) : ejbMetaDataClass);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }

                break;
            case 10:
                // The home handle is written declared as javax.ejb.HomeHandle.
                result = ((javax.ejb.EJBHome) remoteObject).getHomeHandle();
                associateResponseData(request, response);

                try {
                    response.getMsgOutput().writeObject(
                            result, homeHandleClass == null ? (homeHandleClass = loadClass("javax.ejb.HomeHandle")) : homeHandleClass);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }

                break;
            case 11:
                // The key returned by getIsIdenticalKey is written declared as a String through
                // stringClass.
                result = ((RemoteHome) remoteObject).getIsIdenticalKey();
                associateResponseData(request, response);

                try {
                    response.getMsgOutput().writeObject(
                            result, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }

                break;
            case 12:
                java.lang.Object _primaryKey;

                try {
                    // Unlike case 8, the key for removal is read as a plain Object and passed on
                    // without a cast.
                    _primaryKey = (java.lang.Object) request.getMsgInput().readObject(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }

                ((javax.ejb.EJBHome) remoteObject).remove(_primaryKey);
                // remove returns nothing, so after this call the response carries no return value
                // and the case ends.
                associateResponseData(request, response);

                break;
            case 13:
                javax.ejb.Handle _handle;

                try {
                    // The Handle argument picks the remove overload that takes a javax.ejb.Handle
                    // instead of a key.
                    _handle = (javax.ejb.Handle) request.getMsgInput().readObject(handleClass == null ? (handleClass = loadClass("javax.ejb.Handle")) : handleClass);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }

                ((javax.ejb.EJBHome) remoteObject).remove(_handle);
                associateResponseData(request, response);

                break;
            // Case 14 reads no arguments and writes no result. Only the response data association
            // follows the undeploy call.
            case 14:
                ((RemoteHome) remoteObject).undeploy();
                associateResponseData(request, response);

                break;
            case 15:
                // Case 15 writes its result with writeBoolean, not writeObject, so no class lookup
                // is needed for the return.
                boolean $booleanResult;

                $booleanResult = ((RemoteHome) remoteObject)
                        .usesBeanManagedTx();
                associateResponseData(request, response);

                try {
                    MsgOutput output = response.getMsgOutput();
                    // The boolean is written as a primitive, so whatever reads the response must
                    // read a boolean, not an object.
                    output.writeBoolean($booleanResult);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }

                break;
            default:
                // Ids outside 0 to 15 are rejected before any input is read or the target is
                // touched.
                throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
        }

        // Returns the same response object that was passed in, now holding whatever this case
        // wrote.
        return response;
    }

    /**
     * Loads a class by name, turning a missing class into an error.
     */
    static java.lang.Class loadClass(java.lang.String cname) {
        // Class.forName(String) resolves the name with the class loader that defined this skeleton
        // and initializes the class.
        try {
            return java.lang.Class.forName(cname);
        } catch (ClassNotFoundException cnfe) {
            // Turns the checked ClassNotFoundException into an Error, so the inline lookups in
            // invoke need no handler of their own. Such an Error is not caught by invoke's
            // ClassNotFoundException clauses and propagates.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * dynamic invocation
     */
    public Object invoke(int methodId, Object[] args, Object remoteObject)
                  throws Exception {
        // Uses the same ids as the streaming invoke, with args holding the arguments at the
        // positions they are read there. A short array throws ArrayIndexOutOfBoundsException, and
        // a wrongly typed entry throws ClassCastException.
        switch (methodId) {
            case 0:
                return ((RemoteHome) remoteObject)
                        .allocateEJBObject();
            case 1:
                return ((RemoteHome) remoteObject)
                        .allocateEJBObject((java.lang.Object) args[0]);
            case 2:
                return ((FileSourceHome) remoteObject)
                        .create((com.garderen.cms.client.common.FileSourceBundle) args[0]);
            // Boolean arguments arrive boxed and are unwrapped with booleanValue. A null entry in
            // that slot throws NullPointerException.
            case 3:
                return ((FileSourceHome) remoteObject)
                        .create(
                            (com.garderen.cms.client.common.FileSourceBundle) args[0],
                            ((java.lang.Boolean) args[1]).booleanValue());
            // The five entries follow the streaming order: query string, PreparedQuery, two Maps,
            // then a Boolean.
            case 4:
                return ((weblogic.ejb20.interfaces.QueryHandler) remoteObject)
                        .executePreparedQuery((java.lang.String) args[0],
                        (weblogic.ejb.PreparedQuery) args[1],
                        (java.util.Map) args[2], (java.util.Map) args[3],
                        ((java.lang.Boolean) args[4]).booleanValue());
            case 5:
                return ((weblogic.ejb20.interfaces.QueryHandler) remoteObject)
                        .executeQuery((java.lang.String) args[0],
                        (weblogic.ejb.WLQueryProperties) args[1],
                        ((java.lang.Boolean) args[2]).booleanValue());
            // As in case 5 with a fourth entry, a Boolean that becomes isSelect.
            case 6:
                return ((weblogic.ejb20.interfaces.QueryHandler) remoteObject)
                        .executeQuery((java.lang.String) args[0],
                        (weblogic.ejb.WLQueryProperties) args[1],
                        ((java.lang.Boolean) args[2]).booleanValue(),
                        ((java.lang.Boolean) args[3]).booleanValue());
            case 7:
                return ((FileSourceHome) remoteObject)
                        .findByName((java.lang.String) args[0]);
            case 8:
                return ((FileSourceHome) remoteObject)
                        .findByPrimaryKey((com.garderen.cms.client.common.ObjectId) args[0]);
            case 9:
                return ((javax.ejb.EJBHome) remoteObject).getEJBMetaData();
            case 10:
                return ((javax.ejb.EJBHome) remoteObject).getHomeHandle();
            case 11:
                return ((RemoteHome) remoteObject).getIsIdenticalKey();
            // The void methods in cases 12 to 14 report completion by returning null.
            case 12:
                ((javax.ejb.EJBHome) remoteObject).remove((java.lang.Object) args[0]);

                return null;
            case 13:
                ((javax.ejb.EJBHome) remoteObject).remove((javax.ejb.Handle) args[0]);

                return null;
            case 14:
                ((RemoteHome) remoteObject).undeploy();

                return null;
            case 15:
                // The primitive result is boxed, since this form of invoke returns Object.
                return new Boolean(((RemoteHome) remoteObject)
                        .usesBeanManagedTx());
            default:
                // Gives the same message as the streaming invoke, so callers see one error for a
                // bad id whichever path they use.
                throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
        }
    }
}
