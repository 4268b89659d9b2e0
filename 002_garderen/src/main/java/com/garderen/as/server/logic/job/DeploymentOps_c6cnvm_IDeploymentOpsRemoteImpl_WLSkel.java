/*
 * Dispatches remote calls, chosen by a numeric method index, to a target object that implements
 * DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf, or weblogic.ejb.spi.BusinessObject for index 0.
 * The first invoke overload works on the request stream: it reads each argument from the request's
 * MsgInput in parameter order, calls the matching method on the target, calls
 * associateResponseData, and then writes any return value to the response's MsgOutput. The second
 * invoke overload does the same dispatch on arguments already held in an Object array and hands
 * the result back as an object instead of writing it. Both switches share one numbering from 0 to
 * 49. Every case gets its Class objects from the static fields, which classForName fills the first
 * time each one is needed.
 */
package com.garderen.as.server.logic.job;

/**
 * The class has no instance fields, only the static Class cache below, so an instance keeps no
 * per-call state and the target always arrives through the o parameter. It extends
 * weblogic.rmi.internal.Skeleton, which supplies associateResponseData for the stream-based
 * invoke.
 */
public final class DeploymentOps_c6cnvm_IDeploymentOpsRemoteImpl_WLSkel extends weblogic.rmi.internal.Skeleton {
    /**
     * Each of these static fields starts as null and is set the first time a case needs that type,
     * through the expression field!=null?field:(field=classForName(name)). Later calls reuse the
     * stored Class and skip the lookup. A field is shared by every case that reads or writes its
     * type.
     */
    private static java.lang.Class arrayListClass; // = (class java.util.ArrayList);
    /**
     * mapClass and the other fields typed by an interface, such as processDataInfoClass,
     * jobDefinitionClass and pagingListClass, hold the interface's Class. That Class is the
     * declared type passed to readObject or writeObject, not the class of the object that actually
     * travels.
     */
    private static java.lang.Class mapClass; // = (interface java.util.Map);
    /**
     * Fields whose names end in ArrayClass hold array types. They are looked up by JVM binary
     * names of the form [Lpackage.Type; because that is the name Class.forName expects for a
     * one-dimensional array of a reference type.
     */
    private static java.lang.Class jobStateArrayClass; // = (class [Lcom.garderen.as.client.common.JobState;);
    private static java.lang.Class objectIdClass; // = (class com.garderen.cms.client.common.ObjectId);
    private static java.lang.Class processDataInfoClass; // = (interface com.garderen.cms.client.ejb.IProcessDataInfo);
    private static java.lang.Class objectIdArrayClass; // = (class [Lcom.garderen.cms.client.common.ObjectId;);
    private static java.lang.Class jobReportClass; // = (class com.garderen.as.client.common.JobReport);
    private static java.lang.Class publishedStatusClass; // = (class com.garderen.as.client.common.PublishedStatus);
    private static java.lang.Class recordSourceBundleClass; // = (class com.garderen.cms.client.common.RecordSourceBundle);
    private static java.lang.Class siteSeedClass; // = (class com.garderen.as.client.common.SiteSeed);
    private static java.lang.Class jobDefinitionClass; // = (interface com.garderen.as.client.common.IJobDefinition);
    private static java.lang.Class stageInfoArrayClass; // = (class [Lcom.garderen.cms.client.common.StageInfo;);
    private static java.lang.Class jobResourceInfoClass; // = (class com.garderen.cms.client.common.JobResourceInfo);
    /**
     * businessHandleClass is used only by index 0, where the handle returned by
     * _WL_getBusinessObjectHandle is written out.
     */
    private static java.lang.Class businessHandleClass; // = (class weblogic.ejb.spi.BusinessHandle);
    private static java.lang.Class publishedCtItemArrayClass; // = (class [Lcom.garderen.as.client.common.PublishedCtItem;);
    private static java.lang.Class invalidJobReportClass; // = (class com.garderen.as.client.common.InvalidJobReport);
    private static java.lang.Class pagingListClass; // = (interface com.garderen.as.client.javabean.IPagingList);
    private static java.lang.Class jobTypeArrayClass; // = (class [Lcom.garderen.as.client.common.JobType;);
    /**
     * stringClass serves every String argument in the stream-based invoke and also the String
     * return of getStageName at index 33, so the first of those uses to run fills it for all the
     * others.
     */
    private static java.lang.Class stringClass; // = (class java.lang.String);
    private static java.lang.Class channelSeedClass; // = (class com.garderen.as.client.common.ChannelSeed);
    private static java.lang.Class jobQueueViewClass; // = (class com.garderen.as.client.common.JobQueueView);
    private static java.lang.Class hashtableClass; // = (class java.util.Hashtable);
    private static java.lang.Class siteRefClass; // = (class com.garderen.as.client.common.ref.SiteRef);
    private static java.lang.Class endpointJobStatusArrayClass; // = (class [Lcom.garderen.cms.client.common.EndpointJobStatus;);

    /**
     * Reads arguments from req, runs the chosen method on o and writes the result into res, then
     * returns that same res. A failure while reading becomes an UnmarshalException and a failure
     * while writing becomes a MarshalException. Anything the target method throws leaves this
     * method unwrapped, because the try blocks cover only reading and writing. The index is
     * checked only by the default branch.
     */
    public weblogic.rmi.spi.OutboundResponse invoke(int method, weblogic.rmi.spi.InboundRequest req, weblogic.rmi.spi.OutboundResponse res, Object o) throws java.lang.Exception {
            // Indexes 1 to 49 follow the alphabetical order of the target method names, from
            // abortJob to signalWorkflowComplete, and index 0 is the handle lookup. Each index
            // must name the same method here and in the Object-array invoke below, so inserting or
            // reordering a case changes the meaning of every later number in both switches.
            switch (method) {
            // Index 0 reads nothing from the request. It casts o to
            // weblogic.ejb.spi.BusinessObject rather than to the remote interface, so the target
            // must implement both types for the two switches to work.
            case 0:
                weblogic.ejb.spi.BusinessHandle ret0 = (weblogic.ejb.spi.BusinessHandle)((weblogic.ejb.spi.BusinessObject) o)._WL_getBusinessObjectHandle();
                // associateResponseData runs after the target call and before anything is written
                // to the response. If the call throws, neither associateResponseData nor the write
                // runs. Every case keeps this order.
                associateResponseData(req, res);
                try {
                    // The return value is written with its declared type, BusinessHandle, from the
                    // cached field, and is resolved by name the first time only.
                    res.getMsgOutput().writeObject(ret0, businessHandleClass!=null?businessHandleClass:(businessHandleClass=classForName("weblogic.ejb.spi.BusinessHandle")));
                } catch (java.io.IOException e) {
                    // An IOException while writing the return value is wrapped with the message
                    // "error marshalling return" and kept as the cause. Cases that read arguments
                    // use UnmarshalException for the same kind of failure, so the exception type
                    // shows whether reading or writing failed.
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }
                break;
            // Index 1 reads two ObjectId values and then a String, in that order, and passes them
            // positionally to abortJob. The method returns void, so the response gets no value.
            // Indexes 26 and 42 read the same three types in the same order.
            case 1:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    com.garderen.cms.client.common.ObjectId a1;
                    java.lang.String a2;
                    // Only the reads sit inside this try. Exceptions thrown by abortJob itself, or
                    // a ClassCastException if the stream yields an object of another type, are not
                    // caught here and leave invoke as they are.
                    try {
                        // The MsgInput is fetched once per case and read sequentially, so the
                        // arguments must arrive in exactly the order of these reads. Swapping two
                        // lines would hand each value to the wrong parameter, or fail the cast
                        // when the types differ.
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        // If classForName cannot find the class it throws NoClassDefFoundError.
                        // That is an Error, not an IOException or ClassNotFoundException, so it
                        // passes by both catch clauses below.
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a1 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a2 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                    } catch (java.io.IOException e) {
                        // An IOException from the stream and a ClassNotFoundException raised while
                        // rebuilding an object are both turned into the same UnmarshalException
                        // message, with the original exception kept as the cause.
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).abortJob(a0, a1, a2);
                    // For a void method this is the last step. The response holds no return value,
                    // and res is handed back unchanged apart from whatever associateResponseData
                    // does.
                    associateResponseData(req, res);
                }
                break;
            // Index 2 reads an ObjectId array and a String for cancelJobs. It returns an ObjectId
            // array, written with the same objectIdArrayClass that was used to read the first
            // argument, so after the first use that lookup never runs again.
            case 2:
                {
                    com.garderen.cms.client.common.ObjectId[] a0;
                    java.lang.String a1;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId[])msgInput.readObject(objectIdArrayClass!=null?objectIdArrayClass:(objectIdArrayClass=classForName("[Lcom.garderen.cms.client.common.ObjectId;")));
                        a1 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The cast repeats the declared return type of cancelJobs. A null result
                    // passes the cast and is handed to writeObject unchanged.
                    com.garderen.cms.client.common.ObjectId[] ret0 = (com.garderen.cms.client.common.ObjectId[])((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).cancelJobs(a0, a1);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, objectIdArrayClass!=null?objectIdArrayClass:(objectIdArrayClass=classForName("[Lcom.garderen.cms.client.common.ObjectId;")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 3 reads a String, a JobType array and a JobState array for countJobs. Its int
            // result goes out through writeInt, which needs no Class and no object form.
            case 3:
                {
                    java.lang.String a0;
                    com.garderen.as.client.common.JobType[] a1;
                    com.garderen.as.client.common.JobState[] a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                        a1 = (com.garderen.as.client.common.JobType[])msgInput.readObject(jobTypeArrayClass!=null?jobTypeArrayClass:(jobTypeArrayClass=classForName("[Lcom.garderen.as.client.common.JobType;")));
                        a2 = (com.garderen.as.client.common.JobState[])msgInput.readObject(jobStateArrayClass!=null?jobStateArrayClass:(jobStateArrayClass=classForName("[Lcom.garderen.as.client.common.JobState;")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The (int) cast has no effect on a value that is already int. The same
                    // applies to the (boolean) casts used by indexes 38 to 41.
                    int ret0 = (int)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).countJobs(a0, a1, a2);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeInt(ret0);
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 4 reads the same two arrays as index 3, JobType first and JobState second, but
            // without the leading String, and calls countManagementJobs. It also writes the count
            // with writeInt.
            case 4:
                {
                    com.garderen.as.client.common.JobType[] a0;
                    com.garderen.as.client.common.JobState[] a1;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.as.client.common.JobType[])msgInput.readObject(jobTypeArrayClass!=null?jobTypeArrayClass:(jobTypeArrayClass=classForName("[Lcom.garderen.as.client.common.JobType;")));
                        a1 = (com.garderen.as.client.common.JobState[])msgInput.readObject(jobStateArrayClass!=null?jobStateArrayClass:(jobStateArrayClass=classForName("[Lcom.garderen.as.client.common.JobState;")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    // countManagementJobs receives the arrays exactly as read, so a null array
                    // sent by the caller reaches it as null. This case does no checking of its
                    // own.
                    int ret0 = (int)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).countManagementJobs(a0, a1);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeInt(ret0);
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 5 reads two Strings and then an IJobDefinition for createJob2. The third read
            // passes the interface Class as the expected type. The new job's ObjectId is written
            // back with objectIdClass.
            case 5:
                {
                    java.lang.String a0;
                    java.lang.String a1;
                    com.garderen.as.client.common.IJobDefinition a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                        a1 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                        a2 = (com.garderen.as.client.common.IJobDefinition)msgInput.readObject(jobDefinitionClass!=null?jobDefinitionClass:(jobDefinitionClass=classForName("com.garderen.as.client.common.IJobDefinition")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.cms.client.common.ObjectId ret0 = (com.garderen.cms.client.common.ObjectId)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).createJob2(a0, a1, a2);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 6 reads an ObjectId and then a String and calls executeJob, which returns
            // nothing, so only associateResponseData follows.
            case 6:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    java.lang.String a1;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a1 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).executeJob(a0, a1);
                    associateResponseData(req, res);
                }
                break;
            // Index 7 takes exactly the same argument types as index 6 but calls
            // executeJobAndComplete. A request carrying index 7 instead of 6, or the reverse,
            // would still read without error and would silently run the other method.
            case 7:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    java.lang.String a1;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a1 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).executeJobAndComplete(a0, a1);
                    associateResponseData(req, res);
                }
                break;
            // Index 8 reads one int through readInt. Only IOException is caught because nothing in
            // this try can throw ClassNotFoundException, and Java rejects a catch clause for a
            // checked exception the try cannot throw.
            case 8:
                {
                    int a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = msgInput.readInt();
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    // gcObsoleteDeploymentVersions receives the raw int, with no range check here.
                    // Its int result goes back through writeInt.
                    int ret0 = (int)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).gcObsoleteDeploymentVersions(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeInt(ret0);
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 9 reads an ObjectId, a SiteRef and another ObjectId for getCISeedsForChannel.
            // Indexes 12, 28 and 34 read the same three types in the same order and differ only in
            // the method called and, for index 12, the type returned.
            case 9:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    com.garderen.as.client.common.ref.SiteRef a1;
                    com.garderen.cms.client.common.ObjectId a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a1 = (com.garderen.as.client.common.ref.SiteRef)msgInput.readObject(siteRefClass!=null?siteRefClass:(siteRefClass=classForName("com.garderen.as.client.common.ref.SiteRef")));
                        a2 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The result is cast to ArrayList and written with arrayListClass. The types
                    // of the list's elements are not checked at any point in this case.
                    java.util.ArrayList ret0 = (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getCISeedsForChannel(a0, a1, a2);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, arrayListClass!=null?arrayListClass:(arrayListClass=classForName("java.util.ArrayList")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 10 differs from index 9 only in its first argument, which is an ObjectId array
            // instead of a single ObjectId. Indexes 11 and 13 share this exact shape: array,
            // SiteRef, ObjectId.
            case 10:
                {
                    com.garderen.cms.client.common.ObjectId[] a0;
                    com.garderen.as.client.common.ref.SiteRef a1;
                    com.garderen.cms.client.common.ObjectId a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId[])msgInput.readObject(objectIdArrayClass!=null?objectIdArrayClass:(objectIdArrayClass=classForName("[Lcom.garderen.cms.client.common.ObjectId;")));
                        a1 = (com.garderen.as.client.common.ref.SiteRef)msgInput.readObject(siteRefClass!=null?siteRefClass:(siteRefClass=classForName("com.garderen.as.client.common.ref.SiteRef")));
                        a2 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The value from getCISeedsWithParentChannel is passed straight to
                    // writeObject. An empty or null list is written the same way as a full one,
                    // since this case does nothing else with it.
                    java.util.ArrayList ret0 = (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getCISeedsWithParentChannel(a0, a1, a2);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, arrayListClass!=null?arrayListClass:(arrayListClass=classForName("java.util.ArrayList")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 11 reads the same array, SiteRef and ObjectId sequence as index 10 but calls
            // getCISeedsWithoutParentChannel. Only the index tells the two requests apart.
            case 11:
                {
                    com.garderen.cms.client.common.ObjectId[] a0;
                    com.garderen.as.client.common.ref.SiteRef a1;
                    com.garderen.cms.client.common.ObjectId a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId[])msgInput.readObject(objectIdArrayClass!=null?objectIdArrayClass:(objectIdArrayClass=classForName("[Lcom.garderen.cms.client.common.ObjectId;")));
                        a1 = (com.garderen.as.client.common.ref.SiteRef)msgInput.readObject(siteRefClass!=null?siteRefClass:(siteRefClass=classForName("com.garderen.as.client.common.ref.SiteRef")));
                        a2 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    java.util.ArrayList ret0 = (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getCISeedsWithoutParentChannel(a0, a1, a2);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, arrayListClass!=null?arrayListClass:(arrayListClass=classForName("java.util.ArrayList")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 12 uses the single-ObjectId shape of index 9 but returns a single ChannelSeed
            // rather than a list, written with channelSeedClass.
            case 12:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    com.garderen.as.client.common.ref.SiteRef a1;
                    com.garderen.cms.client.common.ObjectId a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a1 = (com.garderen.as.client.common.ref.SiteRef)msgInput.readObject(siteRefClass!=null?siteRefClass:(siteRefClass=classForName("com.garderen.as.client.common.ref.SiteRef")));
                        a2 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.as.client.common.ChannelSeed ret0 = (com.garderen.as.client.common.ChannelSeed)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getChannelSeed(a0, a1, a2);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, channelSeedClass!=null?channelSeedClass:(channelSeedClass=classForName("com.garderen.as.client.common.ChannelSeed")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 13 reads an ObjectId array, a SiteRef and an ObjectId, like indexes 10 and 11,
            // and writes the ArrayList returned by getChannelSeeds.
            case 13:
                {
                    com.garderen.cms.client.common.ObjectId[] a0;
                    com.garderen.as.client.common.ref.SiteRef a1;
                    com.garderen.cms.client.common.ObjectId a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId[])msgInput.readObject(objectIdArrayClass!=null?objectIdArrayClass:(objectIdArrayClass=classForName("[Lcom.garderen.cms.client.common.ObjectId;")));
                        a1 = (com.garderen.as.client.common.ref.SiteRef)msgInput.readObject(siteRefClass!=null?siteRefClass:(siteRefClass=classForName("com.garderen.as.client.common.ref.SiteRef")));
                        a2 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    java.util.ArrayList ret0 = (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getChannelSeeds(a0, a1, a2);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, arrayListClass!=null?arrayListClass:(arrayListClass=classForName("java.util.ArrayList")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 14 reads a single ObjectId and writes the InvalidJobReport returned by
            // getInvalidJobReport, using invalidJobReportClass, which this case alone uses.
            case 14:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.as.client.common.InvalidJobReport ret0 = (com.garderen.as.client.common.InvalidJobReport)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getInvalidJobReport(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, invalidJobReportClass!=null?invalidJobReportClass:(invalidJobReportClass=classForName("com.garderen.as.client.common.InvalidJobReport")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 15 reads an ObjectId array and writes the IPagingList from getJobData, with
            // the interface Class as the declared type.
            case 15:
                {
                    com.garderen.cms.client.common.ObjectId[] a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId[])msgInput.readObject(objectIdArrayClass!=null?objectIdArrayClass:(objectIdArrayClass=classForName("[Lcom.garderen.cms.client.common.ObjectId;")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.as.client.javabean.IPagingList ret0 = (com.garderen.as.client.javabean.IPagingList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobData(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, pagingListClass!=null?pagingListClass:(pagingListClass=classForName("com.garderen.as.client.javabean.IPagingList")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 16 reads the same String, JobType array and JobState array as index 3 but
            // calls getJobIds, which returns an IPagingList instead of an int.
            case 16:
                {
                    java.lang.String a0;
                    com.garderen.as.client.common.JobType[] a1;
                    com.garderen.as.client.common.JobState[] a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                        a1 = (com.garderen.as.client.common.JobType[])msgInput.readObject(jobTypeArrayClass!=null?jobTypeArrayClass:(jobTypeArrayClass=classForName("[Lcom.garderen.as.client.common.JobType;")));
                        a2 = (com.garderen.as.client.common.JobState[])msgInput.readObject(jobStateArrayClass!=null?jobStateArrayClass:(jobStateArrayClass=classForName("[Lcom.garderen.as.client.common.JobState;")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.as.client.javabean.IPagingList ret0 = (com.garderen.as.client.javabean.IPagingList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobIds(a0, a1, a2);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, pagingListClass!=null?pagingListClass:(pagingListClass=classForName("com.garderen.as.client.javabean.IPagingList")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 17 reads one ObjectId and writes the IPagingList returned by getJobItems.
            case 17:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.as.client.javabean.IPagingList ret0 = (com.garderen.as.client.javabean.IPagingList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobItems(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, pagingListClass!=null?pagingListClass:(pagingListClass=classForName("com.garderen.as.client.javabean.IPagingList")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 18 reads two ObjectId values, both with objectIdClass, for
            // getJobItemsForStage. Their order decides which parameter each one fills, and the
            // types give no check of it.
            case 18:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    com.garderen.cms.client.common.ObjectId a1;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a1 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.as.client.javabean.IPagingList ret0 = (com.garderen.as.client.javabean.IPagingList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobItemsForStage(a0, a1);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, pagingListClass!=null?pagingListClass:(pagingListClass=classForName("com.garderen.as.client.javabean.IPagingList")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 19 has no arguments, so it never touches the request's MsgInput and cannot
            // raise UnmarshalException. It only calls getJobQueueView and writes the result.
            case 19:
                {
                    com.garderen.as.client.common.JobQueueView ret0 = (com.garderen.as.client.common.JobQueueView)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobQueueView();
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, jobQueueViewClass!=null?jobQueueViewClass:(jobQueueViewClass=classForName("com.garderen.as.client.common.JobQueueView")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 20 reads one ObjectId and writes the JobReport from getJobReport with
            // jobReportClass.
            case 20:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.as.client.common.JobReport ret0 = (com.garderen.as.client.common.JobReport)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobReport(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, jobReportClass!=null?jobReportClass:(jobReportClass=classForName("com.garderen.as.client.common.JobReport")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 21 has no arguments. It writes the JobResourceInfo from getJobResourceInfo, so
            // the only stream failure possible here is a MarshalException while writing.
            case 21:
                {
                    com.garderen.cms.client.common.JobResourceInfo ret0 = (com.garderen.cms.client.common.JobResourceInfo)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobResourceInfo();
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, jobResourceInfoClass!=null?jobResourceInfoClass:(jobResourceInfoClass=classForName("com.garderen.cms.client.common.JobResourceInfo")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 22 reads two ObjectId values for getJobStatusAtStage and writes an
            // EndpointJobStatus array, looked up by its array binary name.
            case 22:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    com.garderen.cms.client.common.ObjectId a1;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a1 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.cms.client.common.EndpointJobStatus[] ret0 = (com.garderen.cms.client.common.EndpointJobStatus[])((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobStatusAtStage(a0, a1);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, endpointJobStatusArrayClass!=null?endpointJobStatusArrayClass:(endpointJobStatusArrayClass=classForName("[Lcom.garderen.cms.client.common.EndpointJobStatus;")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 23 reads one ObjectId and writes the Hashtable from getJobSummaryForStage,
            // declared with hashtableClass rather than mapClass.
            case 23:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    java.util.Hashtable ret0 = (java.util.Hashtable)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobSummaryForStage(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, hashtableClass!=null?hashtableClass:(hashtableClass=classForName("java.util.Hashtable")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 24 reads the JobType and JobState arrays in the same order as index 4 but
            // calls getManagementJobIds, which returns an IPagingList.
            case 24:
                {
                    com.garderen.as.client.common.JobType[] a0;
                    com.garderen.as.client.common.JobState[] a1;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.as.client.common.JobType[])msgInput.readObject(jobTypeArrayClass!=null?jobTypeArrayClass:(jobTypeArrayClass=classForName("[Lcom.garderen.as.client.common.JobType;")));
                        a1 = (com.garderen.as.client.common.JobState[])msgInput.readObject(jobStateArrayClass!=null?jobStateArrayClass:(jobStateArrayClass=classForName("[Lcom.garderen.as.client.common.JobState;")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.as.client.javabean.IPagingList ret0 = (com.garderen.as.client.javabean.IPagingList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getManagementJobIds(a0, a1);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, pagingListClass!=null?pagingListClass:(pagingListClass=classForName("com.garderen.as.client.javabean.IPagingList")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 25 reads one ObjectId and writes a PublishedCtItem array from
            // getPublishedCTsForSite.
            case 25:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.as.client.common.PublishedCtItem[] ret0 = (com.garderen.as.client.common.PublishedCtItem[])((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getPublishedCTsForSite(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, publishedCtItemArrayClass!=null?publishedCtItemArrayClass:(publishedCtItemArrayClass=classForName("[Lcom.garderen.as.client.common.PublishedCtItem;")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 26 reads two ObjectId values and a String, the same sequence as indexes 1 and
            // 42, and unlike those two it writes a PublishedStatus result.
            case 26:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    com.garderen.cms.client.common.ObjectId a1;
                    java.lang.String a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a1 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a2 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.as.client.common.PublishedStatus ret0 = (com.garderen.as.client.common.PublishedStatus)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getPublishedStatus(a0, a1, a2);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, publishedStatusClass!=null?publishedStatusClass:(publishedStatusClass=classForName("com.garderen.as.client.common.PublishedStatus")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 27 reads a single String and writes the RecordSourceBundle from
            // getRecordSourceBundle.
            case 27:
                {
                    java.lang.String a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.cms.client.common.RecordSourceBundle ret0 = (com.garderen.cms.client.common.RecordSourceBundle)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getRecordSourceBundle(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, recordSourceBundleClass!=null?recordSourceBundleClass:(recordSourceBundleClass=classForName("com.garderen.cms.client.common.RecordSourceBundle")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 28 reads an ObjectId, a SiteRef and an ObjectId, as index 9 does, and writes
            // the ArrayList from getReferentSeeds.
            case 28:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    com.garderen.as.client.common.ref.SiteRef a1;
                    com.garderen.cms.client.common.ObjectId a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a1 = (com.garderen.as.client.common.ref.SiteRef)msgInput.readObject(siteRefClass!=null?siteRefClass:(siteRefClass=classForName("com.garderen.as.client.common.ref.SiteRef")));
                        a2 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    java.util.ArrayList ret0 = (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getReferentSeeds(a0, a1, a2);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, arrayListClass!=null?arrayListClass:(arrayListClass=classForName("java.util.ArrayList")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 29 reads SiteRef first and ObjectId second, the reverse of the
            // SiteRef-in-the-middle order used by indexes 9 and 12, and writes a SiteSeed.
            case 29:
                {
                    com.garderen.as.client.common.ref.SiteRef a0;
                    com.garderen.cms.client.common.ObjectId a1;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.as.client.common.ref.SiteRef)msgInput.readObject(siteRefClass!=null?siteRefClass:(siteRefClass=classForName("com.garderen.as.client.common.ref.SiteRef")));
                        a1 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.as.client.common.SiteSeed ret0 = (com.garderen.as.client.common.SiteSeed)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getSiteSeed(a0, a1);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, siteSeedClass!=null?siteSeedClass:(siteSeedClass=classForName("com.garderen.as.client.common.SiteSeed")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 30 reads one SiteRef and writes the IProcessDataInfo from
            // getSiteWorkflowDefinitionInputs, declared with the interface Class in
            // processDataInfoClass.
            case 30:
                {
                    com.garderen.as.client.common.ref.SiteRef a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.as.client.common.ref.SiteRef)msgInput.readObject(siteRefClass!=null?siteRefClass:(siteRefClass=classForName("com.garderen.as.client.common.ref.SiteRef")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.cms.client.ejb.IProcessDataInfo ret0 = (com.garderen.cms.client.ejb.IProcessDataInfo)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getSiteWorkflowDefinitionInputs(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, processDataInfoClass!=null?processDataInfoClass:(processDataInfoClass=classForName("com.garderen.cms.client.ejb.IProcessDataInfo")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 31 reads a String and writes the ObjectId returned by getStageId.
            case 31:
                {
                    java.lang.String a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.cms.client.common.ObjectId ret0 = (com.garderen.cms.client.common.ObjectId)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getStageId(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 32 reads a String and writes a StageInfo array from getStageInfoForSite.
            case 32:
                {
                    java.lang.String a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.cms.client.common.StageInfo[] ret0 = (com.garderen.cms.client.common.StageInfo[])((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getStageInfoForSite(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, stageInfoArrayClass!=null?stageInfoArrayClass:(stageInfoArrayClass=classForName("[Lcom.garderen.cms.client.common.StageInfo;")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 33 reads an ObjectId and writes a String. stringClass is used here as a return
            // type as well, so whichever String case runs first fills it for all of them.
            case 33:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    java.lang.String ret0 = (java.lang.String)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getStageName(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 34 reads the ObjectId, SiteRef, ObjectId sequence of index 9 and writes the
            // ArrayList from getSubchannelSeeds.
            case 34:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    com.garderen.as.client.common.ref.SiteRef a1;
                    com.garderen.cms.client.common.ObjectId a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a1 = (com.garderen.as.client.common.ref.SiteRef)msgInput.readObject(siteRefClass!=null?siteRefClass:(siteRefClass=classForName("com.garderen.as.client.common.ref.SiteRef")));
                        a2 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    java.util.ArrayList ret0 = (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getSubchannelSeeds(a0, a1, a2);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, arrayListClass!=null?arrayListClass:(arrayListClass=classForName("java.util.ArrayList")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 35 reads a SiteRef and then an ObjectId, the order of index 29, and writes the
            // ArrayList from getTopChannelSeeds.
            case 35:
                {
                    com.garderen.as.client.common.ref.SiteRef a0;
                    com.garderen.cms.client.common.ObjectId a1;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.as.client.common.ref.SiteRef)msgInput.readObject(siteRefClass!=null?siteRefClass:(siteRefClass=classForName("com.garderen.as.client.common.ref.SiteRef")));
                        a1 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    java.util.ArrayList ret0 = (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getTopChannelSeeds(a0, a1);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, arrayListClass!=null?arrayListClass:(arrayListClass=classForName("java.util.ArrayList")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 36 reads a SiteRef and writes the Map from getWorkflowNonSystemInputs, using
            // mapClass, the interface type that index 43 also uses to read a Map argument.
            case 36:
                {
                    com.garderen.as.client.common.ref.SiteRef a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.as.client.common.ref.SiteRef)msgInput.readObject(siteRefClass!=null?siteRefClass:(siteRefClass=classForName("com.garderen.as.client.common.ref.SiteRef")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    java.util.Map ret0 = (java.util.Map)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getWorkflowNonSystemInputs(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, mapClass!=null?mapClass:(mapClass=classForName("java.util.Map")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 37 reads one ObjectId and calls invalidateJob. The method returns void, so
            // nothing is written after associateResponseData.
            case 37:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).invalidateJob(a0);
                    associateResponseData(req, res);
                }
                break;
            // Index 38 reads a SiteRef and an ObjectId for isChannelPublished and writes the
            // boolean result with writeBoolean, with no Class lookup.
            case 38:
                {
                    com.garderen.as.client.common.ref.SiteRef a0;
                    com.garderen.cms.client.common.ObjectId a1;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.as.client.common.ref.SiteRef)msgInput.readObject(siteRefClass!=null?siteRefClass:(siteRefClass=classForName("com.garderen.as.client.common.ref.SiteRef")));
                        a1 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    boolean ret0 = (boolean)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).isChannelPublished(a0, a1);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeBoolean(ret0);
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 39 reads one ObjectId and writes the boolean from isPublished.
            case 39:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    boolean ret0 = (boolean)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).isPublished(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeBoolean(ret0);
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 40 takes no arguments. It writes the boolean from isRecordSourceChangePending.
            case 40:
                {
                    boolean ret0 = (boolean)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).isRecordSourceChangePending();
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeBoolean(ret0);
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 41 reads one SiteRef and writes the boolean from isSitePublished.
            case 41:
                {
                    com.garderen.as.client.common.ref.SiteRef a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.as.client.common.ref.SiteRef)msgInput.readObject(siteRefClass!=null?siteRefClass:(siteRefClass=classForName("com.garderen.as.client.common.ref.SiteRef")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    boolean ret0 = (boolean)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).isSitePublished(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeBoolean(ret0);
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 42 reads two ObjectId values and a String, the same shape as index 1, and
            // calls killJob, which returns void. As with indexes 6 and 7, a wrong index between 1,
            // 26 and 42 would still read cleanly.
            case 42:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    com.garderen.cms.client.common.ObjectId a1;
                    java.lang.String a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a1 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a2 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).killJob(a0, a1, a2);
                    associateResponseData(req, res);
                }
                break;
            // Index 43 reads a String, an ObjectId and a Map for launchJob and writes nothing
            // back. The Map is read with the interface Class as its expected type.
            case 43:
                {
                    java.lang.String a0;
                    com.garderen.cms.client.common.ObjectId a1;
                    java.util.Map a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                        a1 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                        a2 = (java.util.Map)msgInput.readObject(mapClass!=null?mapClass:(mapClass=classForName("java.util.Map")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).launchJob(a0, a1, a2);
                    associateResponseData(req, res);
                }
                break;
            // Indexes 44 and 45 have neither arguments nor results, so each case is just the call
            // followed by associateResponseData, with no try blocks.
            case 44:
                ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).refreshEndpointMonitor();
                associateResponseData(req, res);
                break;
            case 45:
                ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).refreshResourceMonitor();
                associateResponseData(req, res);
                break;
            // Index 46 reads an ObjectId array and writes the ObjectId array returned by
            // releaseJobs. It has the shape of index 2 without the trailing String.
            case 46:
                {
                    com.garderen.cms.client.common.ObjectId[] a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId[])msgInput.readObject(objectIdArrayClass!=null?objectIdArrayClass:(objectIdArrayClass=classForName("[Lcom.garderen.cms.client.common.ObjectId;")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    com.garderen.cms.client.common.ObjectId[] ret0 = (com.garderen.cms.client.common.ObjectId[])((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).releaseJobs(a0);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeObject(ret0, objectIdArrayClass!=null?objectIdArrayClass:(objectIdArrayClass=classForName("[Lcom.garderen.cms.client.common.ObjectId;")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 47 reads a String with readObject and then an int with readInt from the same
            // stream. ClassNotFoundException is caught here because the String read can throw it.
            case 47:
                {
                    java.lang.String a0;
                    int a1;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                        a1 = msgInput.readInt();
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    // The two releaseSiteJobs overloads have separate indexes. Index 47 passes one
                    // int, so it resolves to the two-parameter overload.
                    int ret0 = (int)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).releaseSiteJobs(a0, a1);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeInt(ret0);
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 48 reads a String and two ints, for example "s", 3, 5 gives a0="s", a1=3,
            // a2=5. It calls the three-parameter releaseSiteJobs. Sending index 47 for such a
            // request would leave the second int unread.
            case 48:
                {
                    java.lang.String a0;
                    int a1;
                    int a2;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (java.lang.String)msgInput.readObject(stringClass!=null?stringClass:(stringClass=classForName("java.lang.String")));
                        a1 = msgInput.readInt();
                        a2 = msgInput.readInt();
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    int ret0 = (int)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).releaseSiteJobs(a0, a1, a2);
                    associateResponseData(req, res);
                    try {
                        res.getMsgOutput().writeInt(ret0);
                    } catch (java.io.IOException e) {
                        throw new java.rmi.MarshalException("error marshalling return", e);
                    }
                }
                break;
            // Index 49 reads one ObjectId, calls signalWorkflowComplete and writes nothing.
            case 49:
                {
                    com.garderen.cms.client.common.ObjectId a0;
                    try {
                        weblogic.rmi.spi.MsgInput msgInput = req.getMsgInput();
                        a0 = (com.garderen.cms.client.common.ObjectId)msgInput.readObject(objectIdClass!=null?objectIdClass:(objectIdClass=classForName("com.garderen.cms.client.common.ObjectId")));
                    } catch (java.io.IOException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    } catch (java.lang.ClassNotFoundException e) {
                        throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                    }
                    ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).signalWorkflowComplete(a0);
                    associateResponseData(req, res);
                }
                break;
            // Any index outside 0 to 49 ends up here before the request is read. For example, 50
            // gives "Method identifier [50] out of range" as an UnmarshalException.
            default:
                throw new java.rmi.UnmarshalException("Method identifier [" + method + "] out of range");
            }
        // The caller gets back the same res it passed in, now carrying the written return value if
        // the case had one.
        return res;
    }

    /**
     * Resolves a class by name with Class.forName, which uses the class loader of this class and
     * initialises the class it loads. A ClassNotFoundException is turned into NoClassDefFoundError
     * carrying only the message, with no cause attached, so the original stack trace is lost.
     */
    static java.lang.Class classForName(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException cnf) {
            throw new java.lang.NoClassDefFoundError(cnf.getMessage());
        }
    }

    /**
     * Runs the same methods as the stream-based invoke on arguments already unpacked into args.
     * The casts expect each element at the position and type that the first overload reads in. A
     * shorter args array gives ArrayIndexOutOfBoundsException and a wrong type gives
     * ClassCastException. Results are returned rather than written, and associateResponseData is
     * not called on this path.
     */
    public java.lang.Object invoke(int method, java.lang.Object[] args, java.lang.Object o) throws java.lang.Exception {
        switch (method) {
        case 0:
            // Like index 0 above, this casts o to weblogic.ejb.spi.BusinessObject, not to the
            // remote interface.
            return (weblogic.ejb.spi.BusinessHandle)((weblogic.ejb.spi.BusinessObject) o)._WL_getBusinessObjectHandle();
        case 1:
            ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).abortJob((com.garderen.cms.client.common.ObjectId)args[0],(com.garderen.cms.client.common.ObjectId)args[1],(java.lang.String)args[2]);
            // Void methods return null here. A caller therefore cannot tell a void case apart from
            // a reference-returning method that returned null.
            return null;
        case 2:
            // The array argument is cast straight from args[0]. It must already be an ObjectId
            // array, and an Object array holding ObjectIds would fail the cast.
            return (com.garderen.cms.client.common.ObjectId[])((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).cancelJobs((com.garderen.cms.client.common.ObjectId[])args[0],(java.lang.String)args[1]);
        case 3:
            // An int result is boxed into a new Integer on every call, so callers must compare
            // values with equals or intValue rather than by reference.
            return new java.lang.Integer((int)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).countJobs((java.lang.String)args[0],(com.garderen.as.client.common.JobType[])args[1],(com.garderen.as.client.common.JobState[])args[2]));
        case 4:
            return new java.lang.Integer((int)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).countManagementJobs((com.garderen.as.client.common.JobType[])args[0],(com.garderen.as.client.common.JobState[])args[1]));
        case 5:
            return (com.garderen.cms.client.common.ObjectId)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).createJob2((java.lang.String)args[0],(java.lang.String)args[1],(com.garderen.as.client.common.IJobDefinition)args[2]);
        case 6:
            ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).executeJob((com.garderen.cms.client.common.ObjectId)args[0],(java.lang.String)args[1]);
            return null;
        case 7:
            ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).executeJobAndComplete((com.garderen.cms.client.common.ObjectId)args[0],(java.lang.String)args[1]);
            return null;
        case 8:
            // The int argument is unboxed from args[0], which must be an Integer. A null there
            // gives NullPointerException, and a Long or Short gives ClassCastException, before
            // gcObsoleteDeploymentVersions is reached.
            return new java.lang.Integer((int)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).gcObsoleteDeploymentVersions(((java.lang.Integer)args[0]).intValue()));
        case 9:
            return (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getCISeedsForChannel((com.garderen.cms.client.common.ObjectId)args[0],(com.garderen.as.client.common.ref.SiteRef)args[1],(com.garderen.cms.client.common.ObjectId)args[2]);
        case 10:
            return (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getCISeedsWithParentChannel((com.garderen.cms.client.common.ObjectId[])args[0],(com.garderen.as.client.common.ref.SiteRef)args[1],(com.garderen.cms.client.common.ObjectId)args[2]);
        case 11:
            return (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getCISeedsWithoutParentChannel((com.garderen.cms.client.common.ObjectId[])args[0],(com.garderen.as.client.common.ref.SiteRef)args[1],(com.garderen.cms.client.common.ObjectId)args[2]);
        case 12:
            return (com.garderen.as.client.common.ChannelSeed)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getChannelSeed((com.garderen.cms.client.common.ObjectId)args[0],(com.garderen.as.client.common.ref.SiteRef)args[1],(com.garderen.cms.client.common.ObjectId)args[2]);
        case 13:
            return (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getChannelSeeds((com.garderen.cms.client.common.ObjectId[])args[0],(com.garderen.as.client.common.ref.SiteRef)args[1],(com.garderen.cms.client.common.ObjectId)args[2]);
        case 14:
            return (com.garderen.as.client.common.InvalidJobReport)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getInvalidJobReport((com.garderen.cms.client.common.ObjectId)args[0]);
        case 15:
            return (com.garderen.as.client.javabean.IPagingList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobData((com.garderen.cms.client.common.ObjectId[])args[0]);
        case 16:
            return (com.garderen.as.client.javabean.IPagingList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobIds((java.lang.String)args[0],(com.garderen.as.client.common.JobType[])args[1],(com.garderen.as.client.common.JobState[])args[2]);
        case 17:
            return (com.garderen.as.client.javabean.IPagingList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobItems((com.garderen.cms.client.common.ObjectId)args[0]);
        case 18:
            return (com.garderen.as.client.javabean.IPagingList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobItemsForStage((com.garderen.cms.client.common.ObjectId)args[0],(com.garderen.cms.client.common.ObjectId)args[1]);
        case 19:
            // Indexes 19, 21, 40, 44 and 45 ignore args entirely, so a null or empty array is
            // accepted for them.
            return (com.garderen.as.client.common.JobQueueView)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobQueueView();
        case 20:
            return (com.garderen.as.client.common.JobReport)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobReport((com.garderen.cms.client.common.ObjectId)args[0]);
        case 21:
            return (com.garderen.cms.client.common.JobResourceInfo)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobResourceInfo();
        case 22:
            return (com.garderen.cms.client.common.EndpointJobStatus[])((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobStatusAtStage((com.garderen.cms.client.common.ObjectId)args[0],(com.garderen.cms.client.common.ObjectId)args[1]);
        case 23:
            return (java.util.Hashtable)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getJobSummaryForStage((com.garderen.cms.client.common.ObjectId)args[0]);
        case 24:
            return (com.garderen.as.client.javabean.IPagingList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getManagementJobIds((com.garderen.as.client.common.JobType[])args[0],(com.garderen.as.client.common.JobState[])args[1]);
        case 25:
            return (com.garderen.as.client.common.PublishedCtItem[])((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getPublishedCTsForSite((com.garderen.cms.client.common.ObjectId)args[0]);
        case 26:
            return (com.garderen.as.client.common.PublishedStatus)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getPublishedStatus((com.garderen.cms.client.common.ObjectId)args[0],(com.garderen.cms.client.common.ObjectId)args[1],(java.lang.String)args[2]);
        case 27:
            return (com.garderen.cms.client.common.RecordSourceBundle)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getRecordSourceBundle((java.lang.String)args[0]);
        case 28:
            return (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getReferentSeeds((com.garderen.cms.client.common.ObjectId)args[0],(com.garderen.as.client.common.ref.SiteRef)args[1],(com.garderen.cms.client.common.ObjectId)args[2]);
        case 29:
            return (com.garderen.as.client.common.SiteSeed)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getSiteSeed((com.garderen.as.client.common.ref.SiteRef)args[0],(com.garderen.cms.client.common.ObjectId)args[1]);
        case 30:
            return (com.garderen.cms.client.ejb.IProcessDataInfo)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getSiteWorkflowDefinitionInputs((com.garderen.as.client.common.ref.SiteRef)args[0]);
        case 31:
            return (com.garderen.cms.client.common.ObjectId)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getStageId((java.lang.String)args[0]);
        case 32:
            return (com.garderen.cms.client.common.StageInfo[])((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getStageInfoForSite((java.lang.String)args[0]);
        case 33:
            return (java.lang.String)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getStageName((com.garderen.cms.client.common.ObjectId)args[0]);
        case 34:
            return (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getSubchannelSeeds((com.garderen.cms.client.common.ObjectId)args[0],(com.garderen.as.client.common.ref.SiteRef)args[1],(com.garderen.cms.client.common.ObjectId)args[2]);
        case 35:
            return (java.util.ArrayList)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getTopChannelSeeds((com.garderen.as.client.common.ref.SiteRef)args[0],(com.garderen.cms.client.common.ObjectId)args[1]);
        case 36:
            return (java.util.Map)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).getWorkflowNonSystemInputs((com.garderen.as.client.common.ref.SiteRef)args[0]);
        case 37:
            ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).invalidateJob((com.garderen.cms.client.common.ObjectId)args[0]);
            return null;
        case 38:
            // boolean results are boxed into a new Boolean each time, mirroring the writeBoolean
            // calls of indexes 38 to 41 in the stream-based invoke.
            return new java.lang.Boolean((boolean)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).isChannelPublished((com.garderen.as.client.common.ref.SiteRef)args[0],(com.garderen.cms.client.common.ObjectId)args[1]));
        case 39:
            return new java.lang.Boolean((boolean)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).isPublished((com.garderen.cms.client.common.ObjectId)args[0]));
        case 40:
            return new java.lang.Boolean((boolean)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).isRecordSourceChangePending());
        case 41:
            return new java.lang.Boolean((boolean)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).isSitePublished((com.garderen.as.client.common.ref.SiteRef)args[0]));
        case 42:
            ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).killJob((com.garderen.cms.client.common.ObjectId)args[0],(com.garderen.cms.client.common.ObjectId)args[1],(java.lang.String)args[2]);
            return null;
        case 43:
            ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).launchJob((java.lang.String)args[0],(com.garderen.cms.client.common.ObjectId)args[1],(java.util.Map)args[2]);
            return null;
        case 44:
            ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).refreshEndpointMonitor();
            return null;
        case 45:
            ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).refreshResourceMonitor();
            return null;
        case 46:
            return (com.garderen.cms.client.common.ObjectId[])((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).releaseJobs((com.garderen.cms.client.common.ObjectId[])args[0]);
        case 47:
            // Index 47 unboxes only args[1], so any elements beyond index 1 are ignored and the
            // two-parameter releaseSiteJobs runs.
            return new java.lang.Integer((int)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).releaseSiteJobs((java.lang.String)args[0],((java.lang.Integer)args[1]).intValue()));
        case 48:
            // Index 48 unboxes both args[1] and args[2] as Integer. Passing only two elements here
            // gives ArrayIndexOutOfBoundsException instead of falling back to the shorter
            // overload.
            return new java.lang.Integer((int)((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).releaseSiteJobs((java.lang.String)args[0],((java.lang.Integer)args[1]).intValue(),((java.lang.Integer)args[2]).intValue()));
        case 49:
            ((DeploymentOps_c6cnvm_IDeploymentOpsRemoteIntf)o).signalWorkflowComplete((com.garderen.cms.client.common.ObjectId)args[0]);
            return null;
        default:
            // Throws the same message as the stream-based invoke, so an out-of-range index fails
            // in the same way on either path.
            throw new java.rmi.UnmarshalException("Method identifier [" + method + "] out of range");
        }
    }
}
