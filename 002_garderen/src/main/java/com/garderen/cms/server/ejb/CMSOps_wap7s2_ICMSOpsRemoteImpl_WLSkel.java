/*
 * Server-side dispatch for remote calls on a content-management bean. invoke takes a method index,
 * reads that method's arguments from the request's MsgInput in declared order, calls the matching
 * method on theBeanObject, and writes any return value to the response's MsgOutput. Each branch
 * runs the same steps: unmarshal, call, associateResponseData, then marshal the result. Stream
 * failures are wrapped as UnmarshalException for arguments or MarshalException for results, while
 * exceptions thrown by the bean method pass out of invoke unwrapped. Every branch shares the
 * static Class fields that class$ fills on first use, and indexes 0 to 99 are handled here while
 * any other index goes to internalInvoke1.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.client.ejb.ProjectItem;
import com.garderen.cms.client.ejb.Taxonomy;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Date;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Final Skeleton subclass with no instance fields: the bean to call arrives as a parameter of
 * invoke and the request and response arrive with it, so the only state kept between calls is the
 * static Class cache below, shared by every invocation.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl_WLSkel
    extends Skeleton
{
    /**
     * Each static Class field starts null and is set by the first branch that needs it through the
     * pattern field == null ? (field = class$(name)) : field, so later calls reuse the stored
     * Class and skip Class.forName. Fields whose names begin with array hold array types resolved
     * from descriptor strings, and those beginning with class hold plain types; this one holds
     * ProjectItem and is used only when index 68 writes its result.
     */
    private static Class class$com$vignette$cms$client$ejb$ProjectItem;
    /**
     * Holds the FileItem array type, resolved from its descriptor the first time index 83 or 84
     * writes its result, and reused by both afterwards.
     */
    private static Class array$Lcom$vignette$cms$client$ejb$FileItem;
    /**
     * Holds CMSObject, the declared type for the single-object results of indexes 30, 31, 32, 65
     * and 66.
     */
    private static Class class$com$vignette$cms$client$ejb$CMSObject;
    /**
     * Holds java.util.Date, shared by every branch that reads a Date argument: indexes 39, 40, 60,
     * 61 and 62, where index 39 reads two in a row and uses the field both times.
     */
    private static Class class$java$util$Date;
    /**
     * Holds the CMSObject array type, the declared type when writing the results of the
     * createObjects branches 33 to 36 and the findObjectsById and findObjectsByName branches 79 to
     * 82.
     */
    private static Class array$Lcom$vignette$cms$client$ejb$CMSObject;
    /**
     * Holds the CMSObjectType array type, read as the second argument in indexes 73, 74, 81 and
     * 82, each time right after a String array of names.
     */
    private static Class array$Lcom$vignette$cms$client$common$CMSObjectType;
    /**
     * Holds the ObjectId array type, used both to read argument arrays and to write array results;
     * it is the most widely shared array type in this dispatcher, so clearing or renaming it
     * touches dozens of branches.
     */
    private static Class array$Lcom$vignette$cms$client$common$ObjectId;
    /**
     * Holds WfDefaultDefinitionBundleFlags, read only as the second argument of index 89.
     */
    private static Class class$com$vignette$cms$client$common$WfDefaultDefinitionBundleFlags;
    /**
     * Holds CMSObjectType as a single value, read in indexes 8, 27, 63, 66 and 69; the array form
     * of this type has its own field.
     */
    private static Class class$com$vignette$cms$client$common$CMSObjectType;
    /**
     * Holds TaxonomyCategory, the declared type for the results of the three getCategory overloads
     * at indexes 97 to 99.
     */
    private static Class class$com$vignette$cms$client$common$TaxonomyCategory;
    /**
     * Holds String[], resolved from the descriptor "[Ljava.lang.String;"; the leading bracket
     * marks an array and L ... ; wraps the element class name, the same form Class.forName expects
     * for any reference array.
     */
    private static Class array$Ljava$lang$String;
    /**
     * Holds ObjectId, the type read or written by most branches; once the first call sets it,
     * every later ObjectId read skips class lookup.
     */
    private static Class class$com$vignette$cms$client$common$ObjectId;
    /**
     * Holds IAuthzOps, used only as the declared type when index 90 writes the object returned by
     * getAuthzOps.
     */
    private static Class class$com$vignette$authz$client$IAuthzOps;
    /**
     * Holds CMSObjectBundle, read as the first argument of the createObject overloads at 30 to 32
     * and written as the result of getBundle at 91.
     */
    private static Class class$com$vignette$cms$client$common$CMSObjectBundle;
    /**
     * Holds java.lang.String, the declared type for every single String argument; a String read
     * here can come back null if the sender wrote null, and nothing in invoke replaces it.
     */
    private static Class class$java$lang$String;
    /**
     * Holds BusinessHandle, used only by index 0 to declare the type of the handle it writes back.
     */
    private static Class class$weblogic$ejb$spi$BusinessHandle;
    /**
     * Holds the CMSObjectBundle array type, read by the createObjects branches 33 to 36 and
     * written by the getBundles branches 92 and 93.
     */
    private static Class array$Lcom$vignette$cms$client$common$CMSObjectBundle;
    /**
     * Holds the Object array type, read in indexes 39, 40 and 72; its elements are whatever
     * objects the sender wrote, with no element type fixed by this class.
     */
    private static Class array$Ljava$lang$Object;
    /**
     * Holds SnapshotType, read in indexes 58, 60, 61 and 62, always as an object rather than a
     * primitive code.
     */
    private static Class class$com$vignette$cms$client$common$SnapshotType;
    /**
     * Holds Taxonomy, used only when index 87 writes the result of findTaxonomyByCategory.
     */
    private static Class class$com$vignette$cms$client$ejb$Taxonomy;
    /**
     * Holds the ProjectItem array type, used when indexes 85 and 86 write the results of
     * findObjectsByProjectPath.
     */
    private static Class array$Lcom$vignette$cms$client$ejb$ProjectItem;
    /**
     * Holds BulkRequest; in every branch that takes one, it is the last argument read, so adding
     * arguments after it in a new overload would break that pattern for readers of this code.
     */
    private static Class class$com$vignette$cms$client$common$BulkRequest;
    /**
     * Holds CMSObjectBundleFlags, read in index 31 after the bundle and before the boolean, and in
     * indexes 91 to 93 after the ObjectId or ObjectId array.
     */
    private static Class class$com$vignette$cms$client$common$CMSObjectBundleFlags;
    /**
     * Holds FileItem, used only when index 67 writes the result of findObjectByPlacementPath.
     */
    private static Class class$com$vignette$cms$client$ejb$FileItem;
    /**
     * Holds the WfDefaultDefinitionBundle array type, used only as the declared type of the result
     * written by index 89.
     */
    private static Class array$Lcom$vignette$cms$client$common$WfDefaultDefinitionBundle;
    /**
     * Holds WfDefaultDefinitionBundle as a single value, read only as the second argument of index
     * 9.
     */
    private static Class class$com$vignette$cms$client$common$WfDefaultDefinitionBundle;
    /**
     * Holds the Capability array type, shared by indexes 94, 95 and 96, which all return
     * capability arrays.
     */
    private static Class array$Lcom$vignette$authz$client$Capability;

    /**
     * Dispatches a remote call to the bean method with the given index;
     * indexes this part does not handle go to internalInvoke1.
     */
    public OutboundResponse invoke(int iMethod, InboundRequest request, OutboundResponse response, Object theBeanObject) throws Exception {
        // The shown indexes follow the method names in sorted order with overloads side by side,
        // for example addCategory at 2 and 3 and addChildCategory at 4 to 7; '_' sorts before
        // lowercase letters, which is why _WL_getBusinessObjectHandle takes index 0. A sender and
        // this switch must agree on every index, since inserting a method shifts all later ones.
        switch (iMethod) {
            // Takes no arguments, so nothing is read from MsgInput. This is the one branch that
            // casts the bean to BusinessObject instead of the remote interface used everywhere
            // else here.
            case 0: // INDEX :  weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle()
                {
                    // A bean that does not implement BusinessObject fails this cast with
                    // ClassCastException, which is neither caught nor wrapped, so it leaves invoke
                    // as it is.
                    BusinessHandle handle = ((BusinessObject) theBeanObject)._WL_getBusinessObjectHandle();
                    // In every branch this call sits after the bean method returns and before any
                    // result is written; void branches make it their last step. If the bean method
                    // throws, this line is skipped, since nothing in invoke catches exceptions
                    // from the bean.
                    associateResponseData(request, response);
                    try {
                        // The handle goes out through writeObject with BusinessHandle as its
                        // declared type; the Class argument comes from the cache, so only the
                        // first call pays for class$.
                        response.getMsgOutput()
                                .writeObject(handle,
                                class$weblogic$ejb$spi$BusinessHandle == null
                                ? (class$weblogic$ejb$spi$BusinessHandle = class$("weblogic.ejb.spi.BusinessHandle"))
                                : class$weblogic$ejb$spi$BusinessHandle);
                        // break sits inside the try: on success it leaves the switch, and on
                        // IOException the catch throws, so control can never fall into case 1.
                        // Deleting this break would make a successful call go on to read case 1's
                        // arguments from a request that carries none.
                        break;
                    } catch (IOException e) {
                        // Write failures become MarshalException with the IOException kept as
                        // cause, while read failures in other branches become UnmarshalException,
                        // so the exception type tells which direction of the exchange broke.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Three arguments are read in the order the sender wrote them: one ObjectId, then two
            // String arrays. Both arrays use the same cached String[] type, so swapping the two
            // reads would hand the bean its arrays reversed with no error, since nothing in the
            // stream tells them apart.
            case 1: // INDEX :  com.garderen.cms.client.common.ObjectId[] addCategories(com.garderen.cms.client.common.ObjectId,
                    //        String[],
                    //        String[])
                {
                    // The argument locals are declared outside the try so that they remain in
                    // scope for the bean call after the try completes; the compiler also requires
                    // every one of them to be assigned on the non-throwing path.
                    ObjectId id;
                    String[] ss;
                    String[] ss1;
                    // One try covers every argument read, so a failure on any of them, such as a
                    // stream cut off during the second array, yields a single UnmarshalException
                    // and the bean method is never called with a partial set of arguments.
                    try {
                        // The MsgInput is fetched once and reused for all three reads; each read
                        // continues where the previous one stopped, which is why the order of
                        // these statements is the wire format.
                        MsgInput msgInput = request.getMsgInput();
                        // readObject returns Object, so each result is cast to the declared
                        // parameter type; a stream carrying some other type at this position would
                        // fail the cast with ClassCastException, which the catch clauses below do
                        // not cover.
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        ss1 = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                    } catch (IOException e) {
                        // IOException and ClassNotFoundException are wrapped with identical text,
                        // so only the cause tells a broken stream apart from a class the receiving
                        // side cannot load.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        // ClassNotFoundException arises when the stream names a class the server
                        // cannot resolve during readObject; class$ itself never throws it, since
                        // class$ converts its own lookup failure into NoClassDefFoundError.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Reached only after all three reads succeed. The returned ObjectId array is
                    // written as is, so a null result goes to writeObject unchanged, because
                    // nothing here checks for null.
                    ObjectId[] ids = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addCategories(id, ss, ss1);
                    // Placed after the call returns, so response data is attached only for calls
                    // that complete normally.
                    associateResponseData(request, response);
                    try {
                        // The declared type passed to writeObject is the ObjectId array class,
                        // matching the declared return type of addCategories rather than the
                        // runtime class of the value.
                        response.getMsgOutput()
                                .writeObject(ids,
                                array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Same break-inside-try layout as index 0: either the write succeeds and
                        // the switch ends, or the catch throws.
                        break;
                    } catch (IOException e) {
                        // The bean method has already run when this fails, so any change it made
                        // stays in place even though the caller receives MarshalException instead
                        // of the result.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Index 2 is the two-argument addCategory overload and index 3 the three-argument one.
            // Only the index picks the overload, so the number of values on the wire must match
            // the index the sender chose, or the reads here would take bytes meant for other
            // arguments.
            case 2: // INDEX :  com.garderen.cms.client.common.ObjectId addCategory(com.garderen.cms.client.common.ObjectId,
                    //        String)
                {
                    ObjectId id;
                    String s;
                    // The same MsgInput serves both reads; reading the String before the ObjectId
                    // would try to decode the ObjectId's bytes as a String.
                    try {
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // A String argument goes through readObject with String as declared type,
                        // not through a DataInput UTF method, so it can arrive as null.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // The message names arguments even when the first read fails, because no
                        // argument of this branch is consumed outside this try.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The single ObjectId result is written back with writeObject below; the
                    // two-argument overload is called because exactly two arguments were read.
                    ObjectId id1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addCategory(id, s);
                    // Runs only when addCategory returned normally; an exception from the bean
                    // reaches the caller of invoke before this point.
                    associateResponseData(request, response);
                    try {
                        // The ObjectId class field was already filled by the argument read above,
                        // so this write reuses it without a lookup.
                        response.getMsgOutput()
                                .writeObject(id1,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Leaves the switch after the write; the return at the end of invoke hands
                        // back the same response object.
                        break;
                    } catch (IOException e) {
                        // Reports that the result could not be encoded, after addCategory has
                        // completed on the bean.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Reads the same ObjectId and String as index 2 and then a second String; that third
            // read is the whole difference between the two branches.
            case 3: // INDEX :  com.garderen.cms.client.common.ObjectId addCategory(com.garderen.cms.client.common.ObjectId,
                    //        String,
                    //        String)
                {
                    ObjectId id;
                    String s;
                    String s1;
                    // Every read in this try must succeed before the three-argument addCategory
                    // runs.
                    try {
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The first String is passed to the bean as the second parameter, the one
                        // read after it as the third; the local names s and s1 keep that order.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // Same cached String class as the read above; the field is filled by
                        // whichever read needs it first.
                        s1 = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // A stream holding only the two values of index 2 ends before this third
                        // read, which surfaces here as an IOException wrapped into
                        // UnmarshalException.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The three locals are passed in read order, which is the parameter order of
                    // this overload.
                    ObjectId id1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addCategory(id, s, s1);
                    // Attaches response data before the ObjectId result is written, the same order
                    // as every other branch.
                    associateResponseData(request, response);
                    try {
                        // The result is written with ObjectId as its declared type, like indexes 2
                        // and 4 to 7.
                        response.getMsgOutput()
                                .writeObject(id1,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Without this break a successful call would fall into case 4 and try to
                        // read two ObjectIds and a String that were never sent.
                        break;
                    } catch (IOException e) {
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Four addChildCategory overloads occupy indexes 4 to 7: here two ObjectIds and a
            // String, at 5 one more String, then a single ObjectId with one String at 6 or two at
            // 7.
            case 4: // INDEX :  com.garderen.cms.client.common.ObjectId addChildCategory(com.garderen.cms.client.common.ObjectId,
                    //        com.garderen.cms.client.common.ObjectId,
                    //        String)
                {
                    ObjectId id;
                    ObjectId id1;
                    String s;
                    try {
                        // The two ObjectIds that follow look the same on the wire, so only read
                        // order decides which becomes id and which id1.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The second ObjectId read becomes the bean's second parameter.
                        id1 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The String comes after both ObjectIds; moving this read up would decode
                        // part of the second ObjectId as a String.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Any of the three reads failing ends the call here with no bean method
                        // invoked.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the three-argument overload; Java picks it at compile time from the
                    // static types ObjectId, ObjectId, String.
                    ObjectId id2 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addChildCategory(id, id1, s);
                    // Response data is attached only after addChildCategory has returned its
                    // ObjectId.
                    associateResponseData(request, response);
                    try {
                        // The new ObjectId result is written with the cached ObjectId class as
                        // declared type.
                        response.getMsgOutput()
                                .writeObject(id2,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Leaves the switch once the ObjectId is written.
                        break;
                    } catch (IOException e) {
                        // The category change made by the bean stands even though the caller sees
                        // MarshalException.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Same two leading ObjectIds as index 4 with two Strings after them, four reads in
            // all.
            case 5: // INDEX :  com.garderen.cms.client.common.ObjectId addChildCategory(com.garderen.cms.client.common.ObjectId,
                    //        com.garderen.cms.client.common.ObjectId,
                    //        String,
                    //        String)
                {
                    ObjectId id;
                    ObjectId id1;
                    String s;
                    String s1;
                    try {
                        // Four sequential reads from one stream; their order fixes the wire layout
                        // for this overload.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The ObjectId field was filled on the first read above, so this read
                        // reuses it.
                        id1 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // Fourth and last read; the String written last by the sender must be read
                        // last here.
                        s1 = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // A failure on any of the four reads ends here with no call made.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Arguments go to the bean in read order: id, id1, s, s1.
                    ObjectId id2 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addChildCategory(id, id1, s, s1);
                    // Placed between the bean call and the result write, as in the other returning
                    // branches.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId returned by the four-argument addChildCategory.
                        response.getMsgOutput()
                                .writeObject(id2,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Ends the case after a successful write.
                        break;
                    } catch (IOException e) {
                        // The bean call has completed when this is thrown.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Drops the second ObjectId of index 4: one ObjectId and one String.
            case 6: // INDEX :  com.garderen.cms.client.common.ObjectId addChildCategory(com.garderen.cms.client.common.ObjectId,
                    //        String)
                {
                    ObjectId id;
                    String s;
                    try {
                        // Two reads, ObjectId then String.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The String is the second and final argument of this overload.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps a read failure; addChildCategory is not called.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The result is named id1 only because id already holds the argument; it is a
                    // fresh value returned by the bean.
                    ObjectId id1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addChildCategory(id, s);
                    // Attaches response data after the call, before the write.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId result with its cached class.
                        response.getMsgOutput()
                                .writeObject(id1,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Leaves the switch.
                        break;
                    } catch (IOException e) {
                        // Encoding of the result failed after the bean has run.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // One ObjectId and two Strings, the last of the four addChildCategory overloads.
            case 7: // INDEX :  com.garderen.cms.client.common.ObjectId addChildCategory(com.garderen.cms.client.common.ObjectId,
                    //        String,
                    //        String)
                {
                    ObjectId id;
                    String s;
                    String s1;
                    try {
                        // Three reads in order: ObjectId, String, String.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // First String, passed as the second parameter.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // Second String, passed as the third parameter.
                        s1 = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Read failure on any of the three values stops the call.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the ObjectId, String, String overload.
                    ObjectId id1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addChildCategory(id, s, s1);
                    // Follows the bean call, precedes the write.
                    associateResponseData(request, response);
                    try {
                        // Sends back the ObjectId the bean returned.
                        response.getMsgOutput()
                                .writeObject(id1,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Ends case 7.
                        break;
                    } catch (IOException e) {
                        // Marshal failure after the bean call.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Void method taking an ObjectId, a CMSObjectType and two Strings. After the call and
            // associateResponseData the branch breaks without touching MsgOutput, so the reply
            // carries no return value.
            case 8: // INDEX :  void addDefaultDeploymentType(com.garderen.cms.client.common.ObjectId,
                    //        com.garderen.cms.client.common.CMSObjectType,
                    //        String,
                    //        String)
                {
                    ObjectId id;
                    CMSObjectType type;
                    String s;
                    String s1;
                    try {
                        // Four reads from one stream in declared order.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // CMSObjectType is read as an object through readObject, not as a
                        // primitive code, so it needs its own cached Class like the other
                        // reference types.
                        type = (CMSObjectType) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectType
                                == null
                                ? (class$com$vignette$cms$client$common$CMSObjectType = class$("com.garderen.cms.client.common.CMSObjectType"))
                                : class$com$vignette$cms$client$common$CMSObjectType);
                        // The two Strings follow the type; the first becomes the third parameter.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // Last argument of addDefaultDeploymentType.
                        s1 = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Argument read failures are wrapped; the bean is not called.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addDefaultDeploymentType(id, type, s, s1);
                    // For a void call this is the final step before break; the response then
                    // returns from invoke with no payload written by this branch.
                    associateResponseData(request, response);
                    // Without this break a void call would fall into case 9 and try to read its
                    // ObjectId and bundle.
                    break;
                }
            // Reads an ObjectId and a WfDefaultDefinitionBundle and returns the ObjectId that
            // addDefaultWorkflow produces.
            case 9: // INDEX :  com.garderen.cms.client.common.ObjectId addDefaultWorkflow(com.garderen.cms.client.common.ObjectId,
                    //        com.garderen.cms.client.common.WfDefaultDefinitionBundle)
                {
                    ObjectId id;
                    WfDefaultDefinitionBundle bundle;
                    try {
                        // Two reads, the ObjectId first.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The bundle is the only argument of its type in this branch and is read
                        // with the single-value bundle class, not the array form used by index
                        // 89's result.
                        bundle = (WfDefaultDefinitionBundle) msgInput.readObject(class$com$vignette$cms$client$common$WfDefaultDefinitionBundle
                                == null
                                ? (class$com$vignette$cms$client$common$WfDefaultDefinitionBundle = class$("com.garderen.cms.client.common.WfDefaultDefinitionBundle"))
                                : class$com$vignette$cms$client$common$WfDefaultDefinitionBundle);
                    } catch (IOException e) {
                        // Wraps failures from either read, including a bundle whose class the
                        // server cannot load.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The returned ObjectId is sent back below as the reply.
                    ObjectId id1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addDefaultWorkflow(id, bundle);
                    // Attached after the bean returns normally.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId with its cached class as declared type.
                        response.getMsgOutput()
                                .writeObject(id1,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Leaves the switch after the write.
                        break;
                    } catch (IOException e) {
                        // The workflow has been added when this is thrown.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // addNote returns a primitive int, so its result goes out through DataOutput rather
            // than writeObject.
            case 10: // INDEX :  int addNote(com.garderen.cms.client.common.ObjectId,
                     //        String)
                {
                    ObjectId id;
                    String s;
                    try {
                        // Two reads: ObjectId, then String.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The String is the note text argument as declared, passed second.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Read failure; addNote is not called.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The int result is held in a local so it can be written after
                    // associateResponseData.
                    int addNote = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addNote(id, s);
                    // Same position as in object-returning branches: after the call, before the
                    // write.
                    associateResponseData(request, response);
                    // The int is written as four bytes with no class descriptor, high byte first
                    // per DataOutput; a result of 7 goes out as 0x00 0x00 0x00 0x07 and must be
                    // read back with readInt.
                    try {
                        ((DataOutput) response.getMsgOutput()).writeInt(addNote);
                        // Ends case 10 after the int is written.
                        break;
                    } catch (IOException e) {
                        // Wraps an IOException from writeInt.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Void call with two ObjectIds; nothing is written to the response.
            case 11: // INDEX :  void addObjectToGroup(com.garderen.cms.client.common.ObjectId,
                     //        com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    ObjectId id1;
                    try {
                        // Two ObjectId reads; the first is passed as the first parameter.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The second ObjectId becomes the second parameter of addObjectToGroup.
                        id1 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Read failure; no group change is made.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addObjectToGroup(id, id1);
                    // Final step for this void call.
                    associateResponseData(request, response);
                    // Ends the case with no result written.
                    break;
                }
            // Takes one ObjectId and then an ObjectId array, the bulk form of index 11.
            case 12: // INDEX :  void addObjectsToGroup(com.garderen.cms.client.common.ObjectId,
                     //        com.garderen.cms.client.common.ObjectId[])
                {
                    ObjectId id;
                    ObjectId[] ids;
                    try {
                        // Two reads with two different cached types.
                        MsgInput msgInput = request.getMsgInput();
                        // The single ObjectId comes first.
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The array is read with the ObjectId array class, a separate field from
                        // the element class used just above.
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps a failure from either read.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addObjectsToGroup(id, ids);
                    // Last step before break for this void method.
                    associateResponseData(request, response);
                    // Ends the case.
                    break;
                }
            // Void call with two ObjectIds.
            case 13: // INDEX :  void addPayloadContent(com.garderen.cms.client.common.ObjectId,
                     //        com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    ObjectId id1;
                    try {
                        // Two reads in declared order.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Second ObjectId, passed second.
                        id1 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Read failure; addPayloadContent is not called.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addPayloadContent(id, id1);
                    // Void branch: this is the last action.
                    associateResponseData(request, response);
                    // Ends case 13.
                    break;
                }
            // Unlike index 13, a String sits between the two ObjectIds, so its read must stay
            // second.
            case 14: // INDEX :  void addPayloadContent(com.garderen.cms.client.common.ObjectId,
                     //        String,
                     //        com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    String s;
                    ObjectId id1;
                    try {
                        // Three reads: ObjectId, String, ObjectId.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The String read between the two ObjectIds.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // The trailing ObjectId reuses the ObjectId class field filled by the
                        // first read.
                        id1 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Any of the three reads failing ends the call.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addPayloadContent(id, s, id1);
                    // Void branch: final step.
                    associateResponseData(request, response);
                    // Ends case 14.
                    break;
                }
            // Void call taking an ObjectId and two Strings.
            case 15: // INDEX :  void addPayloadReferenceData(com.garderen.cms.client.common.ObjectId,
                     //        String,
                     //        String)
                {
                    ObjectId id;
                    String s;
                    String s1;
                    try {
                        // Three reads in order.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // First String, passed as the second parameter.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // Second String, passed as the third parameter.
                        s1 = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Read failure; no reference data is added.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addPayloadReferenceData(id, s, s1);
                    // Final step before break.
                    associateResponseData(request, response);
                    // Ends case 15.
                    break;
                }
            // Void call taking two ObjectIds and a String.
            case 16: // INDEX :  void addSnapshotComment(com.garderen.cms.client.common.ObjectId,
                     //        com.garderen.cms.client.common.ObjectId,
                     //        String)
                {
                    ObjectId id;
                    ObjectId id1;
                    String s;
                    try {
                        // Three reads in order.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Second ObjectId, passed second.
                        id1 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The comment text String is read last.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addSnapshotComment(id, id1, s);
                    // Last step; nothing is written.
                    associateResponseData(request, response);
                    // Ends case 16.
                    break;
                }
            // First of three addSnapshotLabel overloads: two ObjectIds and a String.
            case 17: // INDEX :  void addSnapshotLabel(com.garderen.cms.client.common.ObjectId,
                     //        com.garderen.cms.client.common.ObjectId,
                     //        String)
                {
                    ObjectId id;
                    ObjectId id1;
                    String s;
                    try {
                        // Same three-value layout as index 16 but a different bean method, chosen
                        // by index only.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Second ObjectId.
                        id1 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The label String, read last.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addSnapshotLabel(id, id1, s);
                    // Final step of the void call.
                    associateResponseData(request, response);
                    // Ends case 17.
                    break;
                }
            // Index 18 takes an ObjectId array and a String instead of the two single ObjectIds of
            // index 17.
            case 18: // INDEX :  void addSnapshotLabel(com.garderen.cms.client.common.ObjectId[],
                     //        String)
                {
                    ObjectId[] ids;
                    String s;
                    try {
                        // Two reads: array first, then String.
                        MsgInput msgInput = request.getMsgInput();
                        // The array read uses the ObjectId array class field.
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // The String follows the array.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures before the bean is called.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addSnapshotLabel(ids, s);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 18.
                    break;
                }
            // Adds a BulkRequest after the array and String of index 18.
            case 19: // INDEX :  void addSnapshotLabel(com.garderen.cms.client.common.ObjectId[],
                     //        String,
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    ObjectId[] ids;
                    String s;
                    BulkRequest bulkRequest;
                    try {
                        // Three reads in order: ObjectId[], String, BulkRequest.
                        MsgInput msgInput = request.getMsgInput();
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // The String sits between the array and the BulkRequest.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // BulkRequest is read last, as in every branch here that takes one.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // A failure on any of the three reads stops the call.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addSnapshotLabel(ids, s, bulkRequest);
                    // Final step for this void call.
                    associateResponseData(request, response);
                    // Ends case 19.
                    break;
                }
            // Indexes 20 to 23 cover four addTaxonomyAssociations overloads; 21 and 23 each append
            // a BulkRequest to the arguments of 20 and 22.
            case 20: // INDEX :  void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[],
                     //        com.garderen.cms.client.common.ObjectId[],
                     //        String)
                {
                    ObjectId[] ids;
                    ObjectId[] ids1;
                    String s;
                    try {
                        // Three reads: two ObjectId arrays, then a String.
                        MsgInput msgInput = request.getMsgInput();
                        // The first array is passed as the first parameter.
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // The second array, read with the same cached array class as the first;
                        // order alone decides which parameter receives which.
                        ids1 = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // String read after both arrays.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addTaxonomyAssociations(ids, ids1, s);
                    // Final step of the void call.
                    associateResponseData(request, response);
                    // Ends case 20.
                    break;
                }
            // Same leading three values as index 20, followed by a BulkRequest.
            case 21: // INDEX :  void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[],
                     //        com.garderen.cms.client.common.ObjectId[],
                     //        String,
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    ObjectId[] ids;
                    ObjectId[] ids1;
                    String s;
                    BulkRequest bulkRequest;
                    try {
                        // Four reads in order.
                        MsgInput msgInput = request.getMsgInput();
                        // First ObjectId array.
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Second ObjectId array.
                        ids1 = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // The String before the BulkRequest.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // Trailing BulkRequest.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps failures of any of the four reads.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addTaxonomyAssociations(ids, ids1, s, bulkRequest);
                    // Final step for the void call.
                    associateResponseData(request, response);
                    // Ends case 21.
                    break;
                }
            // Here the second argument is a String array and an extra ObjectId follows, so the
            // read sequence is ObjectId[], String[], ObjectId, String.
            case 22: // INDEX :  void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[],
                     //        String[],
                     //        com.garderen.cms.client.common.ObjectId,
                     //        String)
                {
                    ObjectId[] ids;
                    String[] ss;
                    ObjectId id;
                    String s;
                    try {
                        // Four reads in declared order.
                        MsgInput msgInput = request.getMsgInput();
                        // The ObjectId array comes first.
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // The String array is read with the cached String[] class.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // A single ObjectId follows the two arrays.
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The String is read last.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addTaxonomyAssociations(ids, ss, id, s);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 22.
                    break;
                }
            // The largest addTaxonomyAssociations overload: the four values of index 22 plus a
            // BulkRequest, five reads in all.
            case 23: // INDEX :  void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[],
                     //        String[],
                     //        com.garderen.cms.client.common.ObjectId,
                     //        String,
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    ObjectId[] ids;
                    String[] ss;
                    ObjectId id;
                    String s;
                    BulkRequest bulkRequest;
                    try {
                        // Five reads from one stream.
                        MsgInput msgInput = request.getMsgInput();
                        // First, the ObjectId array.
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Second, the String array.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // Third, a single ObjectId.
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Fourth, a String.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // Fifth and last, the BulkRequest.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Failure of any of the five reads ends the call here.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addTaxonomyAssociations(ids, ss, id, s, bulkRequest);
                    // Final step for the void call.
                    associateResponseData(request, response);
                    // Ends case 23.
                    break;
                }
            // Returns an ObjectId array. The two String arrays come before the ObjectId, the
            // reverse of index 1 where the ObjectId is read first.
            case 24: // INDEX :  com.garderen.cms.client.common.ObjectId[] addTaxonomyCategories(String[],
                     //        String[],
                     //        com.garderen.cms.client.common.ObjectId)
                {
                    String[] ss;
                    String[] ss1;
                    ObjectId id;
                    try {
                        // Three reads: two String arrays and then an ObjectId.
                        MsgInput msgInput = request.getMsgInput();
                        // First String array, passed as the first parameter.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // Second String array, read with the same class field.
                        ss1 = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // The ObjectId is read last.
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The returned ObjectId array is written below.
                    ObjectId[] ids = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).addTaxonomyCategories(ss, ss1, id);
                    // After the call, before the write.
                    associateResponseData(request, response);
                    try {
                        // Writes the array result with the ObjectId array class as declared type.
                        response.getMsgOutput()
                                .writeObject(ids,
                                array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Ends case 24.
                        break;
                    } catch (IOException e) {
                        // The categories exist on the server even if this is thrown.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Returns a primitive boolean and takes one ObjectId.
            case 25: // INDEX :  boolean canModifyTaxonomyAssociations(com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    try {
                        // With only one argument the branch reads straight from
                        // request.getMsgInput() instead of keeping a local; the multi-argument
                        // branches hold it in msgInput only to avoid repeating the call.
                        id = (ObjectId) request.getMsgInput()
                                .readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The boolean result is kept in a local until associateResponseData has run.
                    boolean canModifyTaxonomyAssociations = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject)
                            .canModifyTaxonomyAssociations(id);
                    // Attached after the check returns.
                    associateResponseData(request, response);
                    // A boolean goes out through DataOutput.writeBoolean as one byte, 1 for true
                    // and 0 for false, with no object header.
                    try {
                        ((DataOutput) response.getMsgOutput()).writeBoolean(canModifyTaxonomyAssociations);
                        // Ends case 25.
                        break;
                    } catch (IOException e) {
                        // Wraps an IOException from writeBoolean.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Void call taking two ObjectIds.
            case 26: // INDEX :  void clearDefaultWorkflow(com.garderen.cms.client.common.ObjectId,
                     //        com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    ObjectId id1;
                    try {
                        // Two ObjectId reads in order.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Second ObjectId, passed second.
                        id1 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).clearDefaultWorkflow(id, id1);
                    // Final step; nothing is written.
                    associateResponseData(request, response);
                    // Ends case 26.
                    break;
                }
            // Void call with a CMSObjectType and a String.
            case 27: // INDEX :  void createDeploymentType(com.garderen.cms.client.common.CMSObjectType,
                     //        String)
                {
                    CMSObjectType type;
                    String s;
                    try {
                        // Two reads: type, then String.
                        MsgInput msgInput = request.getMsgInput();
                        // The type is read as an object with its cached class.
                        type = (CMSObjectType) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectType
                                == null
                                ? (class$com$vignette$cms$client$common$CMSObjectType = class$("com.garderen.cms.client.common.CMSObjectType"))
                                : class$com$vignette$cms$client$common$CMSObjectType);
                        // The String follows the type.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createDeploymentType(type, s);
                    // Final step of the void call.
                    associateResponseData(request, response);
                    // Ends case 27.
                    break;
                }
            // Two createLabelledSnapshot overloads sit at 28 and 29; this one reads an ObjectId
            // and one String.
            case 28: // INDEX :  com.garderen.cms.client.common.ObjectId createLabelledSnapshot(com.garderen.cms.client.common.ObjectId,
                     //        String)
                {
                    ObjectId id;
                    String s;
                    try {
                        // Two reads in order.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The label String is the second argument.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Returns the ObjectId of the new snapshot, written below.
                    ObjectId id1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createLabelledSnapshot(id, s);
                    // After the call, before the write.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId result.
                        response.getMsgOutput()
                                .writeObject(id1,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Ends case 28.
                        break;
                    } catch (IOException e) {
                        // The snapshot exists even if the reply cannot be encoded.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Adds a second String to index 28's arguments.
            case 29: // INDEX :  com.garderen.cms.client.common.ObjectId createLabelledSnapshot(com.garderen.cms.client.common.ObjectId,
                     //        String,
                     //        String)
                {
                    ObjectId id;
                    String s;
                    String s1;
                    try {
                        // Three reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // First String, passed as the second parameter.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // Second String, passed as the third parameter.
                        s1 = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the three-argument overload.
                    ObjectId id1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createLabelledSnapshot(id, s, s1);
                    // After the call, before the write.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId result.
                        response.getMsgOutput()
                                .writeObject(id1,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Ends case 29.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // First of three createObject overloads: one CMSObjectBundle in, one CMSObject out.
            case 30: // INDEX :  com.garderen.cms.client.ejb.CMSObject createObject(com.garderen.cms.client.common.CMSObjectBundle)
                {
                    CMSObjectBundle bundle;
                    try {
                        // Single argument read straight from request.getMsgInput().
                        bundle = (CMSObjectBundle) request.getMsgInput()
                                .readObject(class$com$vignette$cms$client$common$CMSObjectBundle == null
                                ? (class$com$vignette$cms$client$common$CMSObjectBundle = class$("com.garderen.cms.client.common.CMSObjectBundle"))
                                : class$com$vignette$cms$client$common$CMSObjectBundle);
                    } catch (IOException e) {
                        // Wraps a read failure, including one from a bundle whose class cannot be
                        // loaded.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The created CMSObject is written back below.
                    CMSObject object = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createObject(bundle);
                    // After the call, before the write.
                    associateResponseData(request, response);
                    try {
                        // Writes the CMSObject with the cached CMSObject class as declared type.
                        response.getMsgOutput()
                                .writeObject(object,
                                class$com$vignette$cms$client$ejb$CMSObject == null
                                ? (class$com$vignette$cms$client$ejb$CMSObject = class$("com.garderen.cms.client.ejb.CMSObject"))
                                : class$com$vignette$cms$client$ejb$CMSObject);
                        // Ends case 30.
                        break;
                    } catch (IOException e) {
                        // The object was created before this failure.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Reads a bundle, its flags and a boolean; the boolean is a primitive read through
            // DataInput.
            case 31: // INDEX :  com.garderen.cms.client.ejb.CMSObject createObject(com.garderen.cms.client.common.CMSObjectBundle,
                     //        com.garderen.cms.client.common.CMSObjectBundleFlags,
                     //        boolean)
                {
                    CMSObjectBundle bundle;
                    CMSObjectBundleFlags flags;
                    boolean readBoolean;
                    try {
                        // Three reads from one stream.
                        MsgInput msgInput = request.getMsgInput();
                        // The bundle is read first.
                        bundle = (CMSObjectBundle) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectBundle
                                == null
                                ? (class$com$vignette$cms$client$common$CMSObjectBundle = class$("com.garderen.cms.client.common.CMSObjectBundle"))
                                : class$com$vignette$cms$client$common$CMSObjectBundle);
                        // Flags follow the bundle.
                        flags = (CMSObjectBundleFlags) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectBundleFlags
                                == null
                                ? (class$com$vignette$cms$client$common$CMSObjectBundleFlags = class$("com.garderen.cms.client.common.CMSObjectBundleFlags"))
                                : class$com$vignette$cms$client$common$CMSObjectBundleFlags);
                        // The boolean is read from the same stream cast to DataInput and takes one
                        // byte; it must come after the flags because the sender wrote it last, and
                        // reading it earlier would consume the first byte of the bundle's
                        // encoding.
                        readBoolean = ((DataInput) msgInput).readBoolean();
                    } catch (IOException e) {
                        // Wraps read failures, including an end of stream during readBoolean.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the three-argument createObject with the decoded bundle, flags and
                    // boolean.
                    CMSObject object = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createObject(bundle, flags, readBoolean);
                    // After the call, before the write.
                    associateResponseData(request, response);
                    try {
                        // Writes the CMSObject result.
                        response.getMsgOutput()
                                .writeObject(object,
                                class$com$vignette$cms$client$ejb$CMSObject == null
                                ? (class$com$vignette$cms$client$ejb$CMSObject = class$("com.garderen.cms.client.ejb.CMSObject"))
                                : class$com$vignette$cms$client$ejb$CMSObject);
                        // Ends case 31.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Bundle followed by a boolean, without the flags of index 31.
            case 32: // INDEX :  com.garderen.cms.client.ejb.CMSObject createObject(com.garderen.cms.client.common.CMSObjectBundle,
                     //        boolean)
                {
                    CMSObjectBundle bundle;
                    boolean readBoolean;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // The bundle object comes first.
                        bundle = (CMSObjectBundle) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectBundle
                                == null
                                ? (class$com$vignette$cms$client$common$CMSObjectBundle = class$("com.garderen.cms.client.common.CMSObjectBundle"))
                                : class$com$vignette$cms$client$common$CMSObjectBundle);
                        // The boolean follows directly after the bundle's encoding.
                        readBoolean = ((DataInput) msgInput).readBoolean();
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the bundle-and-boolean overload.
                    CMSObject object = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createObject(bundle, readBoolean);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the CMSObject result.
                        response.getMsgOutput()
                                .writeObject(object,
                                class$com$vignette$cms$client$ejb$CMSObject == null
                                ? (class$com$vignette$cms$client$ejb$CMSObject = class$("com.garderen.cms.client.ejb.CMSObject"))
                                : class$com$vignette$cms$client$ejb$CMSObject);
                        // Ends case 32.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Bulk form of index 30: an array of bundles in, an array of CMSObjects out.
            case 33: // INDEX :  com.garderen.cms.client.ejb.CMSObject[] createObjects(com.garderen.cms.client.common.CMSObjectBundle[])
                {
                    CMSObjectBundle[] bundles;
                    try {
                        // The single array argument is read straight from the request.
                        bundles = (CMSObjectBundle[]) request.getMsgInput()
                                .readObject(array$Lcom$vignette$cms$client$common$CMSObjectBundle == null
                                ? (array$Lcom$vignette$cms$client$common$CMSObjectBundle = class$("[Lcom.garderen.cms.client.common.CMSObjectBundle;"))
                                : array$Lcom$vignette$cms$client$common$CMSObjectBundle);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The returned CMSObject array is written below with the array class as
                    // declared type.
                    CMSObject[] objects = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createObjects(bundles);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the CMSObject array.
                        response.getMsgOutput()
                                .writeObject(objects,
                                array$Lcom$vignette$cms$client$ejb$CMSObject == null
                                ? (array$Lcom$vignette$cms$client$ejb$CMSObject = class$("[Lcom.garderen.cms.client.ejb.CMSObject;"))
                                : array$Lcom$vignette$cms$client$ejb$CMSObject);
                        // Ends case 33.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Adds a BulkRequest after the bundle array of index 33.
            case 34: // INDEX :  com.garderen.cms.client.ejb.CMSObject[] createObjects(com.garderen.cms.client.common.CMSObjectBundle[],
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    CMSObjectBundle[] bundles;
                    BulkRequest bulkRequest;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // The bundle array comes first.
                        bundles = (CMSObjectBundle[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$CMSObjectBundle
                                == null
                                ? (array$Lcom$vignette$cms$client$common$CMSObjectBundle = class$("[Lcom.garderen.cms.client.common.CMSObjectBundle;"))
                                : array$Lcom$vignette$cms$client$common$CMSObjectBundle);
                        // BulkRequest follows as the last argument.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the array-and-BulkRequest overload.
                    CMSObject[] objects = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createObjects(bundles, bulkRequest);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the CMSObject array result.
                        response.getMsgOutput()
                                .writeObject(objects,
                                array$Lcom$vignette$cms$client$ejb$CMSObject == null
                                ? (array$Lcom$vignette$cms$client$ejb$CMSObject = class$("[Lcom.garderen.cms.client.ejb.CMSObject;"))
                                : array$Lcom$vignette$cms$client$ejb$CMSObject);
                        // Ends case 34.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Bundle array followed by a boolean.
            case 35: // INDEX :  com.garderen.cms.client.ejb.CMSObject[] createObjects(com.garderen.cms.client.common.CMSObjectBundle[],
                     //        boolean)
                {
                    CMSObjectBundle[] bundles;
                    boolean readBoolean;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // The array is read first.
                        bundles = (CMSObjectBundle[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$CMSObjectBundle
                                == null
                                ? (array$Lcom$vignette$cms$client$common$CMSObjectBundle = class$("[Lcom.garderen.cms.client.common.CMSObjectBundle;"))
                                : array$Lcom$vignette$cms$client$common$CMSObjectBundle);
                        // The boolean follows the array's encoding.
                        readBoolean = ((DataInput) msgInput).readBoolean();
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the array-and-boolean overload.
                    CMSObject[] objects = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createObjects(bundles, readBoolean);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the CMSObject array result.
                        response.getMsgOutput()
                                .writeObject(objects,
                                array$Lcom$vignette$cms$client$ejb$CMSObject == null
                                ? (array$Lcom$vignette$cms$client$ejb$CMSObject = class$("[Lcom.garderen.cms.client.ejb.CMSObject;"))
                                : array$Lcom$vignette$cms$client$ejb$CMSObject);
                        // Ends case 35.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Bundle array, boolean and BulkRequest; the primitive sits between the two objects,
            // so the read order object, primitive, object has to be kept.
            case 36: // INDEX :  com.garderen.cms.client.ejb.CMSObject[] createObjects(com.garderen.cms.client.common.CMSObjectBundle[],
                     //        boolean,
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    CMSObjectBundle[] bundles;
                    boolean readBoolean;
                    BulkRequest bulkRequest;
                    try {
                        // Three reads.
                        MsgInput msgInput = request.getMsgInput();
                        // First the bundle array.
                        bundles = (CMSObjectBundle[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$CMSObjectBundle
                                == null
                                ? (array$Lcom$vignette$cms$client$common$CMSObjectBundle = class$("[Lcom.garderen.cms.client.common.CMSObjectBundle;"))
                                : array$Lcom$vignette$cms$client$common$CMSObjectBundle);
                        // Then one boolean byte.
                        readBoolean = ((DataInput) msgInput).readBoolean();
                        // Then the BulkRequest.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the three-argument createObjects.
                    CMSObject[] objects = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject)
                            .createObjects(bundles, readBoolean, bulkRequest);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the CMSObject array result.
                        response.getMsgOutput()
                                .writeObject(objects,
                                array$Lcom$vignette$cms$client$ejb$CMSObject == null
                                ? (array$Lcom$vignette$cms$client$ejb$CMSObject = class$("[Lcom.garderen.cms.client.ejb.CMSObject;"))
                                : array$Lcom$vignette$cms$client$ejb$CMSObject);
                        // Ends case 36.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Eleven arguments mix object reads and primitive reads in one stream. The order
            // below, ObjectId, four ints, long, String, boolean, int, String[], String, must match
            // the sender exactly, because primitives carry no type tag and a misplaced read just
            // takes the wrong bytes.
            case 37: // INDEX :  void createScan(com.garderen.cms.client.common.ObjectId,
                     //        int,
                     //        int,
                     //        int,
                     //        int,
                     //        long,
                     //        String,
                     //        boolean,
                     //        int,
                     //        String[],
                     //        String)
                {
                    ObjectId id;
                    int readInt;
                    int readInt1;
                    int readInt2;
                    int readInt3;
                    long readLong;
                    String s;
                    boolean readBoolean;
                    int readInt4;
                    String[] ss;
                    String s1;
                    try {
                        // All eleven reads share this MsgInput.
                        MsgInput msgInput = request.getMsgInput();
                        // The ObjectId is the only object before the primitive run.
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The four ints take 16 bytes and the long 8 more; with the later boolean
                        // (1 byte) and int (4 bytes) the primitive arguments total 29 bytes,
                        // besides the encodings of the four objects.
                        readInt = ((DataInput) msgInput).readInt();
                        // Second int, passed as the third parameter.
                        readInt1 = ((DataInput) msgInput).readInt();
                        // Third int.
                        readInt2 = ((DataInput) msgInput).readInt();
                        // Fourth int, last before the long.
                        readInt3 = ((DataInput) msgInput).readInt();
                        // The long is read as eight bytes.
                        readLong = ((DataInput) msgInput).readLong();
                        // A String object between the long and the boolean.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // One-byte boolean.
                        readBoolean = ((DataInput) msgInput).readBoolean();
                        // The fifth int, after the boolean.
                        readInt4 = ((DataInput) msgInput).readInt();
                        // The String array comes after all primitives.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // The final String closes the argument list.
                        s1 = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps a failure of any of the eleven reads; createScan is not called.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        // Wraps a class the server cannot load.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject)
                            .createScan(id, readInt, readInt1, readInt2, readInt3, readLong, s, readBoolean, readInt4,
                            ss, s1);
                    // Void branch: nothing is written after this.
                    associateResponseData(request, response);
                    // Ends case 37.
                    break;
                }
            // The shorter createScan: two ints instead of four before the long, so the primitives
            // total 4 + 4 + 8 + 1 + 4 = 21 bytes. Which overload runs depends only on the index,
            // so sending index 38 with index 37's layout would misread every value after the
            // second int.
            case 38: // INDEX :  void createScan(com.garderen.cms.client.common.ObjectId,
                     //        int,
                     //        int,
                     //        long,
                     //        String,
                     //        boolean,
                     //        int,
                     //        String[],
                     //        String)
                {
                    ObjectId id;
                    int readInt;
                    int readInt1;
                    long readLong;
                    String s;
                    boolean readBoolean;
                    int readInt2;
                    String[] ss;
                    String s1;
                    try {
                        // Nine reads from one stream.
                        MsgInput msgInput = request.getMsgInput();
                        // The ObjectId is read first.
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // First int.
                        readInt = ((DataInput) msgInput).readInt();
                        // Second int.
                        readInt1 = ((DataInput) msgInput).readInt();
                        // The long follows the two ints.
                        readLong = ((DataInput) msgInput).readLong();
                        // String between the long and the boolean.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // One-byte boolean.
                        readBoolean = ((DataInput) msgInput).readBoolean();
                        // The last int.
                        readInt2 = ((DataInput) msgInput).readInt();
                        // String array after the primitives.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // The final String.
                        s1 = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        // Wraps a class the server cannot load.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject)
                            .createScan(id, readInt, readInt1, readLong, s, readBoolean, readInt2, ss, s1);
                    // Final step of the void call.
                    associateResponseData(request, response);
                    // Ends case 38.
                    break;
                }
            // Nine arguments including two Dates, two ints, a String array, an Object array and an
            // ObjectId array; returns an ObjectId.
            case 39: // INDEX :  com.garderen.cms.client.common.ObjectId createScheduledWorkflow(com.garderen.cms.client.common.ObjectId,
                     //        String,
                     //        java.util.Date,
                     //        java.util.Date,
                     //        int,
                     //        int,
                     //        String[],
                     //        Object[],
                     //        com.garderen.cms.client.common.ObjectId[])
                {
                    ObjectId id;
                    String s;
                    Date date;
                    Date date1;
                    int readInt;
                    int readInt1;
                    String[] ss;
                    Object[] os;
                    ObjectId[] ids;
                    try {
                        // Nine reads in order.
                        MsgInput msgInput = request.getMsgInput();
                        // First the ObjectId.
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Then a String.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // The first Date, passed as the third parameter.
                        date = (Date) msgInput.readObject(class$java$util$Date == null
                                ? (class$java$util$Date = class$("java.util.Date")) : class$java$util$Date);
                        // The second Date, read with the same cached class as the first; only
                        // order decides which parameter it fills.
                        date1 = (Date) msgInput.readObject(class$java$util$Date == null
                                ? (class$java$util$Date = class$("java.util.Date")) : class$java$util$Date);
                        // First of two ints, read after both Dates.
                        readInt = ((DataInput) msgInput).readInt();
                        // Second int.
                        readInt1 = ((DataInput) msgInput).readInt();
                        // String array.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // The Object array is read as the Object array type; its elements keep
                        // whatever classes the sender wrote.
                        os = (Object[]) msgInput.readObject(array$Ljava$lang$Object == null
                                ? (array$Ljava$lang$Object = class$("[Ljava.lang.Object;")) : array$Ljava$lang$Object);
                        // ObjectId array, the last argument.
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        // Wraps a class the server cannot load, which for the Object array can be
                        // any element class.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the nine-argument overload and keeps its ObjectId result.
                    ObjectId id1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject)
                            .createScheduledWorkflow(id, s, date, date1, readInt, readInt1, ss, os, ids);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId result.
                        response.getMsgOutput()
                                .writeObject(id1,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Ends case 39.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Five-argument overload: ObjectId, String, one Date, String array, Object array; it
            // has no second Date, no ints and no ObjectId array.
            case 40: // INDEX :  com.garderen.cms.client.common.ObjectId createScheduledWorkflow(com.garderen.cms.client.common.ObjectId,
                     //        String,
                     //        java.util.Date,
                     //        String[],
                     //        Object[])
                {
                    ObjectId id;
                    String s;
                    Date date;
                    String[] ss;
                    Object[] os;
                    try {
                        // Five reads.
                        MsgInput msgInput = request.getMsgInput();
                        // First the ObjectId.
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Then the String.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // A single Date.
                        date = (Date) msgInput.readObject(class$java$util$Date == null
                                ? (class$java$util$Date = class$("java.util.Date")) : class$java$util$Date);
                        // String array.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // Object array, the last argument.
                        os = (Object[]) msgInput.readObject(array$Ljava$lang$Object == null
                                ? (array$Ljava$lang$Object = class$("[Ljava.lang.Object;")) : array$Ljava$lang$Object);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the five-argument overload.
                    ObjectId id1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createScheduledWorkflow(id, s, date, ss, os);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId result.
                        response.getMsgOutput()
                                .writeObject(id1,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Ends case 40.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // One ObjectId in, one ObjectId out.
            case 41: // INDEX :  com.garderen.cms.client.common.ObjectId createSnapshot(com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    try {
                        // Read directly from the request as the only argument.
                        id = (ObjectId) request.getMsgInput()
                                .readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The new snapshot's ObjectId is written back below.
                    ObjectId id1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createSnapshot(id);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId result.
                        response.getMsgOutput()
                                .writeObject(id1,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Ends case 41.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Adds a String to index 41's ObjectId.
            case 42: // INDEX :  com.garderen.cms.client.common.ObjectId createSnapshot(com.garderen.cms.client.common.ObjectId,
                     //        String)
                {
                    ObjectId id;
                    String s;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The String follows the ObjectId.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the two-argument createSnapshot.
                    ObjectId id1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createSnapshot(id, s);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId result.
                        response.getMsgOutput()
                                .writeObject(id1,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Ends case 42.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Bulk form: an ObjectId array in and an ObjectId array out, both using the same
            // cached array class.
            case 43: // INDEX :  com.garderen.cms.client.common.ObjectId[] createSnapshots(com.garderen.cms.client.common.ObjectId[])
                {
                    ObjectId[] ids;
                    try {
                        // The single array argument is read from the request directly.
                        ids = (ObjectId[]) request.getMsgInput()
                                .readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Result array written below.
                    ObjectId[] ids1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createSnapshots(ids);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId array result.
                        response.getMsgOutput()
                                .writeObject(ids1,
                                array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Ends case 43.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Adds a trailing BulkRequest to index 43.
            case 44: // INDEX :  com.garderen.cms.client.common.ObjectId[] createSnapshots(com.garderen.cms.client.common.ObjectId[],
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    ObjectId[] ids;
                    BulkRequest bulkRequest;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Array first.
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // BulkRequest last.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the array-and-BulkRequest overload.
                    ObjectId[] ids1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).createSnapshots(ids, bulkRequest);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId array result.
                        response.getMsgOutput()
                                .writeObject(ids1,
                                array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Ends case 44.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Three deleteCategory overloads at 45 to 47; this one takes a single ObjectId and
            // returns nothing.
            case 45: // INDEX :  void deleteCategory(com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    try {
                        // Only argument, read directly from the request.
                        id = (ObjectId) request.getMsgInput()
                                .readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps a read failure; no deletion happens.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteCategory(id);
                    // Final step of the void call.
                    associateResponseData(request, response);
                    // Ends case 45.
                    break;
                }
            // Two ObjectIds.
            case 46: // INDEX :  void deleteCategory(com.garderen.cms.client.common.ObjectId,
                     //        com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    ObjectId id1;
                    try {
                        // Two reads in order.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Second ObjectId, passed second.
                        id1 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteCategory(id, id1);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 46.
                    break;
                }
            // An ObjectId and a String.
            case 47: // INDEX :  void deleteCategory(com.garderen.cms.client.common.ObjectId,
                     //        String)
                {
                    ObjectId id;
                    String s;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The String follows the ObjectId.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteCategory(id, s);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 47.
                    break;
                }
            // Four deleteObject overloads at 48 to 51, all void; this one takes only an ObjectId.
            case 48: // INDEX :  void deleteObject(com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    try {
                        // Read directly from the request.
                        id = (ObjectId) request.getMsgInput()
                                .readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps a read failure; the object is not deleted.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteObject(id);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 48.
                    break;
                }
            // ObjectId followed by a BulkRequest.
            case 49: // INDEX :  void deleteObject(com.garderen.cms.client.common.ObjectId,
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    ObjectId id;
                    BulkRequest bulkRequest;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // BulkRequest last.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteObject(id, bulkRequest);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 49.
                    break;
                }
            // ObjectId followed by a boolean primitive.
            case 50: // INDEX :  void deleteObject(com.garderen.cms.client.common.ObjectId,
                     //        boolean)
                {
                    ObjectId id;
                    boolean readBoolean;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // One boolean byte after the ObjectId.
                        readBoolean = ((DataInput) msgInput).readBoolean();
                    } catch (IOException e) {
                        // Wraps read failures, including end of stream on the boolean.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteObject(id, readBoolean);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 50.
                    break;
                }
            // ObjectId, boolean, BulkRequest: the boolean sits between two objects.
            case 51: // INDEX :  void deleteObject(com.garderen.cms.client.common.ObjectId,
                     //        boolean,
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    ObjectId id;
                    boolean readBoolean;
                    BulkRequest bulkRequest;
                    try {
                        // Three reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Boolean byte in the middle.
                        readBoolean = ((DataInput) msgInput).readBoolean();
                        // BulkRequest last.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteObject(id, readBoolean, bulkRequest);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 51.
                    break;
                }
            // Four deleteObjects overloads at 52 to 55 mirror deleteObject but take an ObjectId
            // array; this one takes only the array.
            case 52: // INDEX :  void deleteObjects(com.garderen.cms.client.common.ObjectId[])
                {
                    ObjectId[] ids;
                    try {
                        // Read directly from the request.
                        ids = (ObjectId[]) request.getMsgInput()
                                .readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteObjects(ids);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 52.
                    break;
                }
            // Array followed by a BulkRequest.
            case 53: // INDEX :  void deleteObjects(com.garderen.cms.client.common.ObjectId[],
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    ObjectId[] ids;
                    BulkRequest bulkRequest;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // BulkRequest last.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteObjects(ids, bulkRequest);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 53.
                    break;
                }
            // Array followed by a boolean.
            case 54: // INDEX :  void deleteObjects(com.garderen.cms.client.common.ObjectId[],
                     //        boolean)
                {
                    ObjectId[] ids;
                    boolean readBoolean;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // The boolean follows the array.
                        readBoolean = ((DataInput) msgInput).readBoolean();
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteObjects(ids, readBoolean);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 54.
                    break;
                }
            // Array, boolean, BulkRequest.
            case 55: // INDEX :  void deleteObjects(com.garderen.cms.client.common.ObjectId[],
                     //        boolean,
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    ObjectId[] ids;
                    boolean readBoolean;
                    BulkRequest bulkRequest;
                    try {
                        // Three reads.
                        MsgInput msgInput = request.getMsgInput();
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Boolean between the two objects.
                        readBoolean = ((DataInput) msgInput).readBoolean();
                        // BulkRequest last.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteObjects(ids, readBoolean, bulkRequest);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 55.
                    break;
                }
            // Void deleteSnapshot with two ObjectIds; index 57 takes a String in place of the
            // second.
            case 56: // INDEX :  void deleteSnapshot(com.garderen.cms.client.common.ObjectId,
                     //        com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    ObjectId id1;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Second ObjectId.
                        id1 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteSnapshot(id, id1);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 56.
                    break;
                }
            // ObjectId followed by a String.
            case 57: // INDEX :  void deleteSnapshot(com.garderen.cms.client.common.ObjectId,
                     //        String)
                {
                    ObjectId id;
                    String s;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // String second.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteSnapshot(id, s);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 57.
                    break;
                }
            // Returns an int and takes an ObjectId, an int and a SnapshotType, with the primitive
            // between the two objects.
            case 58: // INDEX :  int deleteSnapshotVersion(com.garderen.cms.client.common.ObjectId,
                     //        int,
                     //        com.garderen.cms.client.common.SnapshotType)
                {
                    ObjectId id;
                    int readInt;
                    SnapshotType type;
                    try {
                        // Three reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Four-byte int between the ObjectId and the SnapshotType; for example a
                        // value of 3 arrives as 0x00 0x00 0x00 0x03.
                        readInt = ((DataInput) msgInput).readInt();
                        // SnapshotType read as an object after the int.
                        type = (SnapshotType) msgInput.readObject(class$com$vignette$cms$client$common$SnapshotType
                                == null
                                ? (class$com$vignette$cms$client$common$SnapshotType = class$("com.garderen.cms.client.common.SnapshotType"))
                                : class$com$vignette$cms$client$common$SnapshotType);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The int result is kept until response data is attached.
                    int deleteSnapshotVersion = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject)
                            .deleteSnapshotVersion(id, readInt, type);
                    // After the call.
                    associateResponseData(request, response);
                    // Writes the int result as four bytes through DataOutput.
                    try {
                        ((DataOutput) response.getMsgOutput()).writeInt(deleteSnapshotVersion);
                        // Ends case 58.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // The other deleteSnapshotVersion overload: two ObjectIds in, an int out.
            case 59: // INDEX :  int deleteSnapshotVersion(com.garderen.cms.client.common.ObjectId,
                     //        com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    ObjectId id1;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Second ObjectId.
                        id1 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // int result from the two-ObjectId overload.
                    int deleteSnapshotVersion = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteSnapshotVersion(id, id1);
                    // After the call.
                    associateResponseData(request, response);
                    // The int is written with DataOutput, four bytes with no class descriptor.
                    try {
                        ((DataOutput) response.getMsgOutput()).writeInt(deleteSnapshotVersion);
                        // Ends case 59.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // ObjectId, Date, SnapshotType and a trailing int; returns an int.
            case 60: // INDEX :  int deleteSnapshots(com.garderen.cms.client.common.ObjectId,
                     //        java.util.Date,
                     //        com.garderen.cms.client.common.SnapshotType,
                     //        int)
                {
                    ObjectId id;
                    Date date;
                    SnapshotType type;
                    int readInt;
                    try {
                        // Four reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The Date follows the ObjectId.
                        date = (Date) msgInput.readObject(class$java$util$Date == null
                                ? (class$java$util$Date = class$("java.util.Date")) : class$java$util$Date);
                        // SnapshotType after the Date.
                        type = (SnapshotType) msgInput.readObject(class$com$vignette$cms$client$common$SnapshotType
                                == null
                                ? (class$com$vignette$cms$client$common$SnapshotType = class$("com.garderen.cms.client.common.SnapshotType"))
                                : class$com$vignette$cms$client$common$SnapshotType);
                        // The int is the last argument, read after all three objects.
                        readInt = ((DataInput) msgInput).readInt();
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the four-argument deleteSnapshots.
                    int deleteSnapshots = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteSnapshots(id, date, type, readInt);
                    // After the call.
                    associateResponseData(request, response);
                    // Writes the int result.
                    try {
                        ((DataOutput) response.getMsgOutput()).writeInt(deleteSnapshots);
                        // Ends case 60.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // The same arguments as index 60 without the leading ObjectId.
            case 61: // INDEX :  int deleteSnapshots(java.util.Date,
                     //        com.garderen.cms.client.common.SnapshotType,
                     //        int)
                {
                    Date date;
                    SnapshotType type;
                    int readInt;
                    try {
                        // Three reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Date first in this overload.
                        date = (Date) msgInput.readObject(class$java$util$Date == null
                                ? (class$java$util$Date = class$("java.util.Date")) : class$java$util$Date);
                        // SnapshotType second.
                        type = (SnapshotType) msgInput.readObject(class$com$vignette$cms$client$common$SnapshotType
                                == null
                                ? (class$com$vignette$cms$client$common$SnapshotType = class$("com.garderen.cms.client.common.SnapshotType"))
                                : class$com$vignette$cms$client$common$SnapshotType);
                        // Trailing int.
                        readInt = ((DataInput) msgInput).readInt();
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the three-argument deleteSnapshots.
                    int deleteSnapshots = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deleteSnapshots(date, type, readInt);
                    // After the call.
                    associateResponseData(request, response);
                    // Writes the int result.
                    try {
                        ((DataOutput) response.getMsgOutput()).writeInt(deleteSnapshots);
                        // Ends case 61.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Same layout as index 60, ObjectId, Date, SnapshotType, int, but a different bean
            // method; only the index tells them apart.
            case 62: // INDEX :  int deleteSnapshotsByObjectType(com.garderen.cms.client.common.ObjectId,
                     //        java.util.Date,
                     //        com.garderen.cms.client.common.SnapshotType,
                     //        int)
                {
                    ObjectId id;
                    Date date;
                    SnapshotType type;
                    int readInt;
                    try {
                        // Four reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Date second.
                        date = (Date) msgInput.readObject(class$java$util$Date == null
                                ? (class$java$util$Date = class$("java.util.Date")) : class$java$util$Date);
                        // SnapshotType third.
                        type = (SnapshotType) msgInput.readObject(class$com$vignette$cms$client$common$SnapshotType
                                == null
                                ? (class$com$vignette$cms$client$common$SnapshotType = class$("com.garderen.cms.client.common.SnapshotType"))
                                : class$com$vignette$cms$client$common$SnapshotType);
                        // int last.
                        readInt = ((DataInput) msgInput).readInt();
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls deleteSnapshotsByObjectType with the four values in read order.
                    int deleteSnapshotsByObjectType = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject)
                            .deleteSnapshotsByObjectType(id, date, type, readInt);
                    // After the call.
                    associateResponseData(request, response);
                    // Writes the int result.
                    try {
                        ((DataOutput) response.getMsgOutput()).writeInt(deleteSnapshotsByObjectType);
                        // Ends case 62.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Returns a boolean for a CMSObjectType and a String.
            case 63: // INDEX :  boolean deploymentTypeExists(com.garderen.cms.client.common.CMSObjectType,
                     //        String)
                {
                    CMSObjectType type;
                    String s;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Type first.
                        type = (CMSObjectType) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectType
                                == null
                                ? (class$com$vignette$cms$client$common$CMSObjectType = class$("com.garderen.cms.client.common.CMSObjectType"))
                                : class$com$vignette$cms$client$common$CMSObjectType);
                        // String second.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The boolean is held until after associateResponseData.
                    boolean deploymentTypeExists = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).deploymentTypeExists(type, s);
                    // After the call.
                    associateResponseData(request, response);
                    // Writes one byte through DataOutput.writeBoolean.
                    try {
                        ((DataOutput) response.getMsgOutput()).writeBoolean(deploymentTypeExists);
                        // Ends case 63.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Void call with a single ObjectId.
            case 64: // INDEX :  void detachRecord(com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    try {
                        // Read directly from the request.
                        id = (ObjectId) request.getMsgInput()
                                .readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).detachRecord(id);
                    // Final step.
                    associateResponseData(request, response);
                    // Ends case 64.
                    break;
                }
            // Looks up one CMSObject by ObjectId.
            case 65: // INDEX :  com.garderen.cms.client.ejb.CMSObject findObjectById(com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    try {
                        // Only argument.
                        id = (ObjectId) request.getMsgInput()
                                .readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The found object, possibly null, is passed to writeObject below as it is,
                    // since nothing here checks it.
                    CMSObject object = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectById(id);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the CMSObject.
                        response.getMsgOutput()
                                .writeObject(object,
                                class$com$vignette$cms$client$ejb$CMSObject == null
                                ? (class$com$vignette$cms$client$ejb$CMSObject = class$("com.garderen.cms.client.ejb.CMSObject"))
                                : class$com$vignette$cms$client$ejb$CMSObject);
                        // Ends case 65.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Name and CMSObjectType in, CMSObject out; the String comes first here, unlike most
            // branches, which start with an ObjectId.
            case 66: // INDEX :  com.garderen.cms.client.ejb.CMSObject findObjectByName(String,
                     //        com.garderen.cms.client.common.CMSObjectType)
                {
                    String s;
                    CMSObjectType type;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Name String first.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // Type second.
                        type = (CMSObjectType) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectType
                                == null
                                ? (class$com$vignette$cms$client$common$CMSObjectType = class$("com.garderen.cms.client.common.CMSObjectType"))
                                : class$com$vignette$cms$client$common$CMSObjectType);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls findObjectByName with the name and type.
                    CMSObject object = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectByName(s, type);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the CMSObject result.
                        response.getMsgOutput()
                                .writeObject(object,
                                class$com$vignette$cms$client$ejb$CMSObject == null
                                ? (class$com$vignette$cms$client$ejb$CMSObject = class$("com.garderen.cms.client.ejb.CMSObject"))
                                : class$com$vignette$cms$client$ejb$CMSObject);
                        // Ends case 66.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // A path String in, a FileItem out.
            case 67: // INDEX :  com.garderen.cms.client.ejb.FileItem findObjectByPlacementPath(String)
                {
                    String s;
                    try {
                        // Single String read directly from the request.
                        s = (String) request.getMsgInput()
                                .readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The result type is FileItem, so the FileItem class field is used for the
                    // write.
                    FileItem item = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectByPlacementPath(s);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the FileItem.
                        response.getMsgOutput()
                                .writeObject(item,
                                class$com$vignette$cms$client$ejb$FileItem == null
                                ? (class$com$vignette$cms$client$ejb$FileItem = class$("com.garderen.cms.client.ejb.FileItem"))
                                : class$com$vignette$cms$client$ejb$FileItem);
                        // Ends case 67.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // A path String in, a ProjectItem out.
            case 68: // INDEX :  com.garderen.cms.client.ejb.ProjectItem findObjectByProjectPath(String)
                {
                    String s;
                    try {
                        // Single String read.
                        s = (String) request.getMsgInput()
                                .readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // ProjectItem result.
                    ProjectItem item = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectByProjectPath(s);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes with the ProjectItem class as declared type.
                        response.getMsgOutput()
                                .writeObject(item,
                                class$com$vignette$cms$client$ejb$ProjectItem == null
                                ? (class$com$vignette$cms$client$ejb$ProjectItem = class$("com.garderen.cms.client.ejb.ProjectItem"))
                                : class$com$vignette$cms$client$ejb$ProjectItem);
                        // Ends case 68.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Same arguments as index 66 but returns only the ObjectId.
            case 69: // INDEX :  com.garderen.cms.client.common.ObjectId findObjectIdByName(String,
                     //        com.garderen.cms.client.common.CMSObjectType)
                {
                    String s;
                    CMSObjectType type;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Name first.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                        // Type second.
                        type = (CMSObjectType) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectType
                                == null
                                ? (class$com$vignette$cms$client$common$CMSObjectType = class$("com.garderen.cms.client.common.CMSObjectType"))
                                : class$com$vignette$cms$client$common$CMSObjectType);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // ObjectId result.
                    ObjectId id = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectIdByName(s, type);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId.
                        response.getMsgOutput()
                                .writeObject(id,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Ends case 69.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Path String in, ObjectId out.
            case 70: // INDEX :  com.garderen.cms.client.common.ObjectId findObjectIdByPlacementPath(String)
                {
                    String s;
                    try {
                        // Single String read.
                        s = (String) request.getMsgInput()
                                .readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // ObjectId result.
                    ObjectId id = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectIdByPlacementPath(s);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId.
                        response.getMsgOutput()
                                .writeObject(id,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Ends case 70.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Path String in, ObjectId out.
            case 71: // INDEX :  com.garderen.cms.client.common.ObjectId findObjectIdByProjectPath(String)
                {
                    String s;
                    try {
                        // Single String read.
                        s = (String) request.getMsgInput()
                                .readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // ObjectId result.
                    ObjectId id = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectIdByProjectPath(s);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId.
                        response.getMsgOutput()
                                .writeObject(id,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Ends case 71.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // An ObjectId and an Object array of keys in, an ObjectId out.
            case 72: // INDEX :  com.garderen.cms.client.common.ObjectId findObjectIdByRecordKeys(com.garderen.cms.client.common.ObjectId,
                     //        Object[])
                {
                    ObjectId id;
                    Object[] os;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // The key array is read as the Object array type, so each element keeps
                        // the class it was written with.
                        os = (Object[]) msgInput.readObject(array$Ljava$lang$Object == null
                                ? (array$Ljava$lang$Object = class$("[Ljava.lang.Object;")) : array$Ljava$lang$Object);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        // Wraps an element class the server cannot load.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // ObjectId result.
                    ObjectId id1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectIdByRecordKeys(id, os);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId.
                        response.getMsgOutput()
                                .writeObject(id1,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Ends case 72.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Parallel arrays of names and types in, an ObjectId array out; nothing here checks
            // that the two arrays have the same length.
            case 73: // INDEX :  com.garderen.cms.client.common.ObjectId[] findObjectIdsByName(String[],
                     //        com.garderen.cms.client.common.CMSObjectType[])
                {
                    String[] ss;
                    CMSObjectType[] types;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Names first.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // Types second, read with the CMSObjectType array class.
                        types = (CMSObjectType[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$CMSObjectType
                                == null
                                ? (array$Lcom$vignette$cms$client$common$CMSObjectType = class$("[Lcom.garderen.cms.client.common.CMSObjectType;"))
                                : array$Lcom$vignette$cms$client$common$CMSObjectType);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // ObjectId array result.
                    ObjectId[] ids = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectIdsByName(ss, types);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId array.
                        response.getMsgOutput()
                                .writeObject(ids,
                                array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Ends case 73.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Adds a trailing BulkRequest to index 73.
            case 74: // INDEX :  com.garderen.cms.client.common.ObjectId[] findObjectIdsByName(String[],
                     //        com.garderen.cms.client.common.CMSObjectType[],
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    String[] ss;
                    CMSObjectType[] types;
                    BulkRequest bulkRequest;
                    try {
                        // Three reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Names first.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // Types second.
                        types = (CMSObjectType[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$CMSObjectType
                                == null
                                ? (array$Lcom$vignette$cms$client$common$CMSObjectType = class$("[Lcom.garderen.cms.client.common.CMSObjectType;"))
                                : array$Lcom$vignette$cms$client$common$CMSObjectType);
                        // BulkRequest last.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the three-argument overload.
                    ObjectId[] ids = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectIdsByName(ss, types, bulkRequest);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId array.
                        response.getMsgOutput()
                                .writeObject(ids,
                                array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Ends case 74.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // String array of paths in, ObjectId array out.
            case 75: // INDEX :  com.garderen.cms.client.common.ObjectId[] findObjectIdsByPlacementPath(String[])
                {
                    String[] ss;
                    try {
                        // Single array read.
                        ss = (String[]) request.getMsgInput()
                                .readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // ObjectId array result.
                    ObjectId[] ids = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectIdsByPlacementPath(ss);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId array.
                        response.getMsgOutput()
                                .writeObject(ids,
                                array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Ends case 75.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Path array followed by a BulkRequest.
            case 76: // INDEX :  com.garderen.cms.client.common.ObjectId[] findObjectIdsByPlacementPath(String[],
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    String[] ss;
                    BulkRequest bulkRequest;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Paths first.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // BulkRequest last.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the two-argument overload.
                    ObjectId[] ids = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectIdsByPlacementPath(ss, bulkRequest);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId array.
                        response.getMsgOutput()
                                .writeObject(ids,
                                array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Ends case 76.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // String array in, ObjectId array out.
            case 77: // INDEX :  com.garderen.cms.client.common.ObjectId[] findObjectIdsByProjectPath(String[])
                {
                    String[] ss;
                    try {
                        // Single array read.
                        ss = (String[]) request.getMsgInput()
                                .readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // ObjectId array result.
                    ObjectId[] ids = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectIdsByProjectPath(ss);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId array.
                        response.getMsgOutput()
                                .writeObject(ids,
                                array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Ends case 77.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Path array followed by a BulkRequest.
            case 78: // INDEX :  com.garderen.cms.client.common.ObjectId[] findObjectIdsByProjectPath(String[],
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    String[] ss;
                    BulkRequest bulkRequest;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Paths first.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // BulkRequest last.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the two-argument overload.
                    ObjectId[] ids = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectIdsByProjectPath(ss, bulkRequest);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId array.
                        response.getMsgOutput()
                                .writeObject(ids,
                                array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Ends case 78.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // ObjectId array in, CMSObject array out.
            case 79: // INDEX :  com.garderen.cms.client.ejb.CMSObject[] findObjectsById(com.garderen.cms.client.common.ObjectId[])
                {
                    ObjectId[] ids;
                    try {
                        // Single array read.
                        ids = (ObjectId[]) request.getMsgInput()
                                .readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // CMSObject array result.
                    CMSObject[] objects = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectsById(ids);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes with the CMSObject array class.
                        response.getMsgOutput()
                                .writeObject(objects,
                                array$Lcom$vignette$cms$client$ejb$CMSObject == null
                                ? (array$Lcom$vignette$cms$client$ejb$CMSObject = class$("[Lcom.garderen.cms.client.ejb.CMSObject;"))
                                : array$Lcom$vignette$cms$client$ejb$CMSObject);
                        // Ends case 79.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Adds a BulkRequest to index 79.
            case 80: // INDEX :  com.garderen.cms.client.ejb.CMSObject[] findObjectsById(com.garderen.cms.client.common.ObjectId[],
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    ObjectId[] ids;
                    BulkRequest bulkRequest;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Array first.
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // BulkRequest last.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the two-argument overload.
                    CMSObject[] objects = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectsById(ids, bulkRequest);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the CMSObject array.
                        response.getMsgOutput()
                                .writeObject(objects,
                                array$Lcom$vignette$cms$client$ejb$CMSObject == null
                                ? (array$Lcom$vignette$cms$client$ejb$CMSObject = class$("[Lcom.garderen.cms.client.ejb.CMSObject;"))
                                : array$Lcom$vignette$cms$client$ejb$CMSObject);
                        // Ends case 80.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Names and types in, CMSObject array out.
            case 81: // INDEX :  com.garderen.cms.client.ejb.CMSObject[] findObjectsByName(String[],
                     //        com.garderen.cms.client.common.CMSObjectType[])
                {
                    String[] ss;
                    CMSObjectType[] types;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Names first.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // Types second.
                        types = (CMSObjectType[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$CMSObjectType
                                == null
                                ? (array$Lcom$vignette$cms$client$common$CMSObjectType = class$("[Lcom.garderen.cms.client.common.CMSObjectType;"))
                                : array$Lcom$vignette$cms$client$common$CMSObjectType);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // CMSObject array result.
                    CMSObject[] objects = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectsByName(ss, types);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the CMSObject array.
                        response.getMsgOutput()
                                .writeObject(objects,
                                array$Lcom$vignette$cms$client$ejb$CMSObject == null
                                ? (array$Lcom$vignette$cms$client$ejb$CMSObject = class$("[Lcom.garderen.cms.client.ejb.CMSObject;"))
                                : array$Lcom$vignette$cms$client$ejb$CMSObject);
                        // Ends case 81.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Adds a BulkRequest to index 81.
            case 82: // INDEX :  com.garderen.cms.client.ejb.CMSObject[] findObjectsByName(String[],
                     //        com.garderen.cms.client.common.CMSObjectType[],
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    String[] ss;
                    CMSObjectType[] types;
                    BulkRequest bulkRequest;
                    try {
                        // Three reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Names first.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // Types second.
                        types = (CMSObjectType[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$CMSObjectType
                                == null
                                ? (array$Lcom$vignette$cms$client$common$CMSObjectType = class$("[Lcom.garderen.cms.client.common.CMSObjectType;"))
                                : array$Lcom$vignette$cms$client$common$CMSObjectType);
                        // BulkRequest last.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the three-argument overload.
                    CMSObject[] objects = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectsByName(ss, types, bulkRequest);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the CMSObject array.
                        response.getMsgOutput()
                                .writeObject(objects,
                                array$Lcom$vignette$cms$client$ejb$CMSObject == null
                                ? (array$Lcom$vignette$cms$client$ejb$CMSObject = class$("[Lcom.garderen.cms.client.ejb.CMSObject;"))
                                : array$Lcom$vignette$cms$client$ejb$CMSObject);
                        // Ends case 82.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Path array in, FileItem array out.
            case 83: // INDEX :  com.garderen.cms.client.ejb.FileItem[] findObjectsByPlacementPath(String[])
                {
                    String[] ss;
                    try {
                        // Single array read.
                        ss = (String[]) request.getMsgInput()
                                .readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // FileItem array result.
                    FileItem[] items = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectsByPlacementPath(ss);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes with the FileItem array class.
                        response.getMsgOutput()
                                .writeObject(items,
                                array$Lcom$vignette$cms$client$ejb$FileItem == null
                                ? (array$Lcom$vignette$cms$client$ejb$FileItem = class$("[Lcom.garderen.cms.client.ejb.FileItem;"))
                                : array$Lcom$vignette$cms$client$ejb$FileItem);
                        // Ends case 83.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Adds a BulkRequest to index 83.
            case 84: // INDEX :  com.garderen.cms.client.ejb.FileItem[] findObjectsByPlacementPath(String[],
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    String[] ss;
                    BulkRequest bulkRequest;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Paths first.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // BulkRequest last.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the two-argument overload.
                    FileItem[] items = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectsByPlacementPath(ss, bulkRequest);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the FileItem array.
                        response.getMsgOutput()
                                .writeObject(items,
                                array$Lcom$vignette$cms$client$ejb$FileItem == null
                                ? (array$Lcom$vignette$cms$client$ejb$FileItem = class$("[Lcom.garderen.cms.client.ejb.FileItem;"))
                                : array$Lcom$vignette$cms$client$ejb$FileItem);
                        // Ends case 84.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Path array in, ProjectItem array out.
            case 85: // INDEX :  com.garderen.cms.client.ejb.ProjectItem[] findObjectsByProjectPath(String[])
                {
                    String[] ss;
                    try {
                        // Single array read.
                        ss = (String[]) request.getMsgInput()
                                .readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // ProjectItem array result.
                    ProjectItem[] items = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectsByProjectPath(ss);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes with the ProjectItem array class.
                        response.getMsgOutput()
                                .writeObject(items,
                                array$Lcom$vignette$cms$client$ejb$ProjectItem == null
                                ? (array$Lcom$vignette$cms$client$ejb$ProjectItem = class$("[Lcom.garderen.cms.client.ejb.ProjectItem;"))
                                : array$Lcom$vignette$cms$client$ejb$ProjectItem);
                        // Ends case 85.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Adds a BulkRequest to index 85.
            case 86: // INDEX :  com.garderen.cms.client.ejb.ProjectItem[] findObjectsByProjectPath(String[],
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    String[] ss;
                    BulkRequest bulkRequest;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Paths first.
                        ss = (String[]) msgInput.readObject(array$Ljava$lang$String == null
                                ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String);
                        // BulkRequest last.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the two-argument overload.
                    ProjectItem[] items = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findObjectsByProjectPath(ss, bulkRequest);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ProjectItem array.
                        response.getMsgOutput()
                                .writeObject(items,
                                array$Lcom$vignette$cms$client$ejb$ProjectItem == null
                                ? (array$Lcom$vignette$cms$client$ejb$ProjectItem = class$("[Lcom.garderen.cms.client.ejb.ProjectItem;"))
                                : array$Lcom$vignette$cms$client$ejb$ProjectItem);
                        // Ends case 86.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // ObjectId in, Taxonomy out.
            case 87: // INDEX :  com.garderen.cms.client.ejb.Taxonomy findTaxonomyByCategory(com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    try {
                        // Single ObjectId read.
                        id = (ObjectId) request.getMsgInput()
                                .readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Taxonomy result.
                    Taxonomy taxonomy = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findTaxonomyByCategory(id);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes with the Taxonomy class.
                        response.getMsgOutput()
                                .writeObject(taxonomy,
                                class$com$vignette$cms$client$ejb$Taxonomy == null
                                ? (class$com$vignette$cms$client$ejb$Taxonomy = class$("com.garderen.cms.client.ejb.Taxonomy"))
                                : class$com$vignette$cms$client$ejb$Taxonomy);
                        // Ends case 87.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Same argument as index 87 but returns only the ObjectId.
            case 88: // INDEX :  com.garderen.cms.client.common.ObjectId findTaxonomyIdByCategory(com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    try {
                        // Single ObjectId read.
                        id = (ObjectId) request.getMsgInput()
                                .readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // ObjectId result.
                    ObjectId id1 = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).findTaxonomyIdByCategory(id);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the ObjectId.
                        response.getMsgOutput()
                                .writeObject(id1,
                                class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Ends case 88.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // ObjectId and WfDefaultDefinitionBundleFlags in, an array of
            // WfDefaultDefinitionBundle out.
            case 89: // INDEX :  com.garderen.cms.client.common.WfDefaultDefinitionBundle[] getAllDefaults(com.garderen.cms.client.common.ObjectId,
                     //        com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags)
                {
                    ObjectId id;
                    WfDefaultDefinitionBundleFlags flags;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // ObjectId first.
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Flags second, the only read of that type in the dispatcher.
                        flags = (WfDefaultDefinitionBundleFlags) msgInput.readObject(class$com$vignette$cms$client$common$WfDefaultDefinitionBundleFlags
                                == null
                                ? (class$com$vignette$cms$client$common$WfDefaultDefinitionBundleFlags = class$("com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags"))
                                : class$com$vignette$cms$client$common$WfDefaultDefinitionBundleFlags);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Array result.
                    WfDefaultDefinitionBundle[] allDefaults = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject)
                            .getAllDefaults(id, flags);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes with the WfDefaultDefinitionBundle array class.
                        response.getMsgOutput()
                                .writeObject(allDefaults,
                                array$Lcom$vignette$cms$client$common$WfDefaultDefinitionBundle == null
                                ? (array$Lcom$vignette$cms$client$common$WfDefaultDefinitionBundle = class$("[Lcom.garderen.cms.client.common.WfDefaultDefinitionBundle;"))
                                : array$Lcom$vignette$cms$client$common$WfDefaultDefinitionBundle);
                        // Ends case 89.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // No arguments: the branch goes straight to the bean call without touching MsgInput.
            case 90: // INDEX :  com.garderen.authz.client.IAuthzOps getAuthzOps()
                {
                    // The returned IAuthzOps is written with the interface as declared type,
                    // whatever its runtime class.
                    IAuthzOps authzOps = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).getAuthzOps();
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the IAuthzOps object.
                        response.getMsgOutput()
                                .writeObject(authzOps,
                                class$com$vignette$authz$client$IAuthzOps == null
                                ? (class$com$vignette$authz$client$IAuthzOps = class$("com.garderen.authz.client.IAuthzOps"))
                                : class$com$vignette$authz$client$IAuthzOps);
                        // Ends case 90.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // ObjectId and CMSObjectBundleFlags in, CMSObjectBundle out.
            case 91: // INDEX :  com.garderen.cms.client.common.CMSObjectBundle getBundle(com.garderen.cms.client.common.ObjectId,
                     //        com.garderen.cms.client.common.CMSObjectBundleFlags)
                {
                    ObjectId id;
                    CMSObjectBundleFlags flags;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // ObjectId first.
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Flags second.
                        flags = (CMSObjectBundleFlags) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectBundleFlags
                                == null
                                ? (class$com$vignette$cms$client$common$CMSObjectBundleFlags = class$("com.garderen.cms.client.common.CMSObjectBundleFlags"))
                                : class$com$vignette$cms$client$common$CMSObjectBundleFlags);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Bundle result.
                    CMSObjectBundle bundle = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).getBundle(id, flags);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the CMSObjectBundle.
                        response.getMsgOutput()
                                .writeObject(bundle,
                                class$com$vignette$cms$client$common$CMSObjectBundle == null
                                ? (class$com$vignette$cms$client$common$CMSObjectBundle = class$("com.garderen.cms.client.common.CMSObjectBundle"))
                                : class$com$vignette$cms$client$common$CMSObjectBundle);
                        // Ends case 91.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Bulk form of index 91: ObjectId array and flags in, bundle array out.
            case 92: // INDEX :  com.garderen.cms.client.common.CMSObjectBundle[] getBundles(com.garderen.cms.client.common.ObjectId[],
                     //        com.garderen.cms.client.common.CMSObjectBundleFlags)
                {
                    ObjectId[] ids;
                    CMSObjectBundleFlags flags;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Array first.
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Flags second.
                        flags = (CMSObjectBundleFlags) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectBundleFlags
                                == null
                                ? (class$com$vignette$cms$client$common$CMSObjectBundleFlags = class$("com.garderen.cms.client.common.CMSObjectBundleFlags"))
                                : class$com$vignette$cms$client$common$CMSObjectBundleFlags);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Bundle array result.
                    CMSObjectBundle[] bundles = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).getBundles(ids, flags);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes with the bundle array class.
                        response.getMsgOutput()
                                .writeObject(bundles,
                                array$Lcom$vignette$cms$client$common$CMSObjectBundle == null
                                ? (array$Lcom$vignette$cms$client$common$CMSObjectBundle = class$("[Lcom.garderen.cms.client.common.CMSObjectBundle;"))
                                : array$Lcom$vignette$cms$client$common$CMSObjectBundle);
                        // Ends case 92.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Adds a BulkRequest to index 92.
            case 93: // INDEX :  com.garderen.cms.client.common.CMSObjectBundle[] getBundles(com.garderen.cms.client.common.ObjectId[],
                     //        com.garderen.cms.client.common.CMSObjectBundleFlags,
                     //        com.garderen.cms.client.common.BulkRequest)
                {
                    ObjectId[] ids;
                    CMSObjectBundleFlags flags;
                    BulkRequest bulkRequest;
                    try {
                        // Three reads.
                        MsgInput msgInput = request.getMsgInput();
                        // Array first.
                        ids = (ObjectId[]) msgInput.readObject(array$Lcom$vignette$cms$client$common$ObjectId == null
                                ? (array$Lcom$vignette$cms$client$common$ObjectId = class$("[Lcom.garderen.cms.client.common.ObjectId;"))
                                : array$Lcom$vignette$cms$client$common$ObjectId);
                        // Flags second.
                        flags = (CMSObjectBundleFlags) msgInput.readObject(class$com$vignette$cms$client$common$CMSObjectBundleFlags
                                == null
                                ? (class$com$vignette$cms$client$common$CMSObjectBundleFlags = class$("com.garderen.cms.client.common.CMSObjectBundleFlags"))
                                : class$com$vignette$cms$client$common$CMSObjectBundleFlags);
                        // BulkRequest last.
                        bulkRequest = (BulkRequest) msgInput.readObject(class$com$vignette$cms$client$common$BulkRequest
                                == null
                                ? (class$com$vignette$cms$client$common$BulkRequest = class$("com.garderen.cms.client.common.BulkRequest"))
                                : class$com$vignette$cms$client$common$BulkRequest);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the three-argument getBundles.
                    CMSObjectBundle[] bundles = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).getBundles(ids, flags, bulkRequest);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the bundle array.
                        response.getMsgOutput()
                                .writeObject(bundles,
                                array$Lcom$vignette$cms$client$common$CMSObjectBundle == null
                                ? (array$Lcom$vignette$cms$client$common$CMSObjectBundle = class$("[Lcom.garderen.cms.client.common.CMSObjectBundle;"))
                                : array$Lcom$vignette$cms$client$common$CMSObjectBundle);
                        // Ends case 93.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // No arguments; returns a Capability array.
            case 94: // INDEX :  com.garderen.authz.client.Capability[] getCapabilitiesForAcl()
                {
                    // The call needs nothing from MsgInput.
                    Capability[] capabilitiesForAcl = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).getCapabilitiesForAcl();
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes with the Capability array class.
                        response.getMsgOutput()
                                .writeObject(capabilitiesForAcl,
                                array$Lcom$vignette$authz$client$Capability == null
                                ? (array$Lcom$vignette$authz$client$Capability = class$("[Lcom.garderen.authz.client.Capability;"))
                                : array$Lcom$vignette$authz$client$Capability);
                        // Ends case 94.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // ObjectId in, Capability array out; no user is passed, unlike index 96.
            case 95: // INDEX :  com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser(com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    try {
                        // Single ObjectId read.
                        id = (ObjectId) request.getMsgInput()
                                .readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Capability array result.
                    Capability[] capabilitiesForCurrentUser = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject)
                            .getCapabilitiesForCurrentUser(id);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the Capability array.
                        response.getMsgOutput()
                                .writeObject(capabilitiesForCurrentUser,
                                array$Lcom$vignette$authz$client$Capability == null
                                ? (array$Lcom$vignette$authz$client$Capability = class$("[Lcom.garderen.authz.client.Capability;"))
                                : array$Lcom$vignette$authz$client$Capability);
                        // Ends case 95.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // ObjectId and a String in, Capability array out.
            case 96: // INDEX :  com.garderen.authz.client.Capability[] getCapabilitiesForUser(com.garderen.cms.client.common.ObjectId,
                     //        String)
                {
                    ObjectId id;
                    String s;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // String second.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Capability array result.
                    Capability[] capabilitiesForUser = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject)
                            .getCapabilitiesForUser(id, s);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the Capability array.
                        response.getMsgOutput()
                                .writeObject(capabilitiesForUser,
                                array$Lcom$vignette$authz$client$Capability == null
                                ? (array$Lcom$vignette$authz$client$Capability = class$("[Lcom.garderen.authz.client.Capability;"))
                                : array$Lcom$vignette$authz$client$Capability);
                        // Ends case 96.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Three getCategory overloads at 97 to 99 all return TaxonomyCategory; this one takes
            // a single ObjectId.
            case 97: // INDEX :  com.garderen.cms.client.common.TaxonomyCategory getCategory(com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    try {
                        // Single ObjectId read.
                        id = (ObjectId) request.getMsgInput()
                                .readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps a read failure.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // TaxonomyCategory result.
                    TaxonomyCategory category = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).getCategory(id);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes with the TaxonomyCategory class.
                        response.getMsgOutput()
                                .writeObject(category,
                                class$com$vignette$cms$client$common$TaxonomyCategory == null
                                ? (class$com$vignette$cms$client$common$TaxonomyCategory = class$("com.garderen.cms.client.common.TaxonomyCategory"))
                                : class$com$vignette$cms$client$common$TaxonomyCategory);
                        // Ends case 97.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Two ObjectIds in.
            case 98: // INDEX :  com.garderen.cms.client.common.TaxonomyCategory getCategory(com.garderen.cms.client.common.ObjectId,
                     //        com.garderen.cms.client.common.ObjectId)
                {
                    ObjectId id;
                    ObjectId id1;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // Second ObjectId.
                        id1 = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the two-ObjectId overload.
                    TaxonomyCategory category = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).getCategory(id, id1);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the TaxonomyCategory.
                        response.getMsgOutput()
                                .writeObject(category,
                                class$com$vignette$cms$client$common$TaxonomyCategory == null
                                ? (class$com$vignette$cms$client$common$TaxonomyCategory = class$("com.garderen.cms.client.common.TaxonomyCategory"))
                                : class$com$vignette$cms$client$common$TaxonomyCategory);
                        // Ends case 98.
                        break;
                    } catch (IOException e) {
                        // Wraps write failures.
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // ObjectId and a String in.
            case 99: // INDEX :  com.garderen.cms.client.common.TaxonomyCategory getCategory(com.garderen.cms.client.common.ObjectId,
                     //        String)
                {
                    ObjectId id;
                    String s;
                    try {
                        // Two reads.
                        MsgInput msgInput = request.getMsgInput();
                        id = (ObjectId) msgInput.readObject(class$com$vignette$cms$client$common$ObjectId == null
                                ? (class$com$vignette$cms$client$common$ObjectId = class$("com.garderen.cms.client.common.ObjectId"))
                                : class$com$vignette$cms$client$common$ObjectId);
                        // String second.
                        s = (String) msgInput.readObject(class$java$lang$String == null
                                ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
                    } catch (IOException e) {
                        // Wraps read failures.
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    } catch (ClassNotFoundException e) {
                        throw new UnmarshalException("error unmarshalling arguments", e);
                    }
                    // Calls the ObjectId-and-String overload.
                    TaxonomyCategory category = ((CMSOps_wap7s2_ICMSOpsRemoteIntf) theBeanObject).getCategory(id, s);
                    // After the call.
                    associateResponseData(request, response);
                    try {
                        // Writes the TaxonomyCategory.
                        response.getMsgOutput()
                                .writeObject(category,
                                class$com$vignette$cms$client$common$TaxonomyCategory == null
                                ? (class$com$vignette$cms$client$common$TaxonomyCategory = class$("com.garderen.cms.client.common.TaxonomyCategory"))
                                : class$com$vignette$cms$client$common$TaxonomyCategory);
                        // Ends case 99, the highest index handled in this switch.
                        break;
                    } catch (IOException e) {
                        throw new MarshalException("error marshalling return", e);
                    }
                }
            // Every index not matched above, including negatives and anything past 99, reaches
            // this branch.
            default:
                {
                    // internalInvoke1 gets the same four arguments, so the request stream is still
                    // unread and it can decode its own arguments from the start; its return value
                    // is not used.
                    internalInvoke1(iMethod, request, response, theBeanObject);
                    // After internalInvoke1 returns, control leaves the switch like any other
                    // case.
                    break;
                }
        }
        // The response passed in is returned whether or not anything was written to it, so void
        // branches return it with only associateResponseData applied.
        return response;
    }

    /**
     * Resolves a class by its binary name for the cached type fields. Array types use the
     * descriptor form, so an ObjectId array is looked up as
     * "[Lcom.garderen.cms.client.common.ObjectId;".
     */
    static Class class$(String s) {
        // Converting the lookup failure to NoClassDefFoundError means a missing class escapes the
        // catch clauses in invoke, which handle only IOException and ClassNotFoundException,
        // instead of being reported as UnmarshalException or MarshalException. The cache field
        // stays null after such a failure, so the next call needing that class tries Class.forName
        // again.
        try {
            // Class.forName with one argument uses the class loader that loaded this skeleton, so
            // every type named in invoke must be visible to that loader.
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
