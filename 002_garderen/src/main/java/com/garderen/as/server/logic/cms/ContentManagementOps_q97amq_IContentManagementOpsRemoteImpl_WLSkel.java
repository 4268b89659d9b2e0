/*
 * Dispatches remote calls for a content-management interface on the WebLogic server side. A
 * numeric method index picks one of 43 operations (0 to 42). The arguments are read from the
 * request stream in a fixed order, the target's matching method is run, and its result is written
 * back to the response. Two entry points share one numbering: the stream-based invoke reads
 * arguments and writes results itself, while the Object[] invoke takes arguments that are already
 * unpacked and returns the result boxed. Class objects used as type hints for reading and writing
 * are kept in static fields and filled on first use through loadClass. Read and write failures
 * become UnmarshalException or MarshalException, and an unknown index is rejected.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.RestoreVersionParameters;
import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Server-side dispatcher that turns an incoming method index plus serialized arguments into a call
 * on the target object. It keeps no instance state of its own. associateResponseData is called
 * unqualified and is not defined here, so it comes from Skeleton; every case calls it once the
 * target method has returned normally.
 */
public final class ContentManagementOps_q97amq_IContentManagementOpsRemoteImpl_WLSkel
        extends Skeleton {
    /**
     * Each static Class field caches one type passed as a hint to readObject or writeObject. Null
     * means the type has not been loaded yet. Every use site tests the field, calls loadClass on
     * first need, stores the result, and reuses it on later calls. No lock guards these fields, so
     * two threads making their first call at the same moment may each run loadClass before one
     * stored value remains.
     */
    private static Class class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = null;
    private static Class class$com$vignette$authz$client$AccessControlList = null;
    private static Class class$com$vignette$as$client$javabean$LockStatus = null;
    private static Class class$com$vignette$as$client$common$VersionData = null;
    /**
     * The fields ending in $underarray hold array classes. They are loaded by JVM binary names
     * such as "[Lcom.garderen.as.client.javabean.LockStatus;" or "[Ljava.lang.String;", which
     * Class.forName accepts for array types.
     */
    private static Class class$com$vignette$as$client$javabean$LockStatus$underarray = null;
    private static Class class$com$vignette$as$client$javabean$ManagedObjectSystemMetadata$underarray = null;
    private static Class class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray = null;
    private static Class class$com$vignette$as$client$common$VersionData$underarray = null;
    /**
     * Loaded as "[I", the binary name of int[]. It is used only when case 22 writes the int[]
     * result of getModCount over an array of references.
     */
    private static Class class$int$underarray = null;
    /**
     * Used by cases 12, 13 and 14, each of which reads a java.util.Date argument ahead of an int
     * count.
     */
    private static Class class$java$util$Date = null;
    private static Class class$com$vignette$as$client$common$ref$ManagedObjectRef = null;
    /**
     * Used only by case 30, whose nextId result is declared as Object, so the value's own runtime
     * type decides what gets written.
     */
    private static Class class$java$lang$Object = null;
    private static Class class$com$vignette$cms$client$common$ObjectId = null;
    private static Class class$java$lang$String = null;
    private static Class class$com$vignette$as$client$javabean$ManagedObject = null;
    private static Class class$com$vignette$as$client$common$RequestParameters = null;
    private static Class class$com$vignette$as$client$javabean$ManagedObjectSystemMetadata = null;
    private static Class class$java$lang$String$underarray = null;
    private static Class class$com$vignette$as$client$common$ref$ObjectTypeRef = null;
    /**
     * Used only by case 0, which returns the target's business handle rather than calling a
     * content operation.
     */
    private static Class class$weblogic$ejb$spi$BusinessHandle = null;
    private static Class class$com$vignette$as$client$common$RestoreVersionParameters = null;

    /**
     * invoke reads no instance fields, so creating an instance sets up nothing; all cached types
     * live in the static fields above.
     */
    public ContentManagementOps_q97amq_IContentManagementOpsRemoteImpl_WLSkel() {
    }

    /**
     * Stream-based dispatch. i chooses the operation and target receives the call. In each case
     * the arguments are read from inboundRequest's MsgInput in declared order, the target method
     * runs, associateResponseData links the request and response, and any return value is written
     * to outboundResponse's MsgOutput. The same outboundResponse is returned. Exceptions thrown by
     * the target method itself are not caught here, so they reach the caller of invoke unwrapped,
     * and no result bytes are written for that call.
     */
    public OutboundResponse invoke(int i, InboundRequest inboundRequest, OutboundResponse outboundResponse, Object target)
            throws Exception {
        // The index values are a contract with the calling side and with the Object[] invoke
        // below, which uses identical numbering. Overloads with the same name get separate
        // indices: 3 and 4, 10 and 11, 12 to 14, 17 and 18, 19 and 20, 21 and 22, 24 and 25, 28
        // and 29, 33 to 35, 36 and 37, 41 and 42. Inserting or reordering a case therefore changes
        // which method a given number reaches.
        switch (i) {
        // Index 0 reads no arguments. target must implement BusinessObject, or the cast fails with
        // ClassCastException. The handle it returns is written back with BusinessHandle as the
        // declared type.
        case 0: {
            BusinessHandle handle = ((BusinessObject) target)._WL_getBusinessObjectHandle();
            // Called after the target has produced its result and before any result bytes are
            // written. This is the order every returning case follows; void cases call it last and
            // then write nothing.
            associateResponseData(inboundRequest, outboundResponse);
            try {
                outboundResponse.getMsgOutput().writeObject(
                        (Object) handle,
                        (class$weblogic$ejb$spi$BusinessHandle != null)
                                ? class$weblogic$ejb$spi$BusinessHandle
                                : (class$weblogic$ejb$spi$BusinessHandle = loadClass("weblogic.ejb.spi.BusinessHandle")));
            } catch (IOException ex) {
                // This is reached only after the target call has already run, so any changes that
                // call made are kept even though the client receives a MarshalException instead of
                // the result.
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 1, addCategory: reads two Strings, name first and then description, and returns an
        // ObjectId. Swapping the read order would silently hand the description over as the name,
        // because both arrive with the same String hint.
        case 1: {
            // The locals start as null only to satisfy Java's definite-assignment rule, because
            // the real values are assigned inside the try block. A null that arrives on the stream
            // is passed to the target unchanged.
            String name = null;
            String description = null;
            try {

                // One MsgInput is fetched per case and reused for every argument, so each read
                // continues where the previous read stopped in the same stream.
                MsgInput msgInput = inboundRequest.getMsgInput();
                name = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
                description = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
            } catch (java.io.IOException ex) {
                // Any I/O failure while reading arguments, such as a truncated stream, is wrapped
                // here before the target is called. No partial call happens: the target never runs
                // with missing arguments.
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                // ClassNotFoundException comes from readObject when the stream names a class that
                // cannot be resolved. A failure inside loadClass is different: it throws
                // NoClassDefFoundError, an Error that neither catch in this block handles.
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            // target is cast to the remote interface type for every content operation. An object
            // that does not implement it fails here with ClassCastException, after the arguments
            // have already been read.
            ObjectId result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).addCategory(name,
                    description);
            associateResponseData(inboundRequest, outboundResponse);
            try {
                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$com$vignette$cms$client$common$ObjectId != null) ? class$com$vignette$cms$client$common$ObjectId
                                : (class$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 2, addCommentToVersion: reads a VCM reference, then a version ObjectId, then a
        // comment String. The method returns nothing.
        case 2: {
            ManagedObjectVCMRef ref = null;
            ObjectId versionId = null;
            String comment = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                versionId = (ObjectId) msgInput
                        .readObject((class$com$vignette$cms$client$common$ObjectId != null) ? class$com$vignette$cms$client$common$ObjectId
                                : (class$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")));
                comment = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).addCommentToVersion(ref, versionId,
                    comment);

            // For void operations the response gets only the data attached by
            // associateResponseData; nothing is written after it.
            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 3, addLabelToVersion by version number. The wire layout is an object (the
        // reference), a raw int, then an object (the label). The client must write them in exactly
        // this sequence, or readInt will consume bytes that belong to another field.
        case 3: {
            ManagedObjectVCMRef ref = null;
            int versionNumber = 0;
            String label = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                // The int is read as a raw primitive through MsgInput's DataInput side, using four
                // bytes and no class hint. Unlike the object arguments, it cannot be null.
                versionNumber = ((DataInput) msgInput).readInt();
                label = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).addLabelToVersion(ref, versionNumber,
                    label);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 4 calls the same method name as index 3, but with an ObjectId in place of the int
        // version number. The index alone selects the overload; the types of the arriving
        // arguments are never inspected.
        case 4: {
            ManagedObjectVCMRef ref = null;
            ObjectId versionId = null;
            String label = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                versionId = (ObjectId) msgInput
                        .readObject((class$com$vignette$cms$client$common$ObjectId != null) ? class$com$vignette$cms$client$common$ObjectId
                                : (class$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")));
                label = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).addLabelToVersion(ref, versionId,
                    label);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 5, addTaxonomyClassifications: takes a plain ManagedObjectRef, not the VCM variant
        // used by most cases, followed by a String[] that arrives as a single object. Indices 23
        // and 32 use the same reference type.
        case 5: {
            ManagedObjectRef ref = null;
            String[] classifications = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")));
                // The whole String array is one readObject call, so an empty or null array reaches
                // the target unchanged; no element count is read separately.
                classifications = (String[]) msgInput
                        .readObject((class$java$lang$String$underarray != null) ? class$java$lang$String$underarray
                                : (class$java$lang$String$underarray = loadClass("[Ljava.lang.String;")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).addTaxonomyClassifications(ref,
                    classifications);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 6, categoryExists: reads one String and returns a primitive boolean.
        case 6: {
            String categoryName = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                categoryName = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            boolean result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .categoryExists(categoryName);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                ((DataOutput) outboundResponse.getMsgOutput()).writeBoolean(result);
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 7, createVersion with a reference and a comment, returning a primitive int that is
        // written with writeInt. Index 8 shares the name but adds a label and returns an ObjectId,
        // so the two return values travel in different forms.
        case 7: {
            ManagedObjectVCMRef ref = null;
            String comment = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                comment = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            // The int result is produced by the target; its meaning belongs to the target and is
            // not checked here.
            int result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).createVersion(ref,
                    comment);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                ((DataOutput) outboundResponse.getMsgOutput()).writeInt(result);
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 8, createVersion with reference, comment and label, in that read order. It returns
        // an ObjectId, written as an object with the ObjectId hint.
        case 8: {
            ManagedObjectVCMRef ref = null;
            String comment = null;
            String label = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                comment = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
                label = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ObjectId result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).createVersion(
                    ref, comment, label);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$com$vignette$cms$client$common$ObjectId != null) ? class$com$vignette$cms$client$common$ObjectId
                                : (class$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 9, deleteCategory: reads one String and returns nothing.
        case 9: {
            String categoryName = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                categoryName = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).deleteCategory(categoryName);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 10, deleteVersion by version number: reads the reference, then a raw int. It
        // returns an int written with writeInt.
        case 10: {
            ManagedObjectVCMRef ref = null;
            int versionNumber = 0;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                // The version number follows the reference directly in the stream. For example,
                // the client writes the reference object and then four bytes holding 3, and
                // versionNumber becomes 3.
                versionNumber = ((DataInput) msgInput).readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            int result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).deleteVersion(ref,
                    versionNumber);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                ((DataOutput) outboundResponse.getMsgOutput()).writeInt(result);
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 11, deleteVersion by version ObjectId. It has the same return handling as index
        // 10, but the second argument is read as an object rather than a raw int.
        case 11: {
            ManagedObjectVCMRef ref = null;
            ObjectId versionId = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                versionId = (ObjectId) msgInput
                        .readObject((class$com$vignette$cms$client$common$ObjectId != null) ? class$com$vignette$cms$client$common$ObjectId
                                : (class$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            int result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).deleteVersion(ref,
                    versionId);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                ((DataOutput) outboundResponse.getMsgOutput()).writeInt(result);
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 12, deleteVersions for one reference: reads the reference object, then a Date
        // object, then a raw int count, in that order. It returns an int written with writeInt.
        case 12: {
            ManagedObjectVCMRef ref = null;
            java.util.Date date = null;
            int count = 0;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                date = (java.util.Date) msgInput
                        .readObject((class$java$util$Date != null) ? class$java$util$Date
                                : (class$java$util$Date = loadClass("java.util.Date")));
                // The count is read last. A client that wrote it before the Date would have its
                // int bytes misread as the start of the Date object.
                count = ((DataInput) msgInput).readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            int result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).deleteVersions(ref,
                    date, count);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                ((DataOutput) outboundResponse.getMsgOutput()).writeInt(result);
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 13, deleteVersions without a reference: only the Date and the int count are read,
        // and the call goes to the two-argument overload.
        case 13: {
            java.util.Date date = null;
            int count = 0;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                date = (java.util.Date) msgInput
                        .readObject((class$java$util$Date != null) ? class$java$util$Date
                                : (class$java$util$Date = loadClass("java.util.Date")));
                count = ((DataInput) msgInput).readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            int result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).deleteVersions(date,
                    count);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                ((DataOutput) outboundResponse.getMsgOutput()).writeInt(result);
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 14, deleteVersionsByObjectType: like index 12, but the first argument is an
        // ObjectTypeRef instead of a VCM reference. The read order is type reference, Date, then
        // int.
        case 14: {
            ObjectTypeRef typeRef = null;
            java.util.Date date = null;
            int count = 0;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                typeRef = (ObjectTypeRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ObjectTypeRef != null) ? class$com$vignette$as$client$common$ref$ObjectTypeRef
                                : (class$com$vignette$as$client$common$ref$ObjectTypeRef = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")));
                date = (java.util.Date) msgInput
                        .readObject((class$java$util$Date != null) ? class$java$util$Date
                                : (class$java$util$Date = loadClass("java.util.Date")));
                count = ((DataInput) msgInput).readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            int result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .deleteVersionsByObjectType(typeRef, date, count);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                ((DataOutput) outboundResponse.getMsgOutput()).writeInt(result);
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 15, getAcl: reads one reference and writes the returned AccessControlList with
        // that type as the hint. A null result is written as whatever null form writeObject uses.
        case 15: {
            ManagedObjectVCMRef ref = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            AccessControlList result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getAcl(ref);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$com$vignette$authz$client$AccessControlList != null) ? class$com$vignette$authz$client$AccessControlList
                                : (class$com$vignette$authz$client$AccessControlList = loadClass("com.garderen.authz.client.AccessControlList")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 16, getAuthorizedGroups: reads one reference and writes the returned String[] as a
        // single object using the String array class as the hint.
        case 16: {
            ManagedObjectVCMRef ref = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            String[] result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getAuthorizedGroups(ref);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$java$lang$String$underarray != null) ? class$java$lang$String$underarray
                                : (class$java$lang$String$underarray = loadClass("[Ljava.lang.String;")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 17, getLockStatus for a single reference. Index 18 is the array overload and
        // returns LockStatus[].
        case 17: {
            ManagedObjectVCMRef ref = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            LockStatus result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getLockStatus(ref);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$com$vignette$as$client$javabean$LockStatus != null) ? class$com$vignette$as$client$javabean$LockStatus
                                : (class$com$vignette$as$client$javabean$LockStatus = loadClass("com.garderen.as.client.javabean.LockStatus")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 18, getLockStatus over an array of references. The LockStatus[] result is written
        // back as one object with the matching array class as the hint.
        case 18: {
            ManagedObjectVCMRef[] refs = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                // The whole array of references arrives in a single readObject, with the array
                // class "[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;". An element
                // count is not read separately.
                refs = (ManagedObjectVCMRef[]) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            LockStatus[] result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getLockStatus(refs);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$com$vignette$as$client$javabean$LockStatus$underarray != null) ? class$com$vignette$as$client$javabean$LockStatus$underarray
                                : (class$com$vignette$as$client$javabean$LockStatus$underarray = loadClass("[Lcom.garderen.as.client.javabean.LockStatus;")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 19, getManagedObjectSystemMetadata for one reference, returning one metadata
        // object.
        case 19: {
            ManagedObjectVCMRef ref = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ManagedObjectSystemMetadata result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getManagedObjectSystemMetadata(ref);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$com$vignette$as$client$javabean$ManagedObjectSystemMetadata != null) ? class$com$vignette$as$client$javabean$ManagedObjectSystemMetadata
                                : (class$com$vignette$as$client$javabean$ManagedObjectSystemMetadata = loadClass("com.garderen.as.client.javabean.ManagedObjectSystemMetadata")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 20, the array form of index 19. One ManagedObjectVCMRef[] is read in a single
        // call, and one ManagedObjectSystemMetadata[] is written back.
        case 20: {
            ManagedObjectVCMRef[] refs = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                refs = (ManagedObjectVCMRef[]) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ManagedObjectSystemMetadata[] result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getManagedObjectSystemMetadata(refs);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$com$vignette$as$client$javabean$ManagedObjectSystemMetadata$underarray != null) ? class$com$vignette$as$client$javabean$ManagedObjectSystemMetadata$underarray
                                : (class$com$vignette$as$client$javabean$ManagedObjectSystemMetadata$underarray = loadClass("[Lcom.garderen.as.client.javabean.ManagedObjectSystemMetadata;")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 21, getModCount for one reference. The int result is written as a raw primitive.
        case 21: {
            ManagedObjectVCMRef ref = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            int result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).getModCount(ref);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                ((DataOutput) outboundResponse.getMsgOutput()).writeInt(result);
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 22, getModCount over an array of references. It returns int[], which goes out as
        // an object rather than as separate ints.
        case 22: {
            ManagedObjectVCMRef[] refs = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                refs = (ManagedObjectVCMRef[]) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            int[] result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getModCount(refs);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                // Unlike the single int of index 21, the int[] passes through writeObject with the
                // "[I" hint. The cast to Object matches the writeObject parameter type, so the
                // client reads one array object back.
                outboundResponse.getMsgOutput().writeObject((Object) result,
                        (class$int$underarray != null) ? class$int$underarray : (class$int$underarray = loadClass("[I")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 23, getTaxonomyClassifications: reads a plain ManagedObjectRef and writes the
        // returned String[] as one object.
        case 23: {
            ManagedObjectRef ref = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            String[] result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getTaxonomyClassifications(ref);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$java$lang$String$underarray != null) ? class$java$lang$String$underarray
                                : (class$java$lang$String$underarray = loadClass("[Ljava.lang.String;")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 24, getVersion by version number: reads the reference and a raw int, and returns
        // VersionData.
        case 24: {
            ManagedObjectVCMRef ref = null;
            int versionNumber = 0;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                versionNumber = ((DataInput) msgInput).readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            VersionData result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).getVersion(
                    ref, versionNumber);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$com$vignette$as$client$common$VersionData != null) ? class$com$vignette$as$client$common$VersionData
                                : (class$com$vignette$as$client$common$VersionData = loadClass("com.garderen.as.client.common.VersionData")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 25, getVersion by version ObjectId. It returns the same VersionData type as index
        // 24.
        case 25: {
            ManagedObjectVCMRef ref = null;
            ObjectId versionId = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                versionId = (ObjectId) msgInput
                        .readObject((class$com$vignette$cms$client$common$ObjectId != null) ? class$com$vignette$cms$client$common$ObjectId
                                : (class$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            VersionData result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).getVersion(
                    ref, versionId);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$com$vignette$as$client$common$VersionData != null) ? class$com$vignette$as$client$common$VersionData
                                : (class$com$vignette$as$client$common$VersionData = loadClass("com.garderen.as.client.common.VersionData")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 26, importTaxonomyCategories: reads one String and returns nothing.
        case 26: {
            String source = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                source = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).importTaxonomyCategories(source);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 27, listVersions: reads one reference and writes back a VersionData[] as a single
        // object.
        case 27: {
            ManagedObjectVCMRef ref = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            VersionData[] result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .listVersions(ref);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$com$vignette$as$client$common$VersionData$underarray != null) ? class$com$vignette$as$client$common$VersionData$underarray
                                : (class$com$vignette$as$client$common$VersionData$underarray = loadClass("[Lcom.garderen.as.client.common.VersionData;")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 28, lock on a single reference: the reference object is followed by a boolean flag
        // read as one primitive byte. It returns nothing.
        case 28: {
            ManagedObjectVCMRef ref = null;
            boolean flag = false;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                // The boolean is read after the reference. The flag's meaning is defined by the
                // target's lock method, not here.
                flag = ((DataInput) msgInput).readBoolean();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).lock(ref, flag);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 29, lock over an array of references, with the same trailing boolean as index 28.
        case 29: {
            ManagedObjectVCMRef[] refs = null;
            boolean flag = false;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                refs = (ManagedObjectVCMRef[]) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")));
                flag = ((DataInput) msgInput).readBoolean();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).lock(refs, flag);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 30, nextId: reads one String and returns whatever object the target produces.
        case 30: {
            String sequenceName = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                sequenceName = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            Object result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).nextId(sequenceName);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                // The hint is java.lang.Object because nextId is declared to return Object, so the
                // written content depends on the runtime type of the result.
                outboundResponse.getMsgOutput().writeObject((Object) result,
                        (class$java$lang$Object != null) ? class$java$lang$Object : (class$java$lang$Object = loadClass("java.lang.Object")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 31, removeLabel: reads a reference and a label String and returns nothing.
        case 31: {
            ManagedObjectVCMRef ref = null;
            String label = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                label = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).removeLabel(ref, label);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 32, removeTaxonomyClassifications: the counterpart of index 5, with the same plain
        // ManagedObjectRef and String[] layout.
        case 32: {
            ManagedObjectRef ref = null;
            String[] classifications = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")));
                classifications = (String[]) msgInput
                        .readObject((class$java$lang$String$underarray != null) ? class$java$lang$String$underarray
                                : (class$java$lang$String$underarray = loadClass("[Ljava.lang.String;")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).removeTaxonomyClassifications(
                    ref, classifications);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 33, restoreVersion by version number: reads the reference and a raw int and
        // returns nothing.
        case 33: {
            ManagedObjectVCMRef ref = null;
            int versionNumber = 0;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                versionNumber = ((DataInput) msgInput).readInt();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).restoreVersion(ref, versionNumber);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 34, restoreVersion by version ObjectId, without options.
        case 34: {
            ManagedObjectVCMRef ref = null;
            ObjectId versionId = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                versionId = (ObjectId) msgInput
                        .readObject((class$com$vignette$cms$client$common$ObjectId != null) ? class$com$vignette$cms$client$common$ObjectId
                                : (class$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).restoreVersion(ref, versionId);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 35, restoreVersion by version ObjectId with a RestoreVersionParameters object read
        // as a third argument. It is the only three-argument restoreVersion.
        case 35: {
            ManagedObjectVCMRef ref = null;
            ObjectId versionId = null;
            RestoreVersionParameters parameters = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                versionId = (ObjectId) msgInput
                        .readObject((class$com$vignette$cms$client$common$ObjectId != null) ? class$com$vignette$cms$client$common$ObjectId
                                : (class$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")));
                parameters = (RestoreVersionParameters) msgInput
                        .readObject((class$com$vignette$as$client$common$RestoreVersionParameters != null) ? class$com$vignette$as$client$common$RestoreVersionParameters
                                : (class$com$vignette$as$client$common$RestoreVersionParameters = loadClass("com.garderen.as.client.common.RestoreVersionParameters")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).restoreVersion(ref, versionId,
                    parameters);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 36, retrieveVersion by number: reads the reference, a raw int, then a
        // RequestParameters object, and writes back a ManagedObject.
        case 36: {
            ManagedObjectVCMRef ref = null;
            int versionNumber = 0;
            RequestParameters parameters = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                // The int sits between two objects here, so reading it with readObject instead of
                // readInt would break the parsing of the RequestParameters that follows.
                versionNumber = ((DataInput) msgInput).readInt();
                parameters = (RequestParameters) msgInput
                        .readObject((class$com$vignette$as$client$common$RequestParameters != null) ? class$com$vignette$as$client$common$RequestParameters
                                : (class$com$vignette$as$client$common$RequestParameters = loadClass("com.garderen.as.client.common.RequestParameters")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ManagedObject result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .retrieveVersion(ref, versionNumber, parameters);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$com$vignette$as$client$javabean$ManagedObject != null) ? class$com$vignette$as$client$javabean$ManagedObject
                                : (class$com$vignette$as$client$javabean$ManagedObject = loadClass("com.garderen.as.client.javabean.ManagedObject")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 37, retrieveVersion by version ObjectId with RequestParameters. It returns the
        // same ManagedObject type as index 36.
        case 37: {
            ManagedObjectVCMRef ref = null;
            ObjectId versionId = null;
            RequestParameters parameters = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                versionId = (ObjectId) msgInput
                        .readObject((class$com$vignette$cms$client$common$ObjectId != null) ? class$com$vignette$cms$client$common$ObjectId
                                : (class$com$vignette$cms$client$common$ObjectId = loadClass("com.garderen.cms.client.common.ObjectId")));
                parameters = (RequestParameters) msgInput
                        .readObject((class$com$vignette$as$client$common$RequestParameters != null) ? class$com$vignette$as$client$common$RequestParameters
                                : (class$com$vignette$as$client$common$RequestParameters = loadClass("com.garderen.as.client.common.RequestParameters")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ManagedObject result = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .retrieveVersion(ref, versionId, parameters);
            associateResponseData(inboundRequest, outboundResponse);
            try {

                outboundResponse.getMsgOutput().writeObject(
                        result,
                        (class$com$vignette$as$client$javabean$ManagedObject != null) ? class$com$vignette$as$client$javabean$ManagedObject
                                : (class$com$vignette$as$client$javabean$ManagedObject = loadClass("com.garderen.as.client.javabean.ManagedObject")));
            } catch (java.io.IOException ex) {
                throw new MarshalException("error marshalling return", ex);
            }
            break;
        }
        // Index 38, setAcl: reads a reference and an AccessControlList. The AccessControlList type
        // is read here as an argument, while index 15 writes it as a result.
        case 38: {
            ManagedObjectVCMRef ref = null;
            AccessControlList acl = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                acl = (AccessControlList) msgInput
                        .readObject((class$com$vignette$authz$client$AccessControlList != null) ? class$com$vignette$authz$client$AccessControlList
                                : (class$com$vignette$authz$client$AccessControlList = loadClass("com.garderen.authz.client.AccessControlList")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).setAcl(ref, acl);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 39, setAuthorizedGroups: reads a reference and a String[] of groups, the
        // counterpart of index 16.
        case 39: {
            ManagedObjectVCMRef ref = null;
            String[] groups = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                groups = (String[]) msgInput
                        .readObject((class$java$lang$String$underarray != null) ? class$java$lang$String$underarray
                                : (class$java$lang$String$underarray = loadClass("[Ljava.lang.String;")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).setAuthorizedGroups(ref,
                    groups);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 40, setCategoryDescription: reads two Strings, the category name and then the
        // description.
        case 40: {
            String categoryName = null;
            String description = null;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                categoryName = (String) msgInput
                        .readObject((class$java$lang$String != null) ? class$java$lang$String
                                : (class$java$lang$String = loadClass("java.lang.String")));
                description = (String) msgInput.readObject((class$java$lang$String != null) ? class$java$lang$String
                        : (class$java$lang$String = loadClass("java.lang.String")));
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).setCategoryDescription(categoryName,
                    description);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 41, unlock on one reference, followed by a boolean flag, mirroring the layout of
        // index 28.
        case 41: {
            ManagedObjectVCMRef ref = null;
            boolean flag = false;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                ref = (ManagedObjectVCMRef) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                flag = ((DataInput) msgInput).readBoolean();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).unlock(ref, flag);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }
        // Index 42, unlock over an array of references with a trailing boolean. It is the highest
        // index this dispatcher accepts.
        case 42: {
            ManagedObjectVCMRef[] refs = null;
            boolean flag = false;
            try {

                MsgInput msgInput = inboundRequest.getMsgInput();
                refs = (ManagedObjectVCMRef[]) msgInput
                        .readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray != null) ? class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray
                                : (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef$underarray = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")));
                flag = ((DataInput) msgInput).readBoolean();
            } catch (java.io.IOException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new UnmarshalException("error unmarshalling arguments", ex);
            }
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).unlock(refs, flag);

            associateResponseData(inboundRequest, outboundResponse);
            break;
        }

        default:
            // No arguments are read for an unknown index, and the target is not called. For
            // example, i = 43 raises UnmarshalException("Method identifier [43] out of range"),
            // and so does any negative index.
            throw new UnmarshalException("Method identifier [" + i + "] out of range");
        }
        ;
        // The response passed in is the one returned, now holding whatever the selected case
        // attached or wrote.
        return outboundResponse;
    }

    /**
     * Resolves a type name with Class.forName, which uses the class loader that defined this
     * class. Binary array names such as "[I" work here too. A missing class is rethrown as
     * NoClassDefFoundError with the original message; because that is an Error, callers inside the
     * invoke cases do not catch it.
     */
    static Class loadClass(String className) {
        Class theClass;

        try {
            theClass = Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
        return theClass;
    }

    /**
     * Object[] dispatch with the same index numbering as the stream-based invoke. The arguments
     * arrive already deserialized in o, in declared order, with primitives boxed as Integer or
     * Boolean. The result is returned boxed the same way, and void methods return null. Nothing is
     * read or written here, so the only UnmarshalException comes from an unknown index; exceptions
     * from the target propagate as they are.
     */
    public Object invoke(int i, Object[] o, Object target) throws Exception {
        Object methodResult = null;

        switch (i) {
        // Index 0 ignores o entirely and returns the business handle of target, which must
        // implement BusinessObject.
        case 0: {
            methodResult = ((BusinessObject) target)._WL_getBusinessObjectHandle();
            break;
        }
        case 1: {
            // Each element of o is cast to the parameter type at its position. A wrong type, for
            // example an Integer at o[0], fails with ClassCastException before the target is
            // reached.
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).addCategory(
                    (String) o[0], (String) o[1]);
            break;
        }
        case 2: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).addCommentToVersion(
                    (ManagedObjectVCMRef) o[0], (ObjectId) o[1], (String) o[2]);
            // Void operations report null. A caller therefore cannot tell them apart from a
            // returning operation, such as getAcl, whose own result happens to be null.
            methodResult = null;
            break;
        }
        case 3: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).addLabelToVersion(
                    (ManagedObjectVCMRef) o[0], ((Integer) o[1]).intValue(), (String) o[2]);
            methodResult = null;
            break;
        }
        case 4: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).addLabelToVersion(
                    (ManagedObjectVCMRef) o[0], (ObjectId) o[1], (String) o[2]);
            methodResult = null;
            break;
        }
        case 5: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).addTaxonomyClassifications(
                    (ManagedObjectRef) o[0], (String[]) o[1]);
            methodResult = null;
            break;
        }
        case 6: {
            // The primitive boolean from categoryExists is wrapped in a new Boolean so that it
            // fits the Object return type.
            methodResult = new Boolean(((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .categoryExists((String) o[0]));
            break;
        }
        case 7: {
            // The int from createVersion is wrapped in a new Integer, so a result of 5 comes back
            // as Integer 5. Index 8 returns its ObjectId directly instead.
            methodResult = new Integer(((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .createVersion((ManagedObjectVCMRef) o[0], (String) o[1]));
            break;
        }
        case 8: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).createVersion(
                    (ManagedObjectVCMRef) o[0], (String) o[1], (String) o[2]);
            break;
        }
        case 9: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).deleteCategory((String) o[0]);
            methodResult = null;
            break;
        }
        case 10: {
            methodResult = new Integer(((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .deleteVersion((ManagedObjectVCMRef) o[0], ((Integer) o[1]).intValue()));
            break;
        }
        case 11: {
            methodResult = new Integer(((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .deleteVersion((ManagedObjectVCMRef) o[0], (ObjectId) o[1]));
            break;
        }
        case 12: {
            methodResult = new Integer(((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .deleteVersions((ManagedObjectVCMRef) o[0], (java.util.Date) o[1], ((Integer) o[2]).intValue()));
            break;
        }
        case 13: {
            methodResult = new Integer(((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .deleteVersions((java.util.Date) o[0], ((Integer) o[1]).intValue()));
            // Index 13 expects only two elements, the Date at o[0] and the Integer count at o[1].
            // Any extra elements are ignored.
            break;
        }
        case 14: {
            methodResult = new Integer(((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .deleteVersionsByObjectType((ObjectTypeRef) o[0], (java.util.Date) o[1], ((Integer) o[2])
                            .intValue()));
            break;
        }
        case 15: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getAcl((ManagedObjectVCMRef) o[0]);
            break;
        }
        case 16: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getAuthorizedGroups((ManagedObjectVCMRef) o[0]);
            break;
        }
        case 17: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getLockStatus((ManagedObjectVCMRef) o[0]);
            break;
        }
        case 18: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getLockStatus((ManagedObjectVCMRef[]) o[0]);
            break;
        }
        case 19: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getManagedObjectSystemMetadata((ManagedObjectVCMRef) o[0]);
            break;
        }
        case 20: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getManagedObjectSystemMetadata((ManagedObjectVCMRef[]) o[0]);
            break;
        }
        case 21: {
            // A single mod count is boxed as an Integer, whereas index 22 below returns its int[]
            // unboxed as one object.
            methodResult = new Integer(((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getModCount((ManagedObjectVCMRef) o[0]));
            break;
        }
        case 22: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getModCount((ManagedObjectVCMRef[]) o[0]);
            break;
        }
        case 23: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .getTaxonomyClassifications((ManagedObjectRef) o[0]);
            break;
        }
        case 24: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).getVersion(
                    (ManagedObjectVCMRef) o[0], ((Integer) o[1]).intValue());
            break;
        }
        case 25: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).getVersion(
                    (ManagedObjectVCMRef) o[0], (ObjectId) o[1]);
            break;
        }
        case 26: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .importTaxonomyCategories((String) o[0]);
            methodResult = null;
            break;
        }
        case 27: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target)
                    .listVersions((ManagedObjectVCMRef) o[0]);
            break;
        }
        case 28: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).lock((ManagedObjectVCMRef) o[0],
                    ((Boolean) o[1]).booleanValue());
            methodResult = null;
            break;
        }
        case 29: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).lock((ManagedObjectVCMRef[]) o[0],
                    ((Boolean) o[1]).booleanValue());
            methodResult = null;
            break;
        }
        case 30: {
            // nextId already returns Object, so its value is passed through without boxing.
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).nextId((String) o[0]);
            break;
        }
        case 31: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).removeLabel(
                    (ManagedObjectVCMRef) o[0], (String) o[1]);
            methodResult = null;
            break;
        }
        case 32: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).removeTaxonomyClassifications(
                    (ManagedObjectRef) o[0], (String[]) o[1]);
            methodResult = null;
            break;
        }
        case 33: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).restoreVersion(
                    (ManagedObjectVCMRef) o[0], ((Integer) o[1]).intValue());
            methodResult = null;
            break;
        }
        case 34: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).restoreVersion(
                    (ManagedObjectVCMRef) o[0], (ObjectId) o[1]);
            methodResult = null;
            break;
        }
        case 35: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).restoreVersion(
                    (ManagedObjectVCMRef) o[0], (ObjectId) o[1], (RestoreVersionParameters) o[2]);
            methodResult = null;
            break;
        }
        case 36: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).retrieveVersion(
                    (ManagedObjectVCMRef) o[0], ((Integer) o[1]).intValue(), (RequestParameters) o[2]);
            break;
        }
        case 37: {
            methodResult = ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).retrieveVersion(
                    (ManagedObjectVCMRef) o[0], (ObjectId) o[1], (RequestParameters) o[2]);
            break;
        }
        case 38: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).setAcl(
                    (ManagedObjectVCMRef) o[0], (AccessControlList) o[1]);
            methodResult = null;
            break;
        }
        case 39: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).setAuthorizedGroups(
                    (ManagedObjectVCMRef) o[0], (String[]) o[1]);
            methodResult = null;
            break;
        }
        case 40: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).setCategoryDescription(
                    (String) o[0], (String) o[1]);
            methodResult = null;
            break;
        }
        case 41: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).unlock(
                    (ManagedObjectVCMRef) o[0], ((Boolean) o[1]).booleanValue());
            methodResult = null;
            break;
        }
        case 42: {
            ((ContentManagementOps_q97amq_IContentManagementOpsRemoteIntf) target).unlock(
                    (ManagedObjectVCMRef[]) o[0], ((Boolean) o[1]).booleanValue());
            methodResult = null;
            break;
        }

        default:
            // Uses the same message as the stream-based dispatcher, so for example i = 43 reports
            // "Method identifier [43] out of range".
            throw new UnmarshalException("Method identifier [" + i + "] out of range");
        }
        ;
        // The boxed value, the raw object result or null for void operations; the caller is
        // responsible for turning it into a response.
        return methodResult;
    }
}
