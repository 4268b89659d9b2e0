/*
 * Receives calls for the unmanaged-object operations and forwards each one to a target that
 * implements the remote interface, choosing the operation by an integer method index. Two dispatch
 * paths share that numbering. One takes arguments already held in an Object array; the other reads
 * them from an inbound request message and writes the result into an outbound response. Both map 0
 * to the business handle, 1 to commit, 2 to delete, 3 and 4 to findById, 5 and 6 to findByIds, and
 * 7 and 8 to findByQuery, so adding or reordering an operation means changing both switches
 * together. Class objects needed for marshalling are looked up by name on first use and cached in
 * static fields.
 */
package com.garderen.as.server.logic.common;

/**
 * Holds no instance fields, only the static class caches, so a single instance can serve any
 * target handed to it on each call.
 */
public final class UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl_WLSkel
        extends weblogic.rmi.internal.Skeleton

{

    /**
     * Cached Class for Object[], used to read the query parameters of findByQuery at indexes 7 and
     * 8; it stays null until the first such read.
     */
    private static java.lang.Class objectArrayClass;

    public UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl_WLSkel() {
    }

    /**
     * Cached Class for UnmanagedObject, shared by the argument reads of commit and delete and by
     * every reply that is a single UnmanagedObject (indexes 1, 3 and 4).
     */
    private static java.lang.Class unmanagedObjectClass;

    /**
     * Cached Class for AppObjectId, read as the second argument of both findById forms.
     */
    private static java.lang.Class appObjectIdClass;

    /**
     * Resolves a class by name for the marshalling calls. A missing class becomes
     * NoClassDefFoundError, which is an Error, so it escapes the ClassNotFoundException and
     * IOException handlers around readObject and writeObject instead of being turned into an
     * UnmarshalException or MarshalException.
     */
    static java.lang.Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException cnfe) {

            throw new java.lang.NoClassDefFoundError(cnfe.getMessage());

        }
    }

    /**
     * Dispatches a call whose arguments are already objects. __args holds them in declared
     * parameter order, and each one is cast to its parameter type before the target runs. A wrong
     * type therefore fails with ClassCastException, and too short an array fails with
     * ArrayIndexOutOfBoundsException, before any business code executes. Exceptions thrown by the
     * target pass through unchanged. For example, index 4 with {type, id, params} calls the
     * three-argument findById and returns its UnmanagedObject.
     */
    public java.lang.Object invoke(int __methodIndex,
                                   java.lang.Object[] __args,
                                   java.lang.Object __target)
            throws java.lang.Exception {
        switch (__methodIndex) {


            // Index 0 reads no arguments and asks the target for its business handle, so the
            // target must also implement weblogic.ejb.spi.BusinessObject or the cast fails.
            case 0: {
                return ((weblogic.ejb.spi.BusinessObject) __target)._WL_getBusinessObjectHandle();
            }


            case 1: {


                com.garderen.as.client.javabean.UnmanagedObject arg1 = (com.garderen.as.client.javabean.UnmanagedObject) __args[0];
                com.garderen.as.client.javabean.UnmanagedObject _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).commit(arg1);

                return _WL_result;
            }


            case 2: {


                com.garderen.as.client.javabean.UnmanagedObject arg1 = (com.garderen.as.client.javabean.UnmanagedObject) __args[0];
                ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).delete(arg1);

                // delete is void, so the caller receives null for index 2.
                return null;
            }


            case 3: {


                // Indexes 3 and 4 select the two findById overloads. The index, not the array
                // length, decides which one runs, and any extra array elements are ignored.
                java.lang.Class arg1 = (java.lang.Class) __args[0];
                com.garderen.as.client.common.AppObjectId arg2 = (com.garderen.as.client.common.AppObjectId) __args[1];
                com.garderen.as.client.javabean.UnmanagedObject _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).findById(arg1, arg2);

                return _WL_result;
            }


            case 4: {


                java.lang.Class arg1 = (java.lang.Class) __args[0];
                com.garderen.as.client.common.AppObjectId arg2 = (com.garderen.as.client.common.AppObjectId) __args[1];
                com.garderen.as.client.common.RequestParameters arg3 = (com.garderen.as.client.common.RequestParameters) __args[2];
                com.garderen.as.client.javabean.UnmanagedObject _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).findById(arg1, arg2, arg3);

                return _WL_result;
            }


            case 5: {


                java.lang.Class arg1 = (java.lang.Class) __args[0];
                // The ids arrive as a single AppObjectId[] in slot 1, not spread over several
                // slots.
                com.garderen.as.client.common.AppObjectId[] arg2 = (com.garderen.as.client.common.AppObjectId[]) __args[1];
                com.garderen.as.client.javabean.IPagingList _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).findByIds(arg1, arg2);

                return _WL_result;
            }


            case 6: {


                java.lang.Class arg1 = (java.lang.Class) __args[0];
                com.garderen.as.client.common.AppObjectId[] arg2 = (com.garderen.as.client.common.AppObjectId[]) __args[1];
                com.garderen.as.client.common.RequestParameters arg3 = (com.garderen.as.client.common.RequestParameters) __args[2];
                com.garderen.as.client.javabean.IPagingList _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).findByIds(arg1, arg2, arg3);

                return _WL_result;
            }


            case 7: {


                java.lang.Class arg1 = (java.lang.Class) __args[0];
                java.lang.String arg2 = (java.lang.String) __args[1];
                // The query parameters stay one Object[] in slot 2 and are passed to findByQuery
                // as that array itself.
                java.lang.Object[] arg3 = (java.lang.Object[]) __args[2];
                com.garderen.as.client.javabean.IPagingList _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).findByQuery(arg1, arg2, arg3);

                return _WL_result;
            }


            case 8: {


                java.lang.Class arg1 = (java.lang.Class) __args[0];
                java.lang.String arg2 = (java.lang.String) __args[1];
                java.lang.Object[] arg3 = (java.lang.Object[]) __args[2];
                com.garderen.as.client.common.RequestParameters arg4 = (com.garderen.as.client.common.RequestParameters) __args[3];
                com.garderen.as.client.javabean.IPagingList _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).findByQuery(arg1, arg2, arg3, arg4);

                return _WL_result;
            }


            // Any index outside 0 to 8 is reported as UnmarshalException, the same type the
            // message path uses for unreadable arguments.
            default:
                throw new java.rmi.UnmarshalException(
                        "Method identifier [" + __methodIndex + "] " +
                                "out of range");
        }
    }

    /**
     * Dispatches a call that arrives as a message. Each case reads its arguments from the request
     * input in declared parameter order, calls the target, calls associateResponseData, writes the
     * result to the response output, and then returns the same response object it was given. The
     * reading order must match the order in which the sender wrote the values, because each
     * readObject consumes the next value. Read failures become UnmarshalException and write
     * failures become MarshalException. Exceptions from the target propagate before anything is
     * written.
     */
    public weblogic.rmi.spi.OutboundResponse invoke(
            int __methodIndex,
            weblogic.rmi.spi.InboundRequest __inboundRequest,
            weblogic.rmi.spi.OutboundResponse __outboundResponse,
            java.lang.Object __target)
            throws java.lang.Exception

    {
        switch (__methodIndex) {


            case 0: {
                // Index 0 reads nothing from the request and writes the handle with
                // weblogic.ejb.spi.BusinessHandle as its declared type.
                weblogic.ejb.spi.BusinessHandle _WL_handle = ((weblogic.ejb.spi.BusinessObject) __target)._WL_getBusinessObjectHandle();

                // associateResponseData runs after the target returns and before any output is
                // written, in every case, including the void delete.
                associateResponseData(__inboundRequest, __outboundResponse);
                try {
                    // The ternary fills the cache on first use: a null field triggers classForName
                    // and the assignment, and later calls reuse the stored Class. The field is not
                    // synchronized, so concurrent first calls may each perform the lookup.
                    __outboundResponse.getMsgOutput().writeObject(_WL_handle, businessHandleClass == null ? (businessHandleClass = classForName("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);

                } catch (java.io.IOException ioe) {
                    throw new java.rmi.MarshalException(
                            "error marshalling return", ioe);
                }
                break;
            }


            case 1: {
                com.garderen.as.client.javabean.UnmanagedObject arg1;
                try {

                    // The value read is cast to UnmanagedObject. A ClassCastException from that
                    // cast is not among the caught types, so it leaves unwrapped.
                    arg1 = (com.garderen.as.client.javabean.UnmanagedObject) __inboundRequest.getMsgInput().readObject(unmanagedObjectClass == null ? (unmanagedObjectClass = classForName("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass);
                } catch (java.io.IOException ioe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", ioe);

                } catch (java.lang.ClassNotFoundException cnfe) {
                    // A class named in the stream that cannot be resolved is reported the same way
                    // as an I/O failure, with the cause kept.
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", cnfe);

                }

                com.garderen.as.client.javabean.UnmanagedObject _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).commit(arg1);

                associateResponseData(__inboundRequest, __outboundResponse);
                try {
                    __outboundResponse.getMsgOutput().writeObject(_WL_result, unmanagedObjectClass == null ? (unmanagedObjectClass = classForName("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass);

                } catch (java.io.IOException ioe) {
                    // A write failure is raised only after commit has already returned on the
                    // target, so a MarshalException here does not mean commit was skipped.
                    throw new java.rmi.MarshalException(
                            "error marshalling return", ioe);
                }
                break;
            }


            case 2: {
                com.garderen.as.client.javabean.UnmanagedObject arg1;
                try {

                    arg1 = (com.garderen.as.client.javabean.UnmanagedObject) __inboundRequest.getMsgInput().readObject(unmanagedObjectClass == null ? (unmanagedObjectClass = classForName("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass);
                } catch (java.io.IOException ioe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", ioe);

                } catch (java.lang.ClassNotFoundException cnfe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", cnfe);

                }

                ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).delete(arg1);

                // delete returns nothing, so after associateResponseData the response carries no
                // value for index 2.
                associateResponseData(__inboundRequest, __outboundResponse);
                break;
            }


            case 3: {
                java.lang.Class arg1;
                com.garderen.as.client.common.AppObjectId arg2;
                try {
                    // The input is fetched once and both arguments are read from it in order: the
                    // Class first, then the AppObjectId.
                    weblogic.rmi.spi.MsgInput in = __inboundRequest.getMsgInput();

                    // The object type travels as a java.lang.Class value, which is cached in
                    // classClass like the other types.
                    arg1 = (java.lang.Class) in.readObject(classClass == null ? (classClass = classForName("java.lang.Class")) : classClass);
                    arg2 = (com.garderen.as.client.common.AppObjectId) in.readObject(appObjectIdClass == null ? (appObjectIdClass = classForName("com.garderen.as.client.common.AppObjectId")) : appObjectIdClass);
                } catch (java.io.IOException ioe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", ioe);

                } catch (java.lang.ClassNotFoundException cnfe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", cnfe);

                }

                com.garderen.as.client.javabean.UnmanagedObject _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).findById(arg1, arg2);

                associateResponseData(__inboundRequest, __outboundResponse);
                try {
                    __outboundResponse.getMsgOutput().writeObject(_WL_result, unmanagedObjectClass == null ? (unmanagedObjectClass = classForName("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass);

                } catch (java.io.IOException ioe) {
                    throw new java.rmi.MarshalException(
                            "error marshalling return", ioe);
                }
                break;
            }


            case 4: {
                java.lang.Class arg1;
                com.garderen.as.client.common.AppObjectId arg2;
                com.garderen.as.client.common.RequestParameters arg3;
                try {
                    weblogic.rmi.spi.MsgInput in = __inboundRequest.getMsgInput();

                    arg1 = (java.lang.Class) in.readObject(classClass == null ? (classClass = classForName("java.lang.Class")) : classClass);
                    arg2 = (com.garderen.as.client.common.AppObjectId) in.readObject(appObjectIdClass == null ? (appObjectIdClass = classForName("com.garderen.as.client.common.AppObjectId")) : appObjectIdClass);
                    // Index 4 reads the same two values as index 3 and then RequestParameters as
                    // the third.
                    arg3 = (com.garderen.as.client.common.RequestParameters) in.readObject(requestParametersClass == null ? (requestParametersClass = classForName("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                } catch (java.io.IOException ioe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", ioe);

                } catch (java.lang.ClassNotFoundException cnfe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", cnfe);

                }

                com.garderen.as.client.javabean.UnmanagedObject _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).findById(arg1, arg2, arg3);

                associateResponseData(__inboundRequest, __outboundResponse);
                try {
                    __outboundResponse.getMsgOutput().writeObject(_WL_result, unmanagedObjectClass == null ? (unmanagedObjectClass = classForName("com.garderen.as.client.javabean.UnmanagedObject")) : unmanagedObjectClass);

                } catch (java.io.IOException ioe) {
                    throw new java.rmi.MarshalException(
                            "error marshalling return", ioe);
                }
                break;
            }


            case 5: {
                java.lang.Class arg1;
                com.garderen.as.client.common.AppObjectId[] arg2;
                try {
                    weblogic.rmi.spi.MsgInput in = __inboundRequest.getMsgInput();

                    arg1 = (java.lang.Class) in.readObject(classClass == null ? (classClass = classForName("java.lang.Class")) : classClass);
                    // The array type is resolved from its JVM binary name, the form Class.forName
                    // takes for an array of AppObjectId.
                    arg2 = (com.garderen.as.client.common.AppObjectId[]) in.readObject(appObjectIdArrayClass == null ? (appObjectIdArrayClass = classForName("[Lcom.garderen.as.client.common.AppObjectId;")) : appObjectIdArrayClass);
                } catch (java.io.IOException ioe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", ioe);

                } catch (java.lang.ClassNotFoundException cnfe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", cnfe);

                }

                com.garderen.as.client.javabean.IPagingList _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).findByIds(arg1, arg2);

                associateResponseData(__inboundRequest, __outboundResponse);
                try {
                    // Results of findByIds and findByQuery are written with IPagingList as the
                    // declared type; that Class is cached in pagingListClass and shared by indexes
                    // 5 to 8.
                    __outboundResponse.getMsgOutput().writeObject(_WL_result, pagingListClass == null ? (pagingListClass = classForName("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);

                } catch (java.io.IOException ioe) {
                    throw new java.rmi.MarshalException(
                            "error marshalling return", ioe);
                }
                break;
            }


            case 6: {
                java.lang.Class arg1;
                com.garderen.as.client.common.AppObjectId[] arg2;
                com.garderen.as.client.common.RequestParameters arg3;
                try {
                    weblogic.rmi.spi.MsgInput in = __inboundRequest.getMsgInput();

                    arg1 = (java.lang.Class) in.readObject(classClass == null ? (classClass = classForName("java.lang.Class")) : classClass);
                    arg2 = (com.garderen.as.client.common.AppObjectId[]) in.readObject(appObjectIdArrayClass == null ? (appObjectIdArrayClass = classForName("[Lcom.garderen.as.client.common.AppObjectId;")) : appObjectIdArrayClass);
                    arg3 = (com.garderen.as.client.common.RequestParameters) in.readObject(requestParametersClass == null ? (requestParametersClass = classForName("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                } catch (java.io.IOException ioe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", ioe);

                } catch (java.lang.ClassNotFoundException cnfe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", cnfe);

                }

                com.garderen.as.client.javabean.IPagingList _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).findByIds(arg1, arg2, arg3);

                associateResponseData(__inboundRequest, __outboundResponse);
                try {
                    __outboundResponse.getMsgOutput().writeObject(_WL_result, pagingListClass == null ? (pagingListClass = classForName("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);

                } catch (java.io.IOException ioe) {
                    throw new java.rmi.MarshalException(
                            "error marshalling return", ioe);
                }
                break;
            }


            case 7: {
                java.lang.Class arg1;
                java.lang.String arg2;
                java.lang.Object[] arg3;
                try {
                    weblogic.rmi.spi.MsgInput in = __inboundRequest.getMsgInput();

                    arg1 = (java.lang.Class) in.readObject(classClass == null ? (classClass = classForName("java.lang.Class")) : classClass);
                    arg2 = (java.lang.String) in.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
                    // The query parameters are read as one Object[], so each element is
                    // unmarshalled as part of that array.
                    arg3 = (java.lang.Object[]) in.readObject(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass);
                } catch (java.io.IOException ioe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", ioe);

                } catch (java.lang.ClassNotFoundException cnfe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", cnfe);

                }

                com.garderen.as.client.javabean.IPagingList _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).findByQuery(arg1, arg2, arg3);

                associateResponseData(__inboundRequest, __outboundResponse);
                try {
                    __outboundResponse.getMsgOutput().writeObject(_WL_result, pagingListClass == null ? (pagingListClass = classForName("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);

                } catch (java.io.IOException ioe) {
                    throw new java.rmi.MarshalException(
                            "error marshalling return", ioe);
                }
                break;
            }


            case 8: {
                java.lang.Class arg1;
                java.lang.String arg2;
                java.lang.Object[] arg3;
                com.garderen.as.client.common.RequestParameters arg4;
                try {
                    weblogic.rmi.spi.MsgInput in = __inboundRequest.getMsgInput();

                    arg1 = (java.lang.Class) in.readObject(classClass == null ? (classClass = classForName("java.lang.Class")) : classClass);
                    arg2 = (java.lang.String) in.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
                    arg3 = (java.lang.Object[]) in.readObject(objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass);
                    // Index 8 is the only case with four arguments, and RequestParameters comes
                    // last, after the query parameters.
                    arg4 = (com.garderen.as.client.common.RequestParameters) in.readObject(requestParametersClass == null ? (requestParametersClass = classForName("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                } catch (java.io.IOException ioe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", ioe);

                } catch (java.lang.ClassNotFoundException cnfe) {
                    throw new java.rmi.UnmarshalException(
                            "error unmarshalling arguments", cnfe);

                }

                com.garderen.as.client.javabean.IPagingList _WL_result = ((com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf) __target).findByQuery(arg1, arg2, arg3, arg4);

                associateResponseData(__inboundRequest, __outboundResponse);
                try {
                    __outboundResponse.getMsgOutput().writeObject(_WL_result, pagingListClass == null ? (pagingListClass = classForName("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);

                } catch (java.io.IOException ioe) {
                    throw new java.rmi.MarshalException(
                            "error marshalling return", ioe);
                }
                break;
            }


            default:
                // An unknown index is rejected before anything is read from the request or written
                // to the response.
                throw new java.rmi.UnmarshalException(
                        "Method identifier [" + __methodIndex + "] " +
                                "out of range");
        }


        // The caller's own response object comes back, carrying whatever the chosen case wrote.
        return __outboundResponse;
    }

    /**
     * These fields complete the caches used by the message path. Each stays null until its first
     * lookup and then holds the resolved Class for the life of the class.
     */
    private static java.lang.Class stringClass;
    private static java.lang.Class pagingListClass;
    private static java.lang.Class businessHandleClass;
    private static java.lang.Class classClass;
    private static java.lang.Class requestParametersClass;
    private static java.lang.Class appObjectIdArrayClass;


}
