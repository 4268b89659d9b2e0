/*
 * Turns incoming remote requests into calls on a server-side target and sends the results back,
 * choosing the call by a method identifier from 0 to 19. The wire-level invoke reads the arguments
 * from the request's MsgInput in a fixed order, calls the target, attaches response data, and then
 * writes any return value to the response's MsgOutput. The second invoke serves the same
 * identifiers from an argument array that is already built, so nothing is marshalled. Both
 * switches share one numbering, so an identifier must name the same target method in each and on
 * the sending side. The static Class fields are type tokens shared by every branch; each is loaded
 * on first use and then reused.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutonomyContentTypeMapChangeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Hashtable;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Extends the platform Skeleton, whose associateResponseData is called in every branch of the
 * wire-level invoke. Holds no per-instance state; only the static type tokens below are shared, so
 * one instance can serve requests for any target that implements the cast interfaces.
 */
public final class AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteImpl_WLSkel
        extends Skeleton {

    /**
     * Each of these fields starts out null and is set the first time a branch needs that type,
     * through the pattern field == null ? (field = loadClass(name)) : field. If two threads race,
     * both load the same class by name and store the same result, so the repeated store does no
     * harm.
     */
    private static Class managedObjectVCMRefClass;
    private static Class unmanagedObjectClass;
    private static Class hashtableClass;
    /**
     * Holds the Object[] array type, which is loaded by its binary name in the "[L...;" form
     * because array classes have no plain source name that Class.forName accepts.
     */
    private static Class objectArrayClass;
    private static Class requestParametersClass;
    private static Class autonomyContentTypeMapClass;
    /**
     * Like the Object[] token, this is an array type, loaded in the "[L...;" form and used only to
     * read the id arrays in branches 11 and 12.
     */
    private static Class appObjectIdArrayClass;
    private static Class stringClass;
    private static Class appObjectIdClass;
    private static Class pagingListClass;
    private static Class objectTypeRefClass;
    private static Class autonomyContentTypeMapChangeDataClass;
    /**
     * Used only by branch 0, which writes the target's business handle and reads no arguments.
     */
    private static Class businessHandleClass;
    /**
     * The token for java.lang.Class itself, so that branches 9 to 12, 15 and 16 can read a Class
     * object as their first argument.
     */
    private static Class classClass;

    /**
     * The argument i picks the branch, and target must implement the cast remote interface; for
     * identifier 0 it must instead be a BusinessObject. Returns the response it was given once the
     * result, if any, has been written. Any exception thrown by the target method passes straight
     * out of this method, and in that case associateResponseData is not called by this code.
     */
    public OutboundResponse invoke(int i, InboundRequest request,
            OutboundResponse response, Object target) throws Exception {
        // Declared once and reassigned by each branch that has arguments; branches 0 and those
        // with no reads leave it unused.
        MsgInput msgInput;
        switch (i) {
            case 0: {
                // Branch 0 reads nothing from the request, because the handle comes from the
                // target itself through the BusinessObject interface rather than from any caller
                // argument.
                BusinessHandle handle = ((BusinessObject) target)._WL_getBusinessObjectHandle();
                // In every branch this call comes after the target method has returned and before
                // the return value is written. A target that throws therefore skips it, and the
                // return value always follows the associated data in the response.
                associateResponseData(request, response);
                try {
                    // The declared type token given to writeObject is the method's return type,
                    // here BusinessHandle, and not the runtime class of the value.
                    response.getMsgOutput().writeObject(handle,
                            businessHandleClass == null ? (businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
                } catch (IOException e) {
                    // Output failures become MarshalException ("marshalling return"), while input
                    // failures become UnmarshalException ("unmarshalling arguments"). This keeps
                    // the two phases apart for the caller, and the IOException is kept as the
                    // cause.
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 1: {
                UnmanagedObject object;
                try {
                    // The input stream comes from the request, and its arguments must be read in
                    // the order they were written. Here there is a single UnmanagedObject.
                    msgInput = request.getMsgInput();
                    object = (UnmanagedObject) msgInput.readObject(unmanagedObjectClass == null ? (unmanagedObjectClass = loadClass("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass);
                } catch (IOException e) {
                    // Both read failures, IOException and ClassNotFoundException, are wrapped in
                    // the same UnmarshalException with the same message, and the cause is kept. A
                    // NoClassDefFoundError from loadClass inside the try is not caught here and
                    // propagates as is.
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                // The object that commit returns is what goes back to the caller, and it is
                // written below with UnmanagedObject as its declared type, whether or not it is
                // the same instance that was passed in.
                UnmanagedObject committed = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).commit(object);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(committed,
                            unmanagedObjectClass == null ? (unmanagedObjectClass = loadClass("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 2: {
                // Follows the same read pattern as branch 1, but delete returns nothing, so this
                // branch writes no payload.
                UnmanagedObject object;
                try {
                    msgInput = request.getMsgInput();
                    object = (UnmanagedObject) msgInput.readObject(unmanagedObjectClass == null ? (unmanagedObjectClass = loadClass("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).delete(object);
                // For void methods the branch only attaches response data and ends. Nothing is
                // written to MsgOutput, which is what the sending side must expect for identifiers
                // 2, 17 and 18.
                associateResponseData(request, response);
                break;
            }
            case 3: {
                ManagedObjectVCMRef ref;
                RequestParameters parameters;
                try {
                    msgInput = request.getMsgInput();
                    // The reference is read first and the RequestParameters second. Swapping these
                    // two reads, or the order of the writes that send them, would make the
                    // readObject casts fail or bind values to the wrong parameter.
                    ref = (ManagedObjectVCMRef) msgInput.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
                    parameters = (RequestParameters) msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                // The map returned by the target is written back with AutonomyContentTypeMap as
                // its declared type; the same return type is used by identifiers 4, 7, 8, 13 and
                // 14.
                AutonomyContentTypeMap map = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findAllAttrDefByContentManagementId(ref, parameters);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(map,
                            autonomyContentTypeMapClass == null ? (autonomyContentTypeMapClass = loadClass("com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap")) : autonomyContentTypeMapClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 4: {
                ObjectTypeRef ref;
                RequestParameters parameters;
                try {
                    msgInput = request.getMsgInput();
                    // Same two-argument order as branch 3, but the first argument is an
                    // ObjectTypeRef rather than a ManagedObjectVCMRef.
                    ref = (ObjectTypeRef) msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
                    parameters = (RequestParameters) msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                AutonomyContentTypeMap map = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findAllAttrDefByObjectType(ref, parameters);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(map,
                            autonomyContentTypeMapClass == null ? (autonomyContentTypeMapClass = loadClass("com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap")) : autonomyContentTypeMapClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            // Identifiers 5 and 6 both call findAttrDefMappingHashtableByObjectType. Only the
            // number separates the overloads: 5 reads just the ObjectTypeRef, while 6 also reads a
            // RequestParameters.
            case 5: {
                ObjectTypeRef ref;
                try {
                    msgInput = request.getMsgInput();
                    ref = (ObjectTypeRef) msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                // The overload is chosen at compile time by the one-argument call, so a request
                // sent as identifier 5 must carry exactly one object in its input.
                Hashtable hashtable = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findAttrDefMappingHashtableByObjectType(ref);
                associateResponseData(request, response);
                try {
                    // The table is written with java.util.Hashtable as its declared type; its keys
                    // and values are whatever the target put into it.
                    response.getMsgOutput().writeObject(hashtable,
                            hashtableClass == null ? (hashtableClass = loadClass("java.util.Hashtable")) : hashtableClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 6: {
                ObjectTypeRef ref;
                RequestParameters parameters;
                try {
                    msgInput = request.getMsgInput();
                    ref = (ObjectTypeRef) msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
                    parameters = (RequestParameters) msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                // Two-argument overload of the same lookup, so the extra RequestParameters read
                // above is what separates this branch from branch 5.
                Hashtable hashtable = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findAttrDefMappingHashtableByObjectType(ref, parameters);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(hashtable,
                            hashtableClass == null ? (hashtableClass = loadClass("java.util.Hashtable")) : hashtableClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 7: {
                ManagedObjectVCMRef ref;
                try {
                    msgInput = request.getMsgInput();
                    ref = (ManagedObjectVCMRef) msgInput.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                // Identifier 7 is the one-argument findByContentManagementId, and identifier 8
                // below adds RequestParameters; the result type is the same for both.
                AutonomyContentTypeMap map = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByContentManagementId(ref);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(map,
                            autonomyContentTypeMapClass == null ? (autonomyContentTypeMapClass = loadClass("com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap")) : autonomyContentTypeMapClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 8: {
                ManagedObjectVCMRef ref;
                RequestParameters parameters;
                try {
                    msgInput = request.getMsgInput();
                    ref = (ManagedObjectVCMRef) msgInput.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
                    parameters = (RequestParameters) msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                // Calls the overload that takes ManagedObjectVCMRef and RequestParameters, in that
                // order, matching the read sequence above.
                AutonomyContentTypeMap map = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByContentManagementId(ref, parameters);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(map,
                            autonomyContentTypeMapClass == null ? (autonomyContentTypeMapClass = loadClass("com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap")) : autonomyContentTypeMapClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 9: {
                Class type;
                AppObjectId id;
                try {
                    msgInput = request.getMsgInput();
                    // The first argument is a Class object read through the java.lang.Class token.
                    // It is passed to findById unchanged, together with the AppObjectId that
                    // follows.
                    type = (Class) msgInput.readObject(classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass);
                    id = (AppObjectId) msgInput.readObject(appObjectIdClass == null ? (appObjectIdClass = loadClass("com.garderen.as.client.common.AppObjectId")) : appObjectIdClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                // findById returns an UnmanagedObject, and branch 10 calls the overload that adds
                // RequestParameters after the id.
                UnmanagedObject object = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findById(type, id);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(object,
                            unmanagedObjectClass == null ? (unmanagedObjectClass = loadClass("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 10: {
                Class type;
                AppObjectId id;
                RequestParameters parameters;
                try {
                    msgInput = request.getMsgInput();
                    // Three reads in order: the Class, the AppObjectId, and then
                    // RequestParameters. A request encoded for identifier 9 has only the first
                    // two, so it would fail on the third read and come back as an
                    // UnmarshalException.
                    type = (Class) msgInput.readObject(classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass);
                    id = (AppObjectId) msgInput.readObject(appObjectIdClass == null ? (appObjectIdClass = loadClass("com.garderen.as.client.common.AppObjectId")) : appObjectIdClass);
                    parameters = (RequestParameters) msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                UnmanagedObject object = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findById(type, id, parameters);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(object,
                            unmanagedObjectClass == null ? (unmanagedObjectClass = loadClass("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 11: {
                Class type;
                AppObjectId[] ids;
                try {
                    msgInput = request.getMsgInput();
                    type = (Class) msgInput.readObject(classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass);
                    // The ids arrive as one AppObjectId[] object rather than as separate values,
                    // so the whole array is read with a single readObject call using the array
                    // type token.
                    ids = (AppObjectId[]) msgInput.readObject(appObjectIdArrayClass == null ? (appObjectIdArrayClass = loadClass("[Lcom.garderen.as.client.common.AppObjectId;")) : appObjectIdArrayClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                // findByIds returns an IPagingList, written with that interface as its declared
                // type. Identifiers 15 and 16 share the same return type.
                IPagingList list = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByIds(type, ids);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(list,
                            pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 12: {
                Class type;
                AppObjectId[] ids;
                RequestParameters parameters;
                try {
                    msgInput = request.getMsgInput();
                    type = (Class) msgInput.readObject(classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass);
                    // Same as branch 11, with a RequestParameters read as the third object after
                    // the id array.
                    ids = (AppObjectId[]) msgInput.readObject(appObjectIdArrayClass == null ? (appObjectIdArrayClass = loadClass("[Lcom.garderen.as.client.common.AppObjectId;")) : appObjectIdArrayClass);
                    parameters = (RequestParameters) msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                IPagingList list = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByIds(type, ids, parameters);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(list,
                            pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 13: {
                ObjectTypeRef ref;
                try {
                    msgInput = request.getMsgInput();
                    // Branches 13 and 14 pair with 3 and 4: the same ObjectTypeRef key, but they
                    // call findByObjectType instead of findAllAttrDefByObjectType.
                    ref = (ObjectTypeRef) msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                AutonomyContentTypeMap map = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByObjectType(ref);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(map,
                            autonomyContentTypeMapClass == null ? (autonomyContentTypeMapClass = loadClass("com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap")) : autonomyContentTypeMapClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 14: {
                ObjectTypeRef ref;
                RequestParameters parameters;
                try {
                    msgInput = request.getMsgInput();
                    // ObjectTypeRef first, then RequestParameters, as in every two-argument branch
                    // that uses an ObjectTypeRef.
                    ref = (ObjectTypeRef) msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
                    parameters = (RequestParameters) msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                AutonomyContentTypeMap map = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByObjectType(ref, parameters);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(map,
                            autonomyContentTypeMapClass == null ? (autonomyContentTypeMapClass = loadClass("com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap")) : autonomyContentTypeMapClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 15: {
                Class type;
                String query;
                Object[] queryArgs;
                try {
                    msgInput = request.getMsgInput();
                    // findByQuery takes a Class, a query String and an Object[] of query
                    // arguments, read in that order. The element types of the array are whatever
                    // the sender wrote, because only the array itself is read against a token.
                    type = (Class) msgInput.readObject(classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass);
                    query = (String) msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                    queryArgs = (Object[]) msgInput.readObject(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                // The String and Object[] are passed to the target as they were read, with no
                // further checks in this branch.
                IPagingList list = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByQuery(type, query, queryArgs);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(list,
                            pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 16: {
                Class type;
                String query;
                Object[] queryArgs;
                RequestParameters parameters;
                try {
                    msgInput = request.getMsgInput();
                    // Four reads in order: the Class, the String, the Object[] and the
                    // RequestParameters, matching the four-argument findByQuery overload.
                    type = (Class) msgInput.readObject(classClass == null ? (classClass = loadClass("java.lang.Class")) : classClass);
                    query = (String) msgInput.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                    queryArgs = (Object[]) msgInput.readObject(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass);
                    parameters = (RequestParameters) msgInput.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                IPagingList list = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByQuery(type, query, queryArgs, parameters);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(list,
                            pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            case 17: {
                ManagedObjectVCMRef ref;
                try {
                    msgInput = request.getMsgInput();
                    // A single ManagedObjectVCMRef argument for the void
                    // removeByContentManagementId, so no return value is written.
                    ref = (ManagedObjectVCMRef) msgInput.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).removeByContentManagementId(ref);
                // As in branch 2, only response data is attached; this follows the target call,
                // which must complete before anything is associated.
                associateResponseData(request, response);
                break;
            }
            case 18: {
                ObjectTypeRef ref;
                try {
                    msgInput = request.getMsgInput();
                    // A single ObjectTypeRef argument for the void removeByObjectType.
                    ref = (ObjectTypeRef) msgInput.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).removeByObjectType(ref);
                associateResponseData(request, response);
                break;
            }
            case 19: {
                AutonomyContentTypeMap map;
                try {
                    msgInput = request.getMsgInput();
                    // Here an AutonomyContentTypeMap is the argument, read with the same token
                    // that other branches use when writing it as a return value.
                    map = (AutonomyContentTypeMap) msgInput.readObject(autonomyContentTypeMapClass == null ? (autonomyContentTypeMapClass = loadClass("com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap")) : autonomyContentTypeMapClass);
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                // updateByObjectType returns change data and not a map, so the write below uses
                // the AutonomyContentTypeMapChangeData token, which no other branch uses.
                AutonomyContentTypeMapChangeData changeData = ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).updateByObjectType(map);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(changeData,
                            autonomyContentTypeMapChangeDataClass == null ? (autonomyContentTypeMapChangeDataClass = loadClass("com.garderen.as.client.common.AutonomyContentTypeMapChangeData")) : autonomyContentTypeMapChangeDataClass);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return",
                            e);
                }
                break;
            }
            default:
                // Any identifier outside 0 to 19 reaches this line before anything is read or
                // called. For example, i = 20 gives an UnmarshalException with the message "Method
                // identifier [20] out of range", built with a StringBuffer.
                throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(i).append("] out of range").toString());
        }
        // Only reached through a break, so a target exception or a marshalling error never returns
        // the response.
        return response;
    }

    /**
     * Shared by both switches only through the static token fields, with package-level access. It
     * turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps only the
     * message, so a missing class surfaces as an Error that the read-side catch blocks do not
     * intercept.
     */
    static Class loadClass(String name) {
        try {
            // Class.forName with a single argument resolves the name through the class loader that
            // defined this class, so every listed type, including the array types, must be visible
            // from that loader.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Takes the same identifiers as the wire-level invoke, but its arguments come already built in
     * args, indexed from 0 in the same order the wire branches read them. If args holds the wrong
     * types, the casts throw ClassCastException; if it has too few elements, indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public Object invoke(int i, Object[] args, Object target)
            throws Exception {
        switch (i) {
            case 0:
                // Identifier 0 ignores args completely and returns the target's business handle.
                return ((BusinessObject) target)._WL_getBusinessObjectHandle();
            case 1:
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).commit((UnmanagedObject) args[0]);
            // The void delete is called and null is returned in its place. Identifiers 17 and 18
            // do the same, so a null result cannot tell a void call apart from a method that
            // returned null.
            case 2:
                ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).delete((UnmanagedObject) args[0]);
                return null;
            case 3:
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findAllAttrDefByContentManagementId((ManagedObjectVCMRef) args[0], (RequestParameters) args[1]);
            case 4:
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findAllAttrDefByObjectType((ObjectTypeRef) args[0], (RequestParameters) args[1]);
            case 5:
                // Identifiers 5 and 6 pick their overload by the argument count they assume: 5
                // uses only args[0], while 6 also casts args[1] to RequestParameters.
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findAttrDefMappingHashtableByObjectType((ObjectTypeRef) args[0]);
            case 6:
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findAttrDefMappingHashtableByObjectType((ObjectTypeRef) args[0], (RequestParameters) args[1]);
            case 7:
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByContentManagementId((ManagedObjectVCMRef) args[0]);
            case 8:
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByContentManagementId((ManagedObjectVCMRef) args[0], (RequestParameters) args[1]);
            case 9:
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findById((Class) args[0], (AppObjectId) args[1]);
            case 10:
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findById((Class) args[0], (AppObjectId) args[1], (RequestParameters) args[2]);
            case 11:
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByIds((Class) args[0], (AppObjectId[]) args[1]);
            case 12:
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByIds((Class) args[0], (AppObjectId[]) args[1], (RequestParameters) args[2]);
            case 13:
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByObjectType((ObjectTypeRef) args[0]);
            case 14:
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByObjectType((ObjectTypeRef) args[0], (RequestParameters) args[1]);
            case 15:
                // args[2] is cast to Object[] as a whole, and its elements are passed to
                // findByQuery without further casts.
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByQuery((Class) args[0], (String) args[1], (Object[]) args[2]);
            case 16:
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).findByQuery((Class) args[0], (String) args[1], (Object[]) args[2], (RequestParameters) args[3]);
            case 17:
                ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).removeByContentManagementId((ManagedObjectVCMRef) args[0]);
                return null;
            case 18:
                ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).removeByObjectType((ObjectTypeRef) args[0]);
                return null;
            case 19:
                // args[0] must be an AutonomyContentTypeMap, and the change data returned by the
                // target is passed back unchanged.
                return ((AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsRemoteIntf) target).updateByObjectType((AutonomyContentTypeMap) args[0]);
            default:
                // The same out-of-range rule and message as the wire-level invoke, so both paths
                // reject an unknown identifier the same way.
                throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(i).append("] out of range").toString());
        }
    }
}
