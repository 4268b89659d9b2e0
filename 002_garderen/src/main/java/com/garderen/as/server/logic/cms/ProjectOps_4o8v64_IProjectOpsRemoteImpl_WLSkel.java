/*
 * Dispatches remote calls for project operations to a target object and moves their arguments and
 * results through the RMI message streams. A caller passes a numeric method id, from 0 to 22, with
 * either an inbound request or an array of arguments already unpacked. The stream overload of
 * invoke reads each argument in a fixed order, calls the matching method on the target, and writes
 * any return value to the outbound response. The array overload makes the same calls with no
 * marshalling at all. Both overloads share the static class cache, which loadClass fills the first
 * time a case needs a type.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Extends the RMI Skeleton base and holds no instance fields, so one instance can serve every
 * method id; the target object arrives as a parameter on each call rather than being stored.
 */
public final class ProjectOps_4o8v64_IProjectOpsRemoteImpl_WLSkel extends Skeleton {

    /**
     * Each of these Class fields starts null and is filled on first use by the pattern "field ==
     * null ? (field = loadClass(name)) : field", so a type is looked up once and reused by every
     * later case that reads or writes it.
     */
    private static Class writerClass;
    private static Class exportXmlControlClass;
    private static Class accessControlListClass;
    private static Class booleanClass;
    private static Class projectClass;
    private static Class requestParametersClass;
    private static Class businessHandleClass;
    private static Class inheritanceLevelTypeClass;
    private static Class objectIdClass;
    private static Class stringClass;
    private static Class readerClass;
    private static Class projectDataClass;
    private static Class pagingListClass;
    private static Class importXmlControlClass;
    private static Class streamOpsClass;
    /**
     * The two array fields are filled from JVM array names (a leading "[L", the element class name
     * and a closing ";"), which Class.forName accepts; they hold the ObjectId array read in case 7
     * and the Project array written back by it.
     */
    private static Class objectIdArrayClass;
    private static Class projectArrayClass;

    // Invoke the requested method
    public OutboundResponse invoke(int methodid, InboundRequest request, OutboundResponse response, Object obj) throws Exception {
        // Every case keeps the same order: read all arguments, call the target, call
        // associateResponseData, then write the return value if there is one. An id with no case
        // goes to default, where nothing is read and no method is invoked.
        switch (methodid) {
        case 0: {
                // Id 0 reads no arguments and casts the target to BusinessObject instead of the
                // project operations interface, asking it for its business handle.
                BusinessHandle ret = ((BusinessObject) obj)._WL_getBusinessObjectHandle();
                // associateResponseData, inherited from Skeleton, runs after the target method has
                // returned and before any result is written; this order is the same in every case
                // below, including the cases that return nothing.
                associateResponseData(request, response);
                try {
                    // The declared return type is passed with the value so the output stream
                    // writes it against that type; the cached class is loaded here on the first
                    // call with id 0.
                    response.getMsgOutput().writeObject(ret, businessHandleClass == null ? (businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
                } catch (IOException x) {
                    // An IOException while writing is rethrown as MarshalException. By this point
                    // the target method has already run, so any change it made stays in place even
                    // though the caller receives a marshalling error.
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        case 1: {
                // Id 1 takes a single ProjectData and returns the ProjectData produced by the
                // one-argument commitObject.
                ProjectData arg1;

                try {
                    // readObject is given the expected class, and the result is cast to
                    // ProjectData; a stream value of another type would fail this cast with
                    // ClassCastException, which neither catch below handles.
                    arg1 = (ProjectData) request.getMsgInput().readObject(
                        projectDataClass == null ? (projectDataClass =
                            loadClass("com.garderen.as.client.common.ProjectData")) : projectDataClass);
                } catch (IOException x) {
                    // Both read failures, an IOException or a ClassNotFoundException from
                    // readObject, are wrapped in UnmarshalException with the same message, and the
                    // target method is never called when either one occurs.
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // The target is cast to the remote interface here; a target that does not
                // implement it throws ClassCastException before any method runs.
                ProjectData ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).commitObject(arg1);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        projectDataClass == null ? (projectDataClass = loadClass("com.garderen.as.client.common.ProjectData")) : projectDataClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        case 2: {
                ProjectData arg1;
                // Id 2 is the two-argument commitObject overload, reading a ProjectData and then
                // an InheritanceLevelType.
                InheritanceLevelType arg2;

                try {
                    // The MsgInput is fetched once and every read in this block uses it, so
                    // arguments come off the stream one after another; the reads must follow the
                    // parameter order, ProjectData first, InheritanceLevelType second.
                    MsgInput msgInput = request.getMsgInput();
                    arg1 = (ProjectData) msgInput.readObject(
                        projectDataClass == null ? (projectDataClass =
                            loadClass("com.garderen.as.client.common.ProjectData")) : projectDataClass);
                    arg2 = (InheritanceLevelType) msgInput.readObject(
                        inheritanceLevelTypeClass == null ? (inheritanceLevelTypeClass =
                            loadClass("com.garderen.as.client.sdo.InheritanceLevelType")) : inheritanceLevelTypeClass);
                } catch (IOException x) {
                    // Failure on either read ends the case here, so a half-read argument list
                    // never reaches commitObject.
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // Chooses the overload by argument count: id 1 maps to commitObject(ProjectData)
                // and id 2 to commitObject(ProjectData, InheritanceLevelType).
                ProjectData ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).commitObject(arg1, arg2);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        projectDataClass == null ? (projectDataClass = loadClass("com.garderen.as.client.common.ProjectData")) : projectDataClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 3 reads one ProjectData and calls delete, which returns nothing.
        case 3: {
                ProjectData arg1;

                try {
                    arg1 = (ProjectData) request.getMsgInput().readObject(
                        projectDataClass == null ? (projectDataClass =
                            loadClass("com.garderen.as.client.common.ProjectData")) : projectDataClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).delete(arg1);
                // Because delete is void, associateResponseData is the last step and nothing is
                // written to the response's message output.
                associateResponseData(request, response);
            }
            break;
        // Id 4 reads a Project and an export control object and returns the StreamOps produced by
        // exportXML.
        case 4: {
                Project arg1;
                IExportXMLControl arg2;

                try {
                    MsgInput msgInput = request.getMsgInput();
                    // Project is read first and the export control second, matching the order of
                    // the exportXML parameters.
                    arg1 = (Project) msgInput.readObject(projectClass == null ? (projectClass = loadClass("com.garderen.as.client.javabean.Project")) : projectClass);
                    arg2 = (IExportXMLControl) msgInput.readObject(
                        exportXmlControlClass == null ? (exportXmlControlClass =
                            loadClass("com.garderen.as.client.javabean.IExportXMLControl")) : exportXmlControlClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // The StreamOps result is written back whole with the cached StreamOps class
                // below, the same type that id 21 reads as its first argument.
                StreamOps ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).exportXML(arg1, arg2);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        streamOpsClass == null ? (streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps")) : streamOpsClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 5 reads three arguments and calls exportXMLLocal, which returns nothing, so nothing
        // is written back.
        case 5: {
                Project arg1;
                Writer arg2;
                IExportXMLControl arg3;

                try {
                    MsgInput msgInput = request.getMsgInput();
                    arg1 = (Project) msgInput.readObject(projectClass == null ? (projectClass = loadClass("com.garderen.as.client.javabean.Project")) : projectClass);
                    // The Writer is read from the message like any other argument, so it is
                    // whatever object the stream yields, cast to java.io.Writer; it sits between
                    // the Project and the export control in the read order.
                    arg2 = (Writer) msgInput.readObject(writerClass == null ? (writerClass = loadClass("java.io.Writer")) : writerClass);
                    arg3 = (IExportXMLControl) msgInput.readObject(
                        exportXmlControlClass == null ? (exportXmlControlClass =
                            loadClass("com.garderen.as.client.javabean.IExportXMLControl")) : exportXmlControlClass);
                } catch (IOException x) {
                    // Failure on any of the three reads ends the case before exportXMLLocal is
                    // called, so no partial export begins.
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).exportXMLLocal(arg1, arg2, arg3);
                // As with delete, only associateResponseData follows the void call.
                associateResponseData(request, response);
            }
            break;
        // Id 6 reads a single ObjectId and returns the Project that findById gives for it.
        case 6: {
                ObjectId arg1;

                try {
                    arg1 = (ObjectId) request.getMsgInput().readObject(
                        objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // The returned Project is written with the cached Project class, the same type ids
                // 8, 21 and 22 write.
                Project ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).findById(arg1);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        projectClass == null ? (projectClass = loadClass("com.garderen.as.client.javabean.Project")) : projectClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 7 is the batch form of id 6: an ObjectId array in, a Project array out, both passed
        // as single objects on the stream.
        case 7: {
                ObjectId[] arg1;

                try {
                    // The whole array is read in one readObject call using the array class, not
                    // element by element.
                    arg1 = (ObjectId[]) request.getMsgInput().readObject(
                        objectIdArrayClass == null ? (objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) : objectIdArrayClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // The returned array is written as one object with the cached Project array class.
                Project[] ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).findByIds(arg1);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        projectArrayClass == null ? (projectArrayClass = loadClass("[Lcom.garderen.as.client.javabean.Project;")) : projectArrayClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 8 reads one String and returns the Project found by findProjectByPath.
        case 8: {
                String arg1;

                try {
                    arg1 = (String) request.getMsgInput().readObject(
                        stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // The String is passed unchanged; any handling of an empty or unknown path belongs
                // to findProjectByPath on the target.
                Project ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).findProjectByPath(arg1);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        projectClass == null ? (projectClass = loadClass("com.garderen.as.client.javabean.Project")) : projectClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 9 reads an ObjectId and a String and returns the int count from getChildrenCount.
        case 9: {
                ObjectId arg1;
                String arg2;

                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The ObjectId is read before the String, matching the parameter order of
                    // getChildrenCount.
                    arg1 = (ObjectId) msgInput.readObject(
                        objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
                    arg2 = (String) msgInput.readObject(
                        stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // The result is a primitive int, so no class lookup is needed to write it.
                int retValue = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getChildrenCount(arg1, arg2);
                associateResponseData(request, response);
                try {
                    // writeInt sends the count as a primitive with no type information, unlike the
                    // object results of the other cases.
                    response.getMsgOutput().writeInt(retValue);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 10 reads a ProjectData and returns the AccessControlList from getDefaultACL.
        case 10: {
                ProjectData arg1;

                try {
                    arg1 = (ProjectData) request.getMsgInput().readObject(
                        projectDataClass == null ? (projectDataClass =
                            loadClass("com.garderen.as.client.common.ProjectData")) : projectDataClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                AccessControlList ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getDefaultACL(arg1);
                associateResponseData(request, response);
                try {
                    // accessControlListClass is used only in this case, so it stays null until the
                    // first call with id 10.
                    response.getMsgOutput().writeObject(ret,
                        accessControlListClass == null ? (accessControlListClass =
                            loadClass("com.garderen.authz.client.AccessControlList")) : accessControlListClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 11 is the two-argument getManagedObjects overload: ProjectData, then
        // RequestParameters.
        case 11: {
                ProjectData arg1;
                RequestParameters arg2;

                try {
                    MsgInput msgInput = request.getMsgInput();
                    arg1 = (ProjectData) msgInput.readObject(
                        projectDataClass == null ? (projectDataClass =
                            loadClass("com.garderen.as.client.common.ProjectData")) : projectDataClass);
                    // requestParametersClass is shared with ids 12, 13 and 14, which all take
                    // RequestParameters as their second argument.
                    arg2 = (RequestParameters) msgInput.readObject(
                        requestParametersClass == null ? (requestParametersClass =
                            loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // The IPagingList result is written with pagingListClass, which every
                // list-returning case from id 11 to id 20 reuses.
                IPagingList ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getManagedObjects(arg1, arg2);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 12 is the four-argument getManagedObjects overload; its extra String and Boolean
        // arguments follow the same ProjectData and RequestParameters prefix as id 11.
        case 12: {
                ProjectData arg1;
                RequestParameters arg2;
                String arg3;
                Boolean arg4;

                try {
                    MsgInput msgInput = request.getMsgInput();
                    arg1 = (ProjectData) msgInput.readObject(
                        projectDataClass == null ? (projectDataClass =
                            loadClass("com.garderen.as.client.common.ProjectData")) : projectDataClass);
                    arg2 = (RequestParameters) msgInput.readObject(
                        requestParametersClass == null ? (requestParametersClass =
                            loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                    arg3 = (String) msgInput.readObject(
                        stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                    // The Boolean is read as an object through readObject with the Boolean class,
                    // unlike the primitive flags of ids 17 and 18, which use readBoolean.
                    arg4 = (Boolean) msgInput
                        .readObject(booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // Both getManagedObjects overloads share the same pagingListClass for writing
                // their result, so ids 11 and 12 differ only in how many arguments they read.
                IPagingList ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getManagedObjects(arg1, arg2, arg3, arg4);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 13 is the three-argument getManagedObjectsByType overload: ProjectData,
        // RequestParameters, then one String.
        case 13: {
                ProjectData arg1;
                RequestParameters arg2;
                String arg3;

                try {
                    MsgInput msgInput = request.getMsgInput();
                    arg1 = (ProjectData) msgInput.readObject(
                        projectDataClass == null ? (projectDataClass =
                            loadClass("com.garderen.as.client.common.ProjectData")) : projectDataClass);
                    arg2 = (RequestParameters) msgInput.readObject(
                        requestParametersClass == null ? (requestParametersClass =
                            loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                    arg3 = (String) msgInput.readObject(
                        stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // The String read last is the third parameter; ids 13 and 14 differ in whether a
                // second String and a Boolean follow it.
                IPagingList ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getManagedObjectsByType(arg1, arg2, arg3);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 14 is the five-argument getManagedObjectsByType overload, reading two Strings in a
        // row followed by a Boolean.
        case 14: {
                ProjectData arg1;
                RequestParameters arg2;
                String arg3;
                String arg4;
                Boolean arg5;

                try {
                    MsgInput msgInput = request.getMsgInput();
                    arg1 = (ProjectData) msgInput.readObject(
                        projectDataClass == null ? (projectDataClass =
                            loadClass("com.garderen.as.client.common.ProjectData")) : projectDataClass);
                    arg2 = (RequestParameters) msgInput.readObject(
                        requestParametersClass == null ? (requestParametersClass =
                            loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                    // The two Strings have the same type, so only their position tells them apart:
                    // the first one read becomes the third parameter and the second becomes the
                    // fourth.
                    arg3 = (String) msgInput.readObject(
                        stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                    // stringClass was filled by the read just above if it was still null, so this
                    // second lookup always finds the cached class.
                    arg4 = (String) msgInput.readObject(
                        stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                    arg5 = (Boolean) msgInput
                        .readObject(booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // Passes the five values in the order they were read; swapping the two String
                // reads would silently swap the parameters rather than fail.
                IPagingList ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getManagedObjectsByType(arg1, arg2, arg3, arg4, arg5);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 15 calls getRootProjects with no arguments, so there is no read step and no
        // UnmarshalException can arise before the call.
        case 15: {
                IPagingList ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getRootProjects();
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 16 reads a String and a boxed Boolean for the two-argument getRootProjects overload.
        case 16: {
                String arg1;
                Boolean arg2;

                try {
                    MsgInput msgInput = request.getMsgInput();
                    arg1 = (String) msgInput.readObject(
                        stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                    arg2 = (Boolean) msgInput
                        .readObject(booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // Four getRootProjects overloads are served by ids 15 to 18; the id alone chooses
                // among them, because each case reads a different argument list.
                IPagingList ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getRootProjects(arg1, arg2);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 17 extends id 16 with a third argument, a primitive boolean.
        case 17: {
                String arg1;
                Boolean arg2;
                boolean arg3;

                try {
                    MsgInput msgInput = request.getMsgInput();
                    arg1 = (String) msgInput.readObject(
                        stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                    arg2 = (Boolean) msgInput
                        .readObject(booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass);
                    // The primitive flag comes last in the stream and is read with readBoolean
                    // rather than readObject, so no class is passed for it.
                    arg3 = msgInput.readBoolean();
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // The boxed Boolean and the primitive boolean go to separate parameters of the
                // three-argument getRootProjects overload.
                IPagingList ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getRootProjects(arg1, arg2, arg3);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 18 reads only a primitive boolean for the one-argument getRootProjects overload.
        case 18: {
                boolean arg1;

                try {
                    // Only a primitive is read here, so this case catches IOException alone and
                    // has no ClassNotFoundException branch.
                    arg1 = request.getMsgInput().readBoolean();
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                IPagingList ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getRootProjects(arg1);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 19 reads one ObjectId and returns the list from the one-argument getSubprojects
        // overload.
        case 19: {
                ObjectId arg1;

                try {
                    arg1 = (ObjectId) request.getMsgInput().readObject(
                        objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                IPagingList ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getSubprojects(arg1);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 20 is the three-argument getSubprojects overload, reading an ObjectId, a String and a
        // boxed Boolean in that order.
        case 20: {
                ObjectId arg1;
                String arg2;
                Boolean arg3;

                try {
                    MsgInput msgInput = request.getMsgInput();
                    arg1 = (ObjectId) msgInput.readObject(
                        objectIdClass == null ? (objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
                    arg2 = (String) msgInput.readObject(
                        stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
                    arg3 = (Boolean) msgInput
                        .readObject(booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // Ids 19 and 20 share the method name and differ only in how many arguments are
                // read and passed.
                IPagingList ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getSubprojects(arg1, arg2, arg3);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 21 reads a StreamOps and an import control object and returns the Project created by
        // importXML.
        case 21: {
                StreamOps arg1;
                IImportXMLControl arg2;

                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The StreamOps is read with the same cached class that id 4 uses to write its
                    // export result.
                    arg1 = (StreamOps) msgInput
                        .readObject(streamOpsClass == null ? (streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps")) : streamOpsClass);
                    // importXmlControlClass is shared with id 22, which reads the same control
                    // type as its second argument.
                    arg2 = (IImportXMLControl) msgInput.readObject(
                        importXmlControlClass == null ? (importXmlControlClass =
                            loadClass("com.garderen.as.client.javabean.IImportXMLControl")) : importXmlControlClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // The imported Project is written back with the cached Project class.
                Project ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).importXML(arg1, arg2);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        projectClass == null ? (projectClass = loadClass("com.garderen.as.client.javabean.Project")) : projectClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Id 22 mirrors id 21 but takes a java.io.Reader as its source, read from the stream like
        // id 5 reads its Writer.
        case 22: {
                Reader arg1;
                IImportXMLControl arg2;

                try {
                    MsgInput msgInput = request.getMsgInput();
                    // The Reader is whatever object the stream yields, cast to java.io.Reader; it
                    // is read before the import control.
                    arg1 = (Reader) msgInput.readObject(
                        readerClass == null ? (readerClass = loadClass("java.io.Reader")) : readerClass);
                    arg2 = (IImportXMLControl) msgInput.readObject(
                        importXmlControlClass == null ? (importXmlControlClass =
                            loadClass("com.garderen.as.client.javabean.IImportXMLControl")) : importXmlControlClass);
                } catch (IOException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                } catch (ClassNotFoundException x) {
                    throw new UnmarshalException("error unmarshalling arguments", x);
                }

                // importXMLLocal returns the resulting Project, which is written back like the
                // result of id 21.
                Project ret = ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).importXMLLocal(arg1, arg2);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(ret,
                        projectClass == null ? (projectClass = loadClass("com.garderen.as.client.javabean.Project")) : projectClass);
                } catch (IOException x) {
                    throw new MarshalException("error marshalling return", x);
                }
            }
            break;
        // Any id outside 0 to 22 ends here; for example id 23 throws UnmarshalException with the
        // message "Method identifier [23] out of range", after nothing has been read or invoked.
        default:
            throw new UnmarshalException("Method identifier [" + methodid + "] out of range");
        } // switch
        // Returns the same response object that was passed in, now carrying any written result;
        // cases that call a void method return it with nothing written by this method.
        return response;
    }

    /**
     * Convenience method for loading classes, translates java.lang.ClassNotFoundException to
     * a java.lang.NoClassDefFoundError.
     */
    static Class loadClass(String classname) {
        // Class.forName with one argument resolves the name through the class loader that loaded
        // this class and initializes the class if needed.
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException x) {
            // A missing class becomes NoClassDefFoundError, an Error, so it is not caught by the
            // ClassNotFoundException branches in invoke; those branches only handle failures
            // raised by readObject itself.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    // Invoke the requested method
    public Object invoke(int methodid, Object[] args, Object obj) throws Exception {
        // Local path without streams: the same ids select the same target methods, arguments come
        // positionally from args, and there is no marshalling and no associateResponseData call. A
        // wrong argument type throws ClassCastException and a short array throws
        // ArrayIndexOutOfBoundsException.
        switch (methodid) {
        case 0:
            // Id 0 ignores args entirely and returns the business handle, as in the stream
            // overload.
            return ((BusinessObject) obj)._WL_getBusinessObjectHandle();

        case 1:
            // Each args index matches a parameter position; for id 1 only args[0] is used.
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).commitObject((ProjectData) args[0]);

        case 2:
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).commitObject((ProjectData) args[0], (InheritanceLevelType) args[1]);

        case 3:
            ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).delete((ProjectData) args[0]);
            // Void methods such as delete return null, since this overload must always produce an
            // Object.
            return null;

        case 4:
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).exportXML((Project) args[0], (IExportXMLControl) args[1]);

        case 5:
            ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).exportXMLLocal((Project) args[0], (Writer) args[1], (IExportXMLControl) args[2]);
            // exportXMLLocal is void as well, so id 5 also returns null here.
            return null;

        case 6:
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).findById((ObjectId) args[0]);

        case 7:
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).findByIds((ObjectId[]) args[0]);

        case 8:
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).findProjectByPath((String) args[0]);

        case 9:
            // The int count is boxed into an Integer because this overload returns Object, where
            // the stream overload sent it with writeInt.
            return new Integer(((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getChildrenCount((ObjectId) args[0], (String) args[1]));

        case 10:
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getDefaultACL((ProjectData) args[0]);

        case 11:
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getManagedObjects((ProjectData) args[0], (RequestParameters) args[1]);

        case 12:
            // The Boolean argument is passed as the boxed object without unboxing, so the target
            // receives args[3] as is, null included.
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getManagedObjects((ProjectData) args[0], (RequestParameters) args[1], (String) args[2], (Boolean) args[3]);

        case 13:
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getManagedObjectsByType((ProjectData) args[0], (RequestParameters) args[1], (String) args[2]);

        case 14:
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getManagedObjectsByType((ProjectData) args[0], (RequestParameters) args[1], (String) args[2], (String) args[3],
                (Boolean) args[4]);

        case 15:
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getRootProjects();

        case 16:
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getRootProjects((String) args[0], (Boolean) args[1]);

        case 17:
            // The third parameter is a primitive boolean, so args[2] is cast to Boolean and
            // unboxed; a null in args[2] throws NullPointerException before the call.
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getRootProjects((String) args[0], (Boolean) args[1], ((Boolean) args[2]).booleanValue());

        case 18:
            // Same unboxing as id 17: args[0] must be a non-null Boolean or the call fails with
            // NullPointerException.
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getRootProjects(((Boolean) args[0]).booleanValue());

        case 19:
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getSubprojects((ObjectId) args[0]);

        case 20:
            // Here the Boolean stays boxed, as in ids 12, 14 and 16, so no unboxing happens for
            // args[2].
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).getSubprojects((ObjectId) args[0], (String) args[1], (Boolean) args[2]);

        case 21:
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).importXML((StreamOps) args[0], (IImportXMLControl) args[1]);

        case 22:
            // The Reader is passed straight through from args[0], with no stream read involved in
            // this overload.
            return ((ProjectOps_4o8v64_IProjectOpsRemoteIntf) obj).importXMLLocal((Reader) args[0], (IImportXMLControl) args[1]);

        default:
            // Same out-of-range handling as the stream overload: an id with no case throws
            // UnmarshalException naming the id, and no target method is called.
            throw new UnmarshalException("Method identifier [" + methodid + "] out of range");
        } // switch
    }

}
