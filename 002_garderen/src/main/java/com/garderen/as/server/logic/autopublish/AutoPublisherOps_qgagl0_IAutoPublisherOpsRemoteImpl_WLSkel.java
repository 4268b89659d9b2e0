/*
 * Dispatches remote calls for the auto-publisher operations by an integer method id. In the stream
 * overload, the matching case reads that operation's arguments from the request in a fixed order,
 * forwards them to the target through AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, and
 * writes any result to the response. The array overload does the same dispatch on arguments
 * already held in an Object array and returns the result instead of writing it. Both overloads map
 * ids 0 to 23 to the same operations, with id 0 asking the target for its business handle, and
 * they reject every other id. The static Class fields are filled on first use through classForName
 * and are shared by every call, both for reading arguments and for writing results.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;

import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Date;
import java.util.Map;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Subclass of the WebLogic RMI Skeleton that holds no instance fields, so all per-call data lives
 * in locals and the only shared state is the static Class cache below; adding an operation means
 * adding a case with the same id to both invoke overloads.
 */
public final class AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel extends Skeleton {
    // Lazily resolved classes used to read arguments and write return values.
    private static Class autoPublishJobClass;
    /**
     * Declared type for the single item argument of createJob; it is used only by case 6.
     */
    private static Class autoPublishItemClass;
    /**
     * Declared type for the argument of findByAssociation; it is used only by case 8.
     */
    private static Class managedObjectClass;
    /**
     * Declared type passed when writing the result of getRejectStatusCounts in case 13; it is the
     * Map interface, not any concrete map class the target returns.
     */
    private static Class mapClass;
    /**
     * The most widely shared entry: it is read as the first argument in most cases and also used
     * to write the single-publisher results of cases 3, 9 and 11.
     */
    private static Class autoPublisherClass;
    /**
     * Declared type for the argument of isUsing; it is used only by case 18.
     */
    private static Class publishPolicyClass;
    /**
     * Array class used only to write the result of checkPending in case 2.
     */
    private static Class objectIdArrayClass;
    /**
     * Declared type for the second argument of getEnlistments; it is used only by case 12.
     */
    private static Class dateClass;
    /**
     * Declared type for writing the result of checkAlarms; it is used only by case 1.
     */
    private static Class alarmLevelClass;
    /**
     * Declared type for an ObjectId argument in cases 9, 13, 14, 15 and 17.
     */
    private static Class objectIdClass;
    /**
     * Declared type for the stage argument of findBySiteStage; it is used only by case 11.
     */
    private static Class stringClass;
    /**
     * Array class for writing the publisher lists returned by cases 7, 8 and 10.
     */
    private static Class autoPublisherArrayClass;
    /**
     * Declared type for the third argument of cases 4 and 5.
     */
    private static Class jobTypeClass;
    /**
     * Declared type for the site argument of cases 10 and 11.
     */
    private static Class siteRefClass;
    /**
     * Array class used only to write the result of getRejectStatusFatal in case 14.
     */
    private static Class stringArrayClass;
    /**
     * Array class for writing the job arrays returned by cases 4 and 5.
     */
    private static Class autoPublishJobArrayClass;
    /**
     * Serves both directions: it reads the item array argument in cases 4 and 5 and writes the
     * result of getEnlistments in case 12.
     */
    private static Class autoPublishItemArrayClass;
    /**
     * Declared type for writing the handle returned in case 0; no other case uses it.
     */
    private static Class businessHandleClass;
    
    /**
     * Handles one call in stream form: methodId picks the case, request supplies the serialized
     * arguments, target does the work, and the same response object passed in is returned.
     * Exceptions thrown by the target are not caught here, so they leave invoke before
     * associateResponseData runs and before any return value is written.
     */
    public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target) throws Exception {
        // Case order here does not follow id order and has no effect on dispatch; only the id
        // value matters, and it must match the id of the same operation in the array overload.
        switch(methodId) {
            // Id 23 reads one AutoPublisher and calls stop; stop returns nothing, so no return
            // value is written after associateResponseData.
            case 23: {
                AutoPublisher publisher;
                try {
                    // The ternary resolves the Class on first use and stores it in the static
                    // field, so later calls skip the lookup. Without locking, two first calls may
                    // both look it up, and each one stores the Class that Class.forName gives for
                    // that name.
                    publisher = ((AutoPublisher)request.getMsgInput()
                            .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                                    (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass));
                }
                catch(IOException e) {
                    // An IOException while reading is wrapped in java.rmi.UnmarshalException, a
                    // RemoteException subtype, so the caller sees an RMI failure with the original
                    // exception attached as its cause.
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    // ClassNotFoundException comes from the stream naming a class the server
                    // cannot load. A failed classForName lookup instead throws
                    // NoClassDefFoundError, an Error that passes through both catch blocks.
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).stop(publisher);
                // associateResponseData comes from the Skeleton base. Every case calls it after
                // the target returns and before writing any return value, and a new case should
                // keep that order.
                this.associateResponseData(request, response);
                // Each case ends with break so control reaches the shared return of the response.
                break;
            }
            // Id 16 reads one AutoPublisher and writes back the boolean from isStarted.
            case 16: {
                AutoPublisher publisher;
                try {
                    publisher = ((AutoPublisher)request.getMsgInput()
                            .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                                    (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // The target call runs only after all arguments have been read, so a malformed
                // request never reaches the target.
                boolean started = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).isStarted(publisher);
                // Called before the write so the response is prepared for the boolean that
                // follows.
                this.associateResponseData(request, response);
                // Booleans go out as one primitive through DataOutput.writeBoolean rather than
                // writeObject, so the caller must read a primitive boolean for ids 15, 16, 17 and
                // 18.
                try {
                    ((DataOutput)response.getMsgOutput()).writeBoolean(started);
                }
                catch(IOException e) {
                    // A write failure becomes java.rmi.MarshalException. By this point the target
                    // call has already completed, so any effect it had stays in place even though
                    // the caller receives an error.
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 16.
                break;
            }
            // Id 15 takes two arguments, an AutoPublisher and then an ObjectId, and writes back
            // the boolean from isCompleted.
            case 15: {
                AutoPublisher publisher;
                ObjectId id;
                try {
                    // Both arguments come from this one MsgInput, read in sequence.
                    MsgInput msgInput = request.getMsgInput();
                    // The publisher must come first on the wire. If a caller sent the ObjectId
                    // first, the cast on this line would throw ClassCastException, which neither
                    // catch block handles.
                    publisher = ((AutoPublisher)msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass));
                    // The second read continues from where the first stopped; the id is read only
                    // after the publisher.
                    id = ((ObjectId)msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.cms.client.common.ObjectId")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass));
                }
                catch(IOException e) {
                    // Both reads share this try, so a failure on either argument produces the same
                    // message.
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // The publisher and id are passed in the order they were read.
                boolean completed = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).isCompleted(publisher, id);
                this.associateResponseData(request, response);
                try {
                    ((DataOutput)response.getMsgOutput()).writeBoolean(completed);
                }
                catch(IOException e) {
                    // Same MarshalException wrapping as for the other boolean results.
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                break;
            }
            // Id 14 reads one ObjectId and returns the String array from getRejectStatusFatal.
            case 14: {
                ObjectId id;
                try {
                    // Single-argument form: the MsgInput is fetched and read inline without a
                    // local.
                    id = ((ObjectId)request.getMsgInput()
                            .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass == null?
                                    (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.cms.client.common.ObjectId")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // The result is sent back as one object of the declared type String[].
                String[] rejectStatusFatal = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).getRejectStatusFatal(id);
                this.associateResponseData(request, response);
                try {
                    // The declared class string uses the JVM binary name for String[], which
                    // Class.forName accepts for array types.
                    response.getMsgOutput()
                        .writeObject(rejectStatusFatal, AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.stringArrayClass == null?
                                (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.stringArrayClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("[Ljava.lang.String;")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.stringArrayClass);
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 14.
                break;
            }
            // Id 13 reads one ObjectId and returns the Map from getRejectStatusCounts.
            case 13: {
                ObjectId id;
                try {
                    // The same cached ObjectId class as cases 9, 14, 15 and 17 is reused here.
                    id = ((ObjectId)request.getMsgInput()
                            .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass == null?
                                    (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.cms.client.common.ObjectId")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // Raw Map type, so the compiler checks no key or value types; the caller receives
                // whatever entries the target puts in it.
                Map rejectStatusCounts = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).getRejectStatusCounts(id);
                this.associateResponseData(request, response);
                try {
                    // Written with java.util.Map as its declared type.
                    response.getMsgOutput()
                        .writeObject(rejectStatusCounts, AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.mapClass == null?
                                (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.mapClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("java.util.Map")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.mapClass);
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 13.
                break;
            }
            // Id 12 takes an AutoPublisher and then a Date and returns the AutoPublishItem array
            // from getEnlistments.
            case 12: {
                AutoPublisher publisher;
                Date date;
                try {
                    // One MsgInput supplies both arguments, in the order publisher then date.
                    MsgInput msgInput = request.getMsgInput();
                    publisher = ((AutoPublisher)msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass));
                    // The Date is read second and cast to java.util.Date.
                    date = ((Date)msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.dateClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.dateClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("java.util.Date")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.dateClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // The returned array is written with the same array class that cases 4 and 5 use
                // to read their item arguments.
                AutoPublishItem[] enlistments = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).getEnlistments(publisher, date);
                this.associateResponseData(request, response);
                try {
                    // The Object and Class casts only widen types for writeObject and do not
                    // change the value written.
                    response.getMsgOutput()
                        .writeObject(((Object)enlistments), ((Class)(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishItemArrayClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishItemArrayClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.AutoPublishItem;")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishItemArrayClass)));
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 12.
                break;
            }
            // Id 11 takes a SiteRef and then a String stage and returns the single AutoPublisher
            // from findBySiteStage.
            case 11: {
                SiteRef site;
                String stage;
                try {
                    // Both arguments come from this stream, site first.
                    MsgInput msgInput = request.getMsgInput();
                    site = ((SiteRef)msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.siteRefClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.siteRefClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.SiteRef")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.siteRefClass));
                    // The stage is read as an object, not as a primitive UTF string, so the caller
                    // must write it with a matching object write.
                    stage = ((String)msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.stringClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.stringClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("java.lang.String")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.stringClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // The single publisher result is written with the same autoPublisherClass entry
                // that most cases use for reading.
                AutoPublisher publisher = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).findBySiteStage(site, stage);
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput()
                        .writeObject(publisher, AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                                (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass);
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 11.
                break;
            }
            // Id 10 reads one SiteRef and returns the AutoPublisher array from findBySite.
            case 10: {
                SiteRef site;
                try {
                    site = ((SiteRef)request.getMsgInput()
                            .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.siteRefClass == null?
                                    (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.siteRefClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.SiteRef")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.siteRefClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // An array result, written with the shared autoPublisherArrayClass entry.
                AutoPublisher[] publishers = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).findBySite(site);
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput()
                        .writeObject(((Object)publishers), ((Class)(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherArrayClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherArrayClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.AutoPublisher;")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherArrayClass)));
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 10.
                break;
            }
            // Id 9 reads one ObjectId and returns the single AutoPublisher from findById.
            case 9: {
                ObjectId id;
                try {
                    id = ((ObjectId)request.getMsgInput()
                            .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass == null?
                                    (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.cms.client.common.ObjectId")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // Whatever findById returns is written back as the declared type AutoPublisher.
                AutoPublisher publisher = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).findById(id);
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput()
                        .writeObject(publisher, AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                                (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass);
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 9.
                break;
            }
            // Id 8 reads one ManagedObject and returns the AutoPublisher array from
            // findByAssociation.
            case 8: {
                ManagedObject object;
                try {
                    object = ((ManagedObject)request.getMsgInput()
                            .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.managedObjectClass == null?
                                    (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.managedObjectClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.managedObjectClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // The argument is passed through exactly as it was read.
                AutoPublisher[] publishers = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).findByAssociation(object);
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput()
                        .writeObject(((Object)publishers), ((Class)(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherArrayClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherArrayClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.AutoPublisher;")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherArrayClass)));
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 8.
                break;
            }
            // Id 7 takes no arguments: the request input is never read, and findAll's array is
            // written back.
            case 7: {
                // The call comes first because there is nothing to unmarshal.
                AutoPublisher[] publishers = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).findAll();
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput()
                        .writeObject(((Object)publishers), ((Class)(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherArrayClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherArrayClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.AutoPublisher;")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherArrayClass)));
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 7.
                break;
            }
            // Id 6 reads one AutoPublishItem and returns the AutoPublishJob from createJob.
            case 6: {
                AutoPublishItem item;
                try {
                    item = ((AutoPublishItem)request.getMsgInput()
                        .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishItemClass == null?
                                (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishItemClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublishItem")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishItemClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // The returned job is written with the same class that id 20 uses to read its job
                // argument.
                AutoPublishJob job = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).createJob(item);
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput()
                        .writeObject(job, AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishJobClass == null?
                                (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishJobClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublishJob")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishJobClass);
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 6.
                break;
            }
            // Id 5 takes three arguments in order: an AutoPublisher, an AutoPublishItem array and
            // a JobType. It returns the job array from createContentJobs.
            case 5: {
                AutoPublisher publisher;
                AutoPublishItem[] items;
                JobType type;
                MsgInput msgInput;
                try {
                    // The stream is fetched once and then read three times in a fixed sequence.
                    msgInput = request.getMsgInput();
                    publisher = ((AutoPublisher)msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass));
                    // The whole item array is read as one object with its declared array class.
                    items = ((AutoPublishItem[])msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishItemArrayClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishItemArrayClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.AutoPublishItem;")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishItemArrayClass));
                    // The JobType is read last, so it must be the last of the three objects the
                    // caller writes.
                    type = ((JobType)msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.jobTypeClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.jobTypeClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.JobType")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.jobTypeClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // The three arguments are passed to createContentJobs in the order they were read.
                AutoPublishJob[] jobs = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).createContentJobs(publisher, items, type);
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput()
                        .writeObject(((Object)jobs), ((Class)(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishJobArrayClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishJobArrayClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.AutoPublishJob;")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishJobArrayClass)));
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 5.
                break;
            }
            // Id 4 has exactly the same wire layout as id 5, so only the id decides whether
            // createChannelJobs or createContentJobs runs; a wrong id reaches the other method
            // with no error raised here.
            case 4: {
                AutoPublisher publisher;
                AutoPublishItem[] items;
                JobType type;
                MsgInput msgInput;
                try {
                    // The stream is fetched once, as in case 5.
                    msgInput = request.getMsgInput();
                    publisher = ((AutoPublisher)msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass));
                    items = ((AutoPublishItem[])msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishItemArrayClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishItemArrayClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.AutoPublishItem;")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishItemArrayClass));
                    type = ((JobType)msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.jobTypeClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.jobTypeClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.JobType")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.jobTypeClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // The job array from createChannelJobs is written with the same array class as
                // case 5's result.
                AutoPublishJob[] jobs = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).createChannelJobs(publisher, items, type);
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput()
                        .writeObject(((Object)jobs), ((Class)(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishJobArrayClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishJobArrayClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.AutoPublishJob;")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishJobArrayClass)));
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 4.
                break;
            }
            // Id 3 reads an AutoPublisher and writes back the AutoPublisher that commit returns,
            // using the same class for both directions.
            case 3: {
                AutoPublisher publisher;
                try {
                    publisher = ((AutoPublisher)request.getMsgInput()
                            .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                                    (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // The caller receives the object commit returns, sent back in serialized form, not
                // its own argument.
                AutoPublisher committed = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).commit(publisher);
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput()
                        .writeObject(((Object)committed), ((Class)(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass)));
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 3.
                break;
            }
            // Id 2 reads one AutoPublisher and returns the ObjectId array from checkPending.
            case 2: {
                AutoPublisher publisher;
                try {
                    publisher = ((AutoPublisher)request.getMsgInput()
                        .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                                (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // The only use of objectIdArrayClass is the write that follows.
                ObjectId[] ids = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).checkPending(publisher);
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput()
                        .writeObject(((Object)ids), ((Class)(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdArrayClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdArrayClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.cms.client.common.ObjectId;")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdArrayClass)));
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 2.
                break;
            }
            // Id 1 reads one AutoPublisher and returns the AlarmLevel from checkAlarms.
            case 1: {
                AutoPublisher publisher;
                try {
                    publisher = ((AutoPublisher)request.getMsgInput()
                            .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                                    (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // The level is written as an object of declared type AlarmLevel.
                AlarmLevel level = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).checkAlarms(publisher);
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput()
                        .writeObject(level, AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.alarmLevelClass == null?
                                (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.alarmLevelClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AlarmLevel")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.alarmLevelClass);
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 1.
                break;
            }
            // Id 0 reads no arguments and returns the target's business handle.
            case 0: {
                // The only case that casts target to BusinessObject instead of the ops interface,
                // so the target must implement both types or this line throws ClassCastException.
                BusinessHandle handle = ((BusinessObject)target)._WL_getBusinessObjectHandle();
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput()
                        .writeObject(((Object)handle), ((Class)(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.businessHandleClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.businessHandleClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("weblogic.ejb.spi.BusinessHandle")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.businessHandleClass)));
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 0.
                break;
            }
            // Id 17 takes an AutoPublisher and then an ObjectId, like id 15, and writes back the
            // boolean from isSuspended.
            case 17: {
                AutoPublisher publisher;
                ObjectId id;
                try {
                    // One stream supplies both arguments, publisher first.
                    MsgInput msgInput = request.getMsgInput();
                    publisher = ((AutoPublisher)msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass));
                    id = ((ObjectId)msgInput.readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass == null?
                            (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.cms.client.common.ObjectId")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.objectIdClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // Only the id separates this call from isCompleted in case 15, since both read the
                // same two argument types.
                boolean suspended = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).isSuspended(publisher, id);
                this.associateResponseData(request, response);
                try {
                    ((DataOutput)response.getMsgOutput()).writeBoolean(suspended);
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 17.
                break;
            }
            // Id 18 reads one PublishPolicy and writes back the boolean from isUsing.
            case 18: {
                PublishPolicy policy;
                try {
                    policy = ((PublishPolicy)request.getMsgInput()
                            .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.publishPolicyClass == null?
                                    (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.publishPolicyClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.PublishPolicy")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.publishPolicyClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                // The one boolean case whose argument is not an AutoPublisher.
                boolean using = ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).isUsing(policy);
                this.associateResponseData(request, response);
                try {
                    ((DataOutput)response.getMsgOutput()).writeBoolean(using);
                }
                catch(IOException e) {
                    throw new MarshalException("error marshalling return", ((Exception)e));
                }
                // Ends case 18.
                break;
            }
            // Id 19 reads one AutoPublisher and calls notifyUnpublishItems; no return value is
            // written.
            case 19: {
                AutoPublisher publisher;
                try {
                    publisher = ((AutoPublisher)request.getMsgInput()
                            .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                                    (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).notifyUnpublishItems(publisher);
                // Still called for void operations, so every successful case reaches
                // associateResponseData.
                this.associateResponseData(request, response);
                break;
            }
            // Id 20 reads one AutoPublishJob and calls publish; no return value is written.
            case 20: {
                AutoPublishJob job;
                try {
                    job = ((AutoPublishJob)request.getMsgInput()
                        .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishJobClass == null?
                                (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishJobClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublishJob")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublishJobClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).publish(job);
                // No write follows, so the response carries no return value for this id.
                this.associateResponseData(request, response);
                break;
            }
            // Id 21 reads one AutoPublisher and calls run; no return value is written.
            case 21: {
                AutoPublisher publisher;
                try {
                    publisher = ((AutoPublisher)request.getMsgInput()
                            .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                                    (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).run(publisher);
                // As in the other void cases, associateResponseData is the last step.
                this.associateResponseData(request, response);
                break;
            }
            // Id 22 reads one AutoPublisher and calls start; no return value is written.
            case 22: {
                AutoPublisher publisher;
                try {
                    publisher = ((AutoPublisher)request.getMsgInput()
                            .readObject(AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass == null?
                                    (AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass = AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.AutoPublisher")) : AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_WLSkel.autoPublisherClass));
                }
                catch(IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                catch(ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", ((Exception)e));
                }
                ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).start(publisher);
                // Ends the start call with no return value written.
                this.associateResponseData(request, response);
                break;
            }
            // Any id outside 0 to 23 reaches this branch before any argument is read or any target
            // method is called.
            default: {
                // The message carries the rejected id; for example, methodId 24 produces "Method
                // identifier [24] out of range", and -1 produces "Method identifier [-1] out of
                // range".
                throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
            }
        }
        
        // The response passed in is returned after its case has run; the ids whose operations
        // return nothing leave it holding no return value.
        return response;
    }
    
    /**
     * Looks up a class by name and turns the checked ClassNotFoundException into
     * NoClassDefFoundError, so the lookup can sit inside the ternaries of invoke without its own
     * try block.
     */
    static Class classForName(String className) {
        try {
            // The one-argument Class.forName loads through the class loader that defined this
            // class, so every name used here must be visible to that loader.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            // Only the message of the ClassNotFoundException is kept; the original exception is
            // not attached as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
        
    }
    
    /**
     * Handles a call whose arguments are already decoded: args holds them in the same order the
     * stream overload reads them, and the result is returned rather than written. Nothing here
     * reads a stream or calls associateResponseData. Too few elements in args throws
     * ArrayIndexOutOfBoundsException, and wrong element types throw ClassCastException.
     */
    public Object invoke(int methodId, Object[] args, Object target) throws Exception {
        // Ids and their operations match the stream overload case for case, although the cases run
        // in descending order here.
        switch(methodId) {
          // Id 23 stops the publisher in args[0].
          case 23:
              {
                  ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .stop(((AutoPublisher)args[0]));
                  // Void operations return null, so the caller cannot tell them apart from an
                  // operation that returned null.
                  return null;
              }
          // Id 22 starts the publisher in args[0] and returns null.
          case 22:
              {
                  ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .start(((AutoPublisher)args[0]));
                  return null;
              }
          // Id 21 runs the publisher in args[0] and returns null.
          case 21:
              {
                  ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .run(((AutoPublisher)args[0]));
                  return null;
              }
          // Id 20 publishes the job in args[0] and returns null.
          case 20:
              {
                  ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .publish(((AutoPublishJob)args[0]));
                  return null;
              }
          // Id 19 calls notifyUnpublishItems with args[0] and returns null.
          case 19:
              {
                  ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .notifyUnpublishItems(((AutoPublisher)args[0]));
                  return null;
              }
          // Id 18 checks the PublishPolicy in args[0].
          case 18:
              {
                  // The primitive result is boxed with new Boolean, which creates a new object on
                  // each call.
                  return new Boolean(((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .isUsing(((PublishPolicy)args[0])))
                      ;
              }
          // Id 17 needs two elements: the publisher in args[0] and the id in args[1].
          case 17:
              {
                  // Boxed like the other boolean results.
                  return new Boolean(((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .isSuspended(((AutoPublisher)args[0]), ((ObjectId)args[1])))
                      ;
              }
          // Id 16 needs only the publisher in args[0].
          case 16:
              {
                  return new Boolean(((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .isStarted(((AutoPublisher)args[0])))
                      ;
              }
          // Id 15 reads args[0] and args[1] in the same order as the stream form.
          case 15:
              {
                  return new Boolean(((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .isCompleted(((AutoPublisher)args[0]), ((ObjectId)args[1])))
                      ;
              }
          // Id 14 returns the String array unchanged.
          case 14:
              {
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .getRejectStatusFatal(((ObjectId)args[0]));
              }
          // Id 13 returns the raw Map unchanged.
          case 13:
              {
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .getRejectStatusCounts(((ObjectId)args[0]));
              }
          // Id 12 takes the publisher and the Date in that order.
          case 12:
              {
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .getEnlistments(((AutoPublisher)args[0]), ((Date)args[1]));
              }
          // Id 11 takes the SiteRef and the stage string in that order.
          case 11:
              {
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .findBySiteStage(((SiteRef)args[0]), ((String)args[1]));
              }
          // Id 10 takes a single SiteRef.
          case 10:
              {
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .findBySite(((SiteRef)args[0]));
              }
          // Id 9 takes a single ObjectId.
          case 9:
              {
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .findById(((ObjectId)args[0]));
              }
          // Id 8 takes a single ManagedObject.
          case 8:
              {
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .findByAssociation(((ManagedObject)args[0]));
              }
          // Id 7 reads nothing from args, so an empty array or even null is accepted.
          case 7:
              {
                  // The array from findAll is returned unchanged.
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target).findAll();
              }
          // Id 6 takes a single AutoPublishItem.
          case 6:
              {
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .createJob(((AutoPublishItem)args[0]));
              }
          // Id 5 needs all three elements in order: publisher, item array and job type.
          case 5:
              {
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .createContentJobs(((AutoPublisher)args[0]), ((AutoPublishItem[])args[1]), ((JobType)args[2]));
              }
          // Id 4 has the same argument shape as id 5 but calls createChannelJobs.
          case 4:
              {
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .createChannelJobs(((AutoPublisher)args[0]), ((AutoPublishItem[])args[1]), ((JobType)args[2]));
              }
          // Id 3 returns whatever commit returns.
          case 3:
              {
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .commit(((AutoPublisher)args[0]));
              }
          // Id 2 returns the ObjectId array from checkPending.
          case 2:
              {
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .checkPending(((AutoPublisher)args[0]));
              }
          // Id 1 returns the AlarmLevel from checkAlarms.
          case 1:
              {
                  return ((AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf)target)
                      .checkAlarms(((AutoPublisher)args[0]));
              }
          // Id 0 ignores args and needs the target to be a BusinessObject.
          case 0:
              {
                  return ((BusinessObject)target)._WL_getBusinessObjectHandle();
              }
          // Out-of-range ids are rejected here just as in the stream overload.
          default:
              {
                  // Builds the same message text as the stream overload, so both paths report a
                  // bad id the same way, for example "Method identifier [30] out of range".
                  throw new UnmarshalException(new StringBuffer()
                      .append("Method identifier [").append(methodId).append("] out of range").toString())
                      ;
              }
        }
    }
}
