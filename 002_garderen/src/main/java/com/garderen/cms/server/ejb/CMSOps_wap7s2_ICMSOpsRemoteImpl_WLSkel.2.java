/*
 * Unpacks incoming WebLogic RMI requests for one block of remote CMS operations and runs each one
 * on a target object. For an operation identifier, the dispatcher reads that operation's arguments
 * from the request's MsgInput in a fixed order. It then casts the target to
 * CMSOps_wap7s2_ICMSOpsRemoteIntf, calls the matching method and calls associateResponseData. For
 * operations with a result, it then writes that result to the response's MsgOutput. The Class
 * objects handed to readObject and writeObject sit in static fields that fill in on first use and
 * are shared by all the cases. Read failures surface as UnmarshalException and result-write
 * failures as MarshalException, while exceptions thrown by the target method itself pass out
 * unchanged.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.WfRequester;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Skeleton subclass holding a class cache and the dispatcher for this block of identifiers. Its
 * only fields are static Class caches, so each dispatch works only on the request, response and
 * target object it is given.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl_WLSkel extends Skeleton {

    // Cached class objects, looked up lazily through class$
    private static Class class$com$vignette$cms$client$ejb$CMSObject;
    /**
     * Class of ObjectId[], passed to readObject wherever an argument is an ObjectId array:
     * identifiers 200–203, 210, 211, 214–217, 225, 232 and 233. It stays null until the first such
     * read stores the class returned by class$.
     */
    private static Class array$Lcom$vignette$cms$client$common$ObjectId;
    /**
     * Class of CMSObjectType, used only for the single argument of identifier 228.
     */
    private static Class class$com$vignette$cms$client$common$CMSObjectType;
    /**
     * Class of WfRequester, used only for the third argument of identifier 226.
     */
    private static Class class$com$vignette$cms$client$ejb$WfRequester;
    /**
     * Class of String[], used for the String array argument of 202 and 203 and for the sole
     * argument of 236.
     */
    private static Class array$Ljava$lang$String;
    /**
     * Class of a single ObjectId. It is the most common argument type in this block: 22 of the 37
     * cases read at least one scalar ObjectId.
     */
    private static Class class$com$vignette$cms$client$common$ObjectId;
    /**
     * Class of CMSObjectBundle, read as the second argument of the setBundle and setBundles cases,
     * 212 to 217.
     */
    private static Class class$com$vignette$cms$client$common$CMSObjectBundle;
    /**
     * Class of String, shared by every case with a scalar String argument, from
     * removeTaxonomyAssociations through versionNameValid.
     */
    private static Class class$java$lang$String;
    /**
     * Class of boolean[], used only to write the result of versionNamesExist in case 236 and never
     * for reading.
     */
    private static Class array$Z;
    /**
     * Class of BulkRequest. In every case that takes one (201, 203, 211, 215, 217, 231, 233), it
     * is the last value read from the stream.
     */
    private static Class class$com$vignette$cms$client$common$BulkRequest;
    /**
     * Class of WfId, used only to write the result of startDefaultWorkflow in case 225.
     */
    private static Class class$com$vignette$cms$client$common$WfId;

    // Dispatches method identifiers 200 to 236 to the remote interface
    private OutboundResponse internalInvoke2(int opIndex, InboundRequest req,
                                             OutboundResponse res,
                                             Object obj) throws Exception {
        // Every case follows the same four steps: read the arguments, call the target, call
        // associateResponseData, and write a result if there is one. Overloads of one remote
        // method get neighbouring identifiers. For example, 200 to 203 all reach
        // removeTaxonomyAssociations, and the identifier alone decides which parameter list is
        // read.
        switch (opIndex) {

            // Two ObjectId arrays followed by one String feed the three-argument
            // removeTaxonomyAssociations. The method returns nothing, so this case writes nothing
            // to the response's MsgOutput.
            case 200: {
                ObjectId[] ids = null;
                ObjectId[] ids1 = null;
                String s = null;
                try {
                    // Argument stream for this request. Each read consumes the next value, so the
                    // order of the reads below must be the order in which the sender wrote the
                    // arguments.
                    MsgInput in = req.getMsgInput();
                    // The ternary fills the static cache on first use. When the field is null,
                    // class$ supplies the class and the assignment stores it, so later reads of
                    // the same type skip the lookup.
                    ids = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    // Same cached array class as the previous read. The two arrays are told apart
                    // only by their position in the stream, so the first array read becomes the
                    // first parameter.
                    ids1 = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    // The String comes third. Reading it before either array would pair each value
                    // with the wrong type and fail the cast or the read.
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                } catch (IOException ex) {
                    // An IOException from any of the three reads becomes an UnmarshalException
                    // with the cause kept. Because this happens before the call,
                    // removeTaxonomyAssociations never runs on a partly read argument list.
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    // A ClassNotFoundException, raised when a received object's class cannot be
                    // loaded here, is wrapped the same way as an IOException.
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).removeTaxonomyAssociations(ids, ids1, s);
                // Reached only when the target method returns normally. If
                // removeTaxonomyAssociations throws, the exception leaves internalInvoke2 directly
                // and this call is skipped.
                associateResponseData(req, res);
                // Leaving the switch goes straight to returning res, with nothing added to its
                // output stream by this case.
                break;
            }
            // Same three leading arguments as 200 plus a trailing BulkRequest. The extra argument
            // selects the four-argument removeTaxonomyAssociations overload.
            case 201: {
                ObjectId[] ids = null;
                ObjectId[] ids1 = null;
                String s = null;
                BulkRequest bulkRequest = null;
                try {
                    MsgInput in = req.getMsgInput();
                    ids = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    ids1 = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    // BulkRequest is read last, after the String, matching its place as the final
                    // parameter of the call.
                    bulkRequest = (BulkRequest) in.readObject(class$com$vignette$cms$client$common$BulkRequest == null
                            ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                            : class$com$vignette$cms$client$common$BulkRequest);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).removeTaxonomyAssociations(ids, ids1, s, bulkRequest);
                // Called in the same position as in 200: after the call and before the break.
                associateResponseData(req, res);
                break;
            }
            // Differs from 200 after the first array. A String array and one ObjectId replace the
            // second ObjectId array, so the read order is ObjectId[], String[], ObjectId, String.
            case 202: {
                ObjectId[] ids = null;
                String[] ss = null;
                ObjectId id = null;
                String s = null;
                try {
                    MsgInput in = req.getMsgInput();
                    ids = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    // The String[] read uses its own cached array class, separate from the scalar
                    // String class used two reads later.
                    ss = (String[]) in.readObject(array$Ljava$lang$String == null
                            ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                    // A single ObjectId, read with the scalar ObjectId class rather than the array
                    // class used two reads earlier.
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).removeTaxonomyAssociations(ids, ss, id, s);
                associateResponseData(req, res);
                break;
            }
            // Worked example of overload selection. Identifier 203 reads five values (ObjectId[],
            // String[], ObjectId, String, BulkRequest) and calls the five-argument
            // removeTaxonomyAssociations. Identifier 202 reads only the first four and calls the
            // four-argument form.
            case 203: {
                ObjectId[] ids = null;
                String[] ss = null;
                ObjectId id = null;
                String s = null;
                BulkRequest bulkRequest = null;
                try {
                    MsgInput in = req.getMsgInput();
                    ids = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    ss = (String[]) in.readObject(array$Ljava$lang$String == null
                            ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    // As in 201, the BulkRequest closes the argument list and is read after every
                    // other value.
                    bulkRequest = (BulkRequest) in.readObject(class$com$vignette$cms$client$common$BulkRequest == null
                            ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                            : class$com$vignette$cms$client$common$BulkRequest);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).removeTaxonomyAssociations(ids, ss, id, s, bulkRequest);
                associateResponseData(req, res);
                break;
            }
            // Mixes object and primitive reads: an ObjectId through readObject, then an int
            // through readInt, then a String. The int is taken as a raw primitive rather than as a
            // boxed object.
            case 204: {
                ObjectId id = null;
                int value = 0;
                String s = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    // The default 0 set above can never reach replaceNote, because a failed read
                    // throws instead of leaving the initial value in place.
                    value = in.readInt();
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).replaceNote(id, value, s);
                // replaceNote returns nothing, so associateResponseData is the last step before
                // the break.
                associateResponseData(req, res);
                break;
            }
            // One ObjectId in and a CMSObject out. This is the first case in this block with a
            // return value, so the call and the write of the result are separate steps.
            case 205: {
                ObjectId id = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                // The target's result is held in a local until associateResponseData has run,
                // because the return value is written only afterwards.
                CMSObject object = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).restoreDeletedObject(id);
                // Runs between the call and the write of the return value. Every value-returning
                // case in this block (205, 225, 228, 234, 235, 236) keeps that order.
                associateResponseData(req, res);
                try {
                    // Output stream for the reply, requested only after restoreDeletedObject has
                    // returned normally.
                    weblogic.rmi.spi.MsgOutput out = res.getMsgOutput();
                    // The result is written with CMSObject as its declared type, using the same
                    // lazy class cache as the argument reads.
                    out.writeObject(object, class$com$vignette$cms$client$ejb$CMSObject == null
                            ? (class$com$vignette$cms$client$ejb$CMSObject = class$("com.garderen.cms.client.ejb.CMSObject"))
                            : class$com$vignette$cms$client$ejb$CMSObject);
                } catch (IOException ex) {
                    // A failure while writing the result is reported as MarshalException.
                    // restoreDeletedObject has already run by then, so its effects stay in place
                    // even though the client receives an exception.
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
            }
            // Two ObjectIds, read in order, go to the two-argument restoreSnapshot. Identifiers
            // 207, 208 and 209 are further overloads of the same method name.
            case 206: {
                ObjectId id = null;
                ObjectId id1 = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    // Read with the same cached class as the first ObjectId. Nothing but stream
                    // order tells the two values apart, so the second value read becomes the
                    // second parameter.
                    id1 = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).restoreSnapshot(id, id1);
                associateResponseData(req, res);
                break;
            }
            // Same two ObjectIds as 206, followed by a boolean, which selects the three-argument
            // restoreSnapshot overload.
            case 207: {
                ObjectId id = null;
                ObjectId id1 = null;
                boolean flag = false;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    id1 = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    // readBoolean takes one primitive from the stream and, like readInt, has no
                    // null form, so the false initializer never reaches the call.
                    flag = in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).restoreSnapshot(id, id1, flag);
                associateResponseData(req, res);
                break;
            }
            // Here the second argument is a String instead of an ObjectId. Identifiers 206 and 208
            // both take two arguments but reach different restoreSnapshot overloads.
            case 208: {
                ObjectId id = null;
                String s = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).restoreSnapshot(id, s);
                associateResponseData(req, res);
                break;
            }
            // Extends 208 with a trailing boolean, in the same way that 207 extends 206.
            case 209: {
                ObjectId id = null;
                String s = null;
                boolean flag = false;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    // The boolean follows the String. The sender must write it last, or the String
                    // read would consume the wrong bytes.
                    flag = in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).restoreSnapshot(id, s, flag);
                associateResponseData(req, res);
                break;
            }
            // Array counterpart of 207: two ObjectId arrays and a boolean are passed to
            // restoreSnapshots.
            case 210: {
                ObjectId[] ids = null;
                ObjectId[] ids1 = null;
                boolean flag = false;
                try {
                    MsgInput in = req.getMsgInput();
                    ids = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    ids1 = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    // Primitive read placed after the two object reads, taking the next value in
                    // the stream.
                    flag = in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).restoreSnapshots(ids, ids1, flag);
                associateResponseData(req, res);
                break;
            }
            // Adds a BulkRequest after the boolean. The read order ObjectId[], ObjectId[],
            // boolean, BulkRequest puts a primitive between object reads, so every value must
            // arrive in exactly this sequence.
            case 211: {
                ObjectId[] ids = null;
                ObjectId[] ids1 = null;
                boolean flag = false;
                BulkRequest bulkRequest = null;
                try {
                    MsgInput in = req.getMsgInput();
                    ids = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    ids1 = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    flag = in.readBoolean();
                    bulkRequest = (BulkRequest) in.readObject(class$com$vignette$cms$client$common$BulkRequest == null
                            ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                            : class$com$vignette$cms$client$common$BulkRequest);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).restoreSnapshots(ids, ids1, flag, bulkRequest);
                associateResponseData(req, res);
                break;
            }
            // An ObjectId followed by a CMSObjectBundle goes to setBundle. 213 adds a boolean, and
            // 214 to 217 are the array forms under setBundles.
            case 212: {
                ObjectId id = null;
                CMSObjectBundle bundle = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    bundle = (CMSObjectBundle) in.readObject(class$com$vignette$cms$client$common$CMSObjectBundle == null
                            ? (class$com$vignette$cms$client$common$CMSObjectBundle = class$("com.garderen.cms.client.common.CMSObjectBundle"))
                            : class$com$vignette$cms$client$common$CMSObjectBundle);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).setBundle(id, bundle);
                associateResponseData(req, res);
                break;
            }
            // Same two objects as 212, with a boolean read after the bundle to select the
            // three-argument setBundle.
            case 213: {
                ObjectId id = null;
                CMSObjectBundle bundle = null;
                boolean flag = false;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    bundle = (CMSObjectBundle) in.readObject(class$com$vignette$cms$client$common$CMSObjectBundle == null
                            ? (class$com$vignette$cms$client$common$CMSObjectBundle = class$("com.garderen.cms.client.common.CMSObjectBundle"))
                            : class$com$vignette$cms$client$common$CMSObjectBundle);
                    flag = in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).setBundle(id, bundle, flag);
                associateResponseData(req, res);
                break;
            }
            // Array form with one ObjectId[] and a single CMSObjectBundle, so one bundle object
            // accompanies the whole array in one call.
            case 214: {
                ObjectId[] ids = null;
                CMSObjectBundle bundle = null;
                try {
                    MsgInput in = req.getMsgInput();
                    ids = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    bundle = (CMSObjectBundle) in.readObject(class$com$vignette$cms$client$common$CMSObjectBundle == null
                            ? (class$com$vignette$cms$client$common$CMSObjectBundle = class$("com.garderen.cms.client.common.CMSObjectBundle"))
                            : class$com$vignette$cms$client$common$CMSObjectBundle);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).setBundles(ids, bundle);
                associateResponseData(req, res);
                break;
            }
            // Adds a trailing BulkRequest to the 214 argument list.
            case 215: {
                ObjectId[] ids = null;
                CMSObjectBundle bundle = null;
                BulkRequest bulkRequest = null;
                try {
                    MsgInput in = req.getMsgInput();
                    ids = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    bundle = (CMSObjectBundle) in.readObject(class$com$vignette$cms$client$common$CMSObjectBundle == null
                            ? (class$com$vignette$cms$client$common$CMSObjectBundle = class$("com.garderen.cms.client.common.CMSObjectBundle"))
                            : class$com$vignette$cms$client$common$CMSObjectBundle);
                    bulkRequest = (BulkRequest) in.readObject(class$com$vignette$cms$client$common$BulkRequest == null
                            ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                            : class$com$vignette$cms$client$common$BulkRequest);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).setBundles(ids, bundle, bulkRequest);
                associateResponseData(req, res);
                break;
            }
            // Adds a trailing boolean to the 214 argument list instead of a BulkRequest.
            case 216: {
                ObjectId[] ids = null;
                CMSObjectBundle bundle = null;
                boolean flag = false;
                try {
                    MsgInput in = req.getMsgInput();
                    ids = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    bundle = (CMSObjectBundle) in.readObject(class$com$vignette$cms$client$common$CMSObjectBundle == null
                            ? (class$com$vignette$cms$client$common$CMSObjectBundle = class$("com.garderen.cms.client.common.CMSObjectBundle"))
                            : class$com$vignette$cms$client$common$CMSObjectBundle);
                    flag = in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).setBundles(ids, bundle, flag);
                associateResponseData(req, res);
                break;
            }
            // Widest setBundles form, reading ObjectId[], CMSObjectBundle, boolean, BulkRequest.
            // Across 214–217, the boolean and the BulkRequest are each optional, giving four
            // overloads: 214 has neither, 215 the BulkRequest, 216 the boolean, 217 both.
            case 217: {
                ObjectId[] ids = null;
                CMSObjectBundle bundle = null;
                boolean flag = false;
                BulkRequest bulkRequest = null;
                try {
                    MsgInput in = req.getMsgInput();
                    ids = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    bundle = (CMSObjectBundle) in.readObject(class$com$vignette$cms$client$common$CMSObjectBundle == null
                            ? (class$com$vignette$cms$client$common$CMSObjectBundle = class$("com.garderen.cms.client.common.CMSObjectBundle"))
                            : class$com$vignette$cms$client$common$CMSObjectBundle);
                    flag = in.readBoolean();
                    bulkRequest = (BulkRequest) in.readObject(class$com$vignette$cms$client$common$BulkRequest == null
                            ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                            : class$com$vignette$cms$client$common$BulkRequest);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).setBundles(ids, bundle, flag, bulkRequest);
                associateResponseData(req, res);
                break;
            }
            // Two ObjectIds and a String go to the three-argument setCategoryDescription. 219 is
            // the two-argument form without the second ObjectId.
            case 218: {
                ObjectId id = null;
                ObjectId id1 = null;
                String s = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    id1 = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).setCategoryDescription(id, id1, s);
                associateResponseData(req, res);
                break;
            }
            // One ObjectId and one String for the two-argument setCategoryDescription.
            case 219: {
                ObjectId id = null;
                String s = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).setCategoryDescription(id, s);
                associateResponseData(req, res);
                break;
            }
            // Same read shape as 218 (ObjectId, ObjectId, String), routed to setCategoryName
            // instead.
            case 220: {
                ObjectId id = null;
                ObjectId id1 = null;
                String s = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    id1 = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).setCategoryName(id, id1, s);
                associateResponseData(req, res);
                break;
            }
            // Same read shape as 219, routed to the two-argument setCategoryName.
            case 221: {
                ObjectId id = null;
                String s = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).setCategoryName(id, s);
                associateResponseData(req, res);
                break;
            }
            // Both arguments are Strings, read in order with the shared String class. The first
            // value read is passed as the first parameter of setEmailForUser.
            case 222: {
                String s = null;
                String s1 = null;
                try {
                    MsgInput in = req.getMsgInput();
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    s1 = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).setEmailForUser(s, s1);
                associateResponseData(req, res);
                break;
            }
            // Two ObjectIds go to the two-argument setParentCategory. 224 takes a third ObjectId.
            case 223: {
                ObjectId id = null;
                ObjectId id1 = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    id1 = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).setParentCategory(id, id1);
                associateResponseData(req, res);
                break;
            }
            // Three ObjectIds, read with the same cached class, go to the three-argument
            // setParentCategory. Their positions in the stream alone decide which parameter each
            // fills.
            case 224: {
                ObjectId id = null;
                ObjectId id1 = null;
                ObjectId id2 = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    id1 = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    id2 = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).setParentCategory(id, id1, id2);
                associateResponseData(req, res);
                break;
            }
            // Reads ObjectId, ObjectId, ObjectId[] and then a boolean, and calls
            // startDefaultWorkflow. Its WfId result is written back after associateResponseData.
            case 225: {
                ObjectId id = null;
                ObjectId id1 = null;
                ObjectId[] ids = null;
                boolean flag = false;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    id1 = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    ids = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    flag = in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                // The WfId is held until after associateResponseData, like the CMSObject in 205.
                WfId wfId = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).startDefaultWorkflow(id, id1, ids, flag);
                associateResponseData(req, res);
                try {
                    weblogic.rmi.spi.MsgOutput out = res.getMsgOutput();
                    // The WfId goes out through writeObject with its class taken from the static
                    // cache.
                    out.writeObject(wfId, class$com$vignette$cms$client$common$WfId == null
                            ? (class$com$vignette$cms$client$common$WfId = class$("com.garderen.cms.client.common.WfId"))
                            : class$com$vignette$cms$client$common$WfId);
                } catch (IOException ex) {
                    // As in 205, the workflow start has already happened when this
                    // MarshalException is raised.
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
            }
            // Two ObjectIds and a WfRequester go to startScheduledWorkflow. The WfRequester class
            // comes from the client.ejb package, and no result is written.
            case 226: {
                ObjectId id = null;
                ObjectId id1 = null;
                WfRequester requester = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    id1 = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    requester = (WfRequester) in.readObject(class$com$vignette$cms$client$ejb$WfRequester == null
                            ? (class$com$vignette$cms$client$ejb$WfRequester = class$("com.garderen.cms.client.ejb.WfRequester"))
                            : class$com$vignette$cms$client$ejb$WfRequester);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).startScheduledWorkflow(id, id1, requester);
                associateResponseData(req, res);
                break;
            }
            // Two booleans follow the ObjectId and are read back to back. The first value read is
            // passed as the second parameter of synchronize and the second as the third.
            case 227: {
                ObjectId id = null;
                boolean flag = false;
                boolean flag1 = false;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    flag = in.readBoolean();
                    // The second primitive read. Swapping the two readBoolean calls would swap the
                    // parameters without any error.
                    flag1 = in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).synchronize(id, flag, flag1);
                associateResponseData(req, res);
                break;
            }
            // One CMSObjectType in and a boolean out, the first case here that returns a
            // primitive.
            case 228: {
                CMSObjectType type = null;
                try {
                    MsgInput in = req.getMsgInput();
                    type = (CMSObjectType) in.readObject(class$com$vignette$cms$client$common$CMSObjectType == null
                            ? (class$com$vignette$cms$client$common$CMSObjectType = class$("com.garderen.cms.client.common.CMSObjectType"))
                            : class$com$vignette$cms$client$common$CMSObjectType);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                // The primitive result is held across associateResponseData in the same way as the
                // object results of 205 and 225.
                boolean typeExists = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).typeExists(type);
                associateResponseData(req, res);
                try {
                    weblogic.rmi.spi.MsgOutput out = res.getMsgOutput();
                    // A primitive boolean result goes out through writeBoolean, with no class
                    // argument, unlike the object results of 205, 225 and 236.
                    out.writeBoolean(typeExists);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
            }
            // A single ObjectId goes to unimportWorkflowDefinition, with no result written.
            case 229: {
                ObjectId id = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).unimportWorkflowDefinition(id);
                associateResponseData(req, res);
                break;
            }
            // An ObjectId and a boolean go to unlockObject. 231 adds a BulkRequest, and 232 and
            // 233 are the array forms under unlockObjects.
            case 230: {
                ObjectId id = null;
                boolean flag = false;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    flag = in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).unlockObject(id, flag);
                associateResponseData(req, res);
                break;
            }
            // Same ObjectId and boolean as 230, with a trailing BulkRequest for the three-argument
            // unlockObject.
            case 231: {
                ObjectId id = null;
                boolean flag = false;
                BulkRequest bulkRequest = null;
                try {
                    MsgInput in = req.getMsgInput();
                    id = (ObjectId) in.readObject(class$com$vignette$cms$client$common$ObjectId == null
                            ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                            : class$com$vignette$cms$client$common$ObjectId);
                    flag = in.readBoolean();
                    bulkRequest = (BulkRequest) in.readObject(class$com$vignette$cms$client$common$BulkRequest == null
                            ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                            : class$com$vignette$cms$client$common$BulkRequest);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).unlockObject(id, flag, bulkRequest);
                associateResponseData(req, res);
                break;
            }
            // Array form of 230: an ObjectId[] and a boolean go to unlockObjects.
            case 232: {
                ObjectId[] ids = null;
                boolean flag = false;
                try {
                    MsgInput in = req.getMsgInput();
                    ids = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    flag = in.readBoolean();
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).unlockObjects(ids, flag);
                associateResponseData(req, res);
                break;
            }
            // Array form of 231: ObjectId[], boolean, BulkRequest, read in that order, go to the
            // three-argument unlockObjects.
            case 233: {
                ObjectId[] ids = null;
                boolean flag = false;
                BulkRequest bulkRequest = null;
                try {
                    MsgInput in = req.getMsgInput();
                    ids = (ObjectId[]) in.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                            ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                            : array$Lcom$vignette$cms$client$common$ObjectId);
                    flag = in.readBoolean();
                    bulkRequest = (BulkRequest) in.readObject(class$com$vignette$cms$client$common$BulkRequest == null
                            ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                            : class$com$vignette$cms$client$common$BulkRequest);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).unlockObjects(ids, flag, bulkRequest);
                associateResponseData(req, res);
                break;
            }
            // One String in and a boolean out from versionNameExists, written with writeBoolean as
            // in 228.
            case 234: {
                String s = null;
                try {
                    MsgInput in = req.getMsgInput();
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                // The result is computed before associateResponseData and written only after it.
                boolean versionNameExists = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).versionNameExists(s);
                associateResponseData(req, res);
                try {
                    weblogic.rmi.spi.MsgOutput out = res.getMsgOutput();
                    out.writeBoolean(versionNameExists);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
            }
            // Same shape as 234 (one String in, one boolean out), routed to versionNameValid.
            case 235: {
                String s = null;
                try {
                    MsgInput in = req.getMsgInput();
                    s = (String) in.readObject(class$java$lang$String == null
                            ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                boolean versionNameValid = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).versionNameValid(s);
                associateResponseData(req, res);
                try {
                    weblogic.rmi.spi.MsgOutput out = res.getMsgOutput();
                    out.writeBoolean(versionNameValid);
                } catch (IOException ex) {
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
            }
            // One String array in and one boolean array out from versionNamesExist.
            case 236: {
                String[] ss = null;
                try {
                    MsgInput in = req.getMsgInput();
                    ss = (String[]) in.readObject(array$Ljava$lang$String == null
                            ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                } catch (IOException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                } catch (ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling arguments", ex);
                }
                // The whole array is returned from one call and written back as a single object.
                boolean[] exist = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) obj).versionNamesExist(ss);
                associateResponseData(req, res);
                try {
                    weblogic.rmi.spi.MsgOutput out = res.getMsgOutput();
                    // A boolean[] is an object, so it goes through writeObject with the cached [Z
                    // array class rather than writeBoolean.
                    out.writeObject(exist, array$Z == null ? (array$Z = class$("[Z")) : array$Z);
                } catch (IOException ex) {
                    // As in the other value-returning cases, versionNamesExist has already run
                    // when this write fails.
                    throw new MarshalException("error marshalling return", ex);
                }
                break;
            }
            // Worked example: identifier 237, or any value below 200, lands here and throws
            // UnmarshalException with the message "Method identifier [237] out of range". Nothing
            // is read from the request and no target method runs.
            default:
                throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(
                        opIndex).append("] out of range").toString());
        }
        // Returns the same response object that was passed in, now holding any result the chosen
        // case wrote. Cases without a return value write nothing to its MsgOutput here.
        return res;
    }


}
