/*
 * Dispatches remote calls, chosen by an integer method index, onto a target object that implements
 * the site content type operations interface, or onto a BusinessObject for index 0. The
 * stream-based invoke reads each argument from the request in a fixed order, calls the matching
 * target method, calls the inherited associateResponseData, and then writes any result to the
 * response. The array-based invoke makes the same call from a prepared parameter array and returns
 * the result as an Object. Both switches map indexes 0 to 33 to the same target methods, and
 * argument and result classes are looked up once and cached in static fields.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.Collection;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Every field is static, so an instance carries no per-call state. Each case works only on the
 * request, the response and the target passed into invoke.
 */
public final class SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel extends Skeleton {

    /**
     * These are lazily filled Class caches. Each starts null and is set on first use by the
     * expression "field != null ? field : (field = classForName(...))", then reused. One field
     * serves every case that reads or writes that type. For example, managedObjectVCMRefClass is
     * filled by whichever of cases 1, 2, 9, 10, 24, 25, 26 or 30 runs first.
     */
    private static Class managedObjectVCMRefClass;
    private static Class exportXMLControlClass;
    /**
     * The class is looked up by its JVM binary name
     * "[Lcom.garderen.as.client.common.ref.ManagedObjectRef;", because Class.forName needs that
     * form for array types. Case 8 uses it for both its argument and its result, and cases 15 and
     * 16 use it for their arguments.
     */
    private static Class managedObjectRefArrayClass;
    /**
     * Used only by case 29, where a Reader is read from the message like any other argument.
     */
    private static Class readerClass;
    private static Class siteRefClass;
    private static Class siteContentTypeClass;
    /**
     * The Object[] class, looked up as "[Ljava.lang.Object;". It is used only for the fourth
     * argument of the query cases 18 and 19.
     */
    private static Class objectArrayClass;
    /**
     * Shared by every overload that takes a trailing RequestParameters: cases 10, 12, 14, 16 and
     * 19. In each of them it is the last argument read.
     */
    private static Class requestParametersClass;
    /**
     * Read as an argument by cases 2, 13 and 14, and written as a result by case 1.
     */
    private static Class managedObjectRefClass;
    /**
     * Used only by case 7, where a Writer is the middle one of three arguments.
     */
    private static Class writerClass;
    private static Class objectTypeRefClass;
    /**
     * Declared result type for both getContentTypes overloads, in cases 21 and 22. It is never
     * used to read an argument.
     */
    private static Class collectionClass;
    /**
     * Used only by case 33, as the second argument of touch.
     */
    private static Class touchRequestParametersClass;
    /**
     * Used only to write results, in cases 20 and 23. Neither case reads any argument.
     */
    private static Class capabilityArrayClass;
    /**
     * The most widely shared cache. It serves as the argument type in cases 3, 4, 6, 7, 31, 32 and
     * 33, and as the result type in cases 3, 9, 10, 13, 14, 27, 28, 29 and 31.
     */
    private static Class managedObjectClass;
    /**
     * Result type only, for the six cases that return a paging list: 11, 12, 15, 16, 18 and 19.
     */
    private static Class pagingListClass;
    /**
     * Read as an argument by cases 5, 11 and 12, and written as a result by cases 24 and 25.
     */
    private static Class managedObjectVCMRefArrayClass;
    private static Class importXMLControlClass;
    /**
     * Written as a result by case 6 and read as an argument by case 27, so whichever runs first
     * performs the lookup.
     */
    private static Class streamOpsClass;
    /**
     * Cases 18 and 19 read two Strings in a row, so the second lookup always finds the value the
     * first one stored. Case 28 also reads a String, and case 32 writes one.
     */
    private static Class stringClass;
    /**
     * Used only by case 0, which returns a handle instead of calling the operations interface.
     */
    private static Class businessHandleClass;

    /**
     * Handles one stream-encoded call and returns the response it was given. The target is cast
     * only after the arguments are read, so a target of the wrong type fails with
     * ClassCastException after the input is consumed. No case catches around the target call, so
     * an exception from it leaves invoke unchanged, and associateResponseData and the write are
     * then skipped.
     */
    public OutboundResponse invoke(int methodIndex, InboundRequest request, OutboundResponse response, Object _inst) throws Exception {
        // Declared at switch scope but assigned and used only in case 0. The other cases declare
        // locals inside their own braces, which is why names such as managed_object can repeat
        // from case to case.
        BusinessHandle business_handle;
        switch(methodIndex) {
            // No argument is read here. _inst is cast to BusinessObject, not to the operations
            // interface, so this index needs only that one interface on the target.
            case 0: {
                business_handle = ((BusinessObject)_inst)._WL_getBusinessObjectHandle();
                // This follows the same order as every other case: the target call first, then
                // associateResponseData, then the write of any result. If the call throws,
                // associateResponseData is never reached.
                associateResponseData(request, response);
                try {
                    // The handle is written with BusinessHandle as the declared class. The write
                    // comes after the handle has been obtained, so a failure here surfaces as
                    // MarshalException, never as UnmarshalException.
                    response.getMsgOutput().writeObject((Object) business_handle, businessHandleClass != null ? businessHandleClass : (businessHandleClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("weblogic.ejb.spi.BusinessHandle")));
                }
                catch (IOException e) {
                    // IOException on the output side is wrapped as java.rmi.MarshalException with
                    // the cause kept. This separates write failures from the UnmarshalException
                    // used for argument reads throughout.
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Takes one ManagedObjectVCMRef and returns one ManagedObjectRef. Case 2 is the mirror
            // image, so the two ref caches play opposite roles in the pair.
            case 1: {
                ManagedObjectRef managedObjectRef;
                ManagedObjectVCMRef managedObjectVCMRef;
                // Both catch blocks end in throw. That lets the compiler treat managedObjectVCMRef
                // as definitely assigned at the call below; a catch that completed normally would
                // stop this from compiling.
                try {
                    // readObject is given the expected class, and the cast then checks the actual
                    // object. A sender that wrote another type therefore gets ClassCastException,
                    // not UnmarshalException, because only IOException and ClassNotFoundException
                    // are caught.
                    managedObjectVCMRef = (ManagedObjectVCMRef) request.getMsgInput().readObject(managedObjectVCMRefClass != null ? managedObjectVCMRefClass : (managedObjectVCMRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                }
                catch (IOException e) {
                    // IOException here and ClassNotFoundException below become the same
                    // UnmarshalException message. A caller can tell the two apart only through
                    // getCause.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The ref is passed on exactly as read, including null. No case in this method
                // checks any argument for null.
                managedObjectRef = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).asManagedObjectRef(managedObjectVCMRef);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) managedObjectRef, managedObjectRefClass != null ? managedObjectRefClass : (managedObjectRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ManagedObjectRef")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Reads a ManagedObjectRef and returns a ManagedObjectVCMRef, the reverse of case 1.
            case 2: {
                ManagedObjectVCMRef managedObjectVCMRef;
                ManagedObjectRef managedObjectRef;
                try {
                    managedObjectRef = (ManagedObjectRef) request.getMsgInput().readObject(managedObjectRefClass != null ? managedObjectRefClass : (managedObjectRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ManagedObjectRef")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The converted ref becomes the payload. It is written with ManagedObjectVCMRef as
                // the declared class, which is the class case 1 expects as its argument.
                managedObjectVCMRef = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).asManagedObjectVCMRef(managedObjectRef);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) managedObjectVCMRef, managedObjectVCMRefClass != null ? managedObjectVCMRefClass : (managedObjectVCMRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Reads one ManagedObject and writes back whatever commit returns. The client must use
            // the returned object, since the code does not say whether it is the same reference as
            // the argument.
            case 3: {
                ManagedObject committed_object;
                ManagedObject managed_object;
                try {
                    managed_object = (ManagedObject) request.getMsgInput().readObject(managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // If commit throws, nothing is written and the exception leaves invoke unchanged.
                committed_object = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).commit(managed_object);
                associateResponseData(request, response);
                try {
                    // If this write fails, commit has already returned. The client then sees a
                    // MarshalException for a call the target has completed.
                    response.getMsgOutput().writeObject((Object) committed_object, managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // A void case. After delete returns, only associateResponseData runs and no value is
            // written, so the client must not try to read one.
            case 4: {
                ManagedObject managed_object;
                try {
                    managed_object = (ManagedObject) request.getMsgInput().readObject(managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).delete(managed_object);
                associateResponseData(request, response);
                return(response);
            }
            // Takes a ManagedObjectVCMRef array and returns nothing. An empty or null array read
            // from the stream goes to expireFromCache as is.
            case 5: {
                ManagedObjectVCMRef[] managed_object_vcm_ref_array;
                try {
                    managed_object_vcm_ref_array = (ManagedObjectVCMRef[]) request.getMsgInput().readObject(managedObjectVCMRefArrayClass != null ? managedObjectVCMRefArrayClass : (managedObjectVCMRefArrayClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).expireFromCache(managed_object_vcm_ref_array);
                // Like the other void cases (4, 7 and 33), this returns right after
                // associateResponseData with no output written.
                associateResponseData(request, response);
                return(response);
            }
            // Two arguments are read from one MsgInput in the order ManagedObject, then
            // IExportXMLControl, and that order must match how the sender wrote them. The
            // StreamOps result uses the same class case 27 reads as an argument.
            case 6: {
                ManagedObject managed_object;
                IExportXMLControl export_xml_control;
                StreamOps stream_ops;
                try {
                    // Cases with several arguments fetch MsgInput once and reuse it for each read.
                    // Single-argument cases call request.getMsgInput() inline instead.
                    MsgInput msgInput = request.getMsgInput();
                    managed_object = (ManagedObject) msgInput.readObject(managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                    export_xml_control = (IExportXMLControl) msgInput.readObject(exportXMLControlClass != null ? exportXMLControlClass : (exportXMLControlClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.IExportXMLControl")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                stream_ops = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).exportXML(managed_object, export_xml_control);
                associateResponseData(request, response);
                try {
                    // The declared class is StreamOps, while the runtime object is whatever
                    // exportXML returned.
                    response.getMsgOutput().writeObject((Object) stream_ops, streamOpsClass != null ? streamOpsClass : (streamOpsClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.StreamOps")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Three arguments, in the order ManagedObject, Writer, IExportXMLControl. The Writer
            // is simply the object readObject produces for the Writer class. This case returns
            // nothing, so the output is never touched.
            case 7: {
                ManagedObject managed_object;
                Writer writer;
                IExportXMLControl export_xml_control;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    managed_object = (ManagedObject) msgInput.readObject(managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                    writer = (Writer) msgInput.readObject(writerClass != null ? writerClass : (writerClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("java.io.Writer")));
                    export_xml_control = (IExportXMLControl) msgInput.readObject(exportXMLControlClass != null ? exportXMLControlClass : (exportXMLControlClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.IExportXMLControl")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).exportXMLLocal(managed_object, writer, export_xml_control);
                associateResponseData(request, response);
                return(response);
            }
            // The same array type serves as argument and result. The write below always finds the
            // cache already filled, because the read runs first in this case.
            case 8: {
                ManagedObjectRef[] filtered_refs;
                ManagedObjectRef[] managed_object_ref_array;
                try {
                    managed_object_ref_array = (ManagedObjectRef[]) request.getMsgInput().readObject(managedObjectRefArrayClass != null ? managedObjectRefArrayClass : (managedObjectRefArrayClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The returned array is written as is; its length is not checked against the input
                // array.
                filtered_refs = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).filterRefsForCurrentStage(managed_object_ref_array);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) filtered_refs, managedObjectRefArrayClass != null ? managedObjectRefArrayClass : (managedObjectRefArrayClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Cases 9 and 10 both call findByContentManagementId. The index alone picks the
            // overload; case 10 reads an extra RequestParameters after the ref.
            case 9: {
                ManagedObjectVCMRef managedObjectVCMRef;
                ManagedObject managed_object;
                try {
                    managedObjectVCMRef = (ManagedObjectVCMRef) request.getMsgInput().readObject(managedObjectVCMRefClass != null ? managedObjectVCMRefClass : (managedObjectVCMRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                managed_object = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).findByContentManagementId(managedObjectVCMRef);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) managed_object, managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // The two-argument overload of case 9. The ref is read first and RequestParameters
            // second, and the result is a ManagedObject as before.
            case 10: {
                ManagedObjectVCMRef managedObjectVCMRef;
                RequestParameters request_parameters;
                ManagedObject managed_object;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    managedObjectVCMRef = (ManagedObjectVCMRef) msgInput.readObject(managedObjectVCMRefClass != null ? managedObjectVCMRefClass : (managedObjectVCMRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                    // RequestParameters must come after the ref in the stream. Reading them the
                    // other way round would feed the ref bytes to the wrong class.
                    request_parameters = (RequestParameters) msgInput.readObject(requestParametersClass != null ? requestParametersClass : (requestParametersClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.RequestParameters")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                managed_object = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).findByContentManagementId(managedObjectVCMRef, request_parameters);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) managed_object, managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Takes an array of ManagedObjectVCMRef and returns an IPagingList. Case 12 is the
            // same call with RequestParameters appended.
            case 11: {
                ManagedObjectVCMRef[] managed_object_vcm_ref_array;
                IPagingList paging_list;
                try {
                    managed_object_vcm_ref_array = (ManagedObjectVCMRef[]) request.getMsgInput().readObject(managedObjectVCMRefArrayClass != null ? managedObjectVCMRefArrayClass : (managedObjectVCMRefArrayClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                paging_list = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).findByContentManagementIds(managed_object_vcm_ref_array);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) paging_list, pagingListClass != null ? pagingListClass : (pagingListClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.IPagingList")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // The parameterised overload of findByContentManagementIds. The array is read first,
            // then RequestParameters from the same MsgInput.
            case 12: {
                ManagedObjectVCMRef[] managed_object_vcm_ref_array;
                RequestParameters request_parameters;
                IPagingList paging_list;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    managed_object_vcm_ref_array = (ManagedObjectVCMRef[]) msgInput.readObject(managedObjectVCMRefArrayClass != null ? managedObjectVCMRefArrayClass : (managedObjectVCMRefArrayClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")));
                    request_parameters = (RequestParameters) msgInput.readObject(requestParametersClass != null ? requestParametersClass : (requestParametersClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.RequestParameters")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                paging_list = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).findByContentManagementIds(managed_object_vcm_ref_array, request_parameters);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) paging_list, pagingListClass != null ? pagingListClass : (pagingListClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.IPagingList")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Cases 13 and 14 call the findById overloads on a ManagedObjectRef. Case 14 adds
            // RequestParameters, and both write a ManagedObject.
            case 13: {
                ManagedObjectRef managedObjectRef;
                ManagedObject managed_object;
                try {
                    managedObjectRef = (ManagedObjectRef) request.getMsgInput().readObject(managedObjectRefClass != null ? managedObjectRefClass : (managedObjectRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ManagedObjectRef")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                managed_object = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).findById(managedObjectRef);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) managed_object, managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // The same as case 13, plus a trailing RequestParameters read from the shared
            // MsgInput.
            case 14: {
                ManagedObjectRef managedObjectRef;
                RequestParameters request_parameters;
                ManagedObject managed_object;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    managedObjectRef = (ManagedObjectRef) msgInput.readObject(managedObjectRefClass != null ? managedObjectRefClass : (managedObjectRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ManagedObjectRef")));
                    request_parameters = (RequestParameters) msgInput.readObject(requestParametersClass != null ? requestParametersClass : (requestParametersClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.RequestParameters")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                managed_object = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).findById(managedObjectRef, request_parameters);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) managed_object, managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Cases 15 and 16 are the array forms of findById: a ManagedObjectRef array in, an
            // IPagingList out.
            case 15: {
                ManagedObjectRef[] managed_object_ref_array;
                IPagingList paging_list;
                try {
                    managed_object_ref_array = (ManagedObjectRef[]) request.getMsgInput().readObject(managedObjectRefArrayClass != null ? managedObjectRefArrayClass : (managedObjectRefArrayClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                paging_list = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).findByIds(managed_object_ref_array);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) paging_list, pagingListClass != null ? pagingListClass : (pagingListClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.IPagingList")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // findByIds with RequestParameters. The array and the parameters are read in that
            // order and both go to the target unchanged.
            case 16: {
                ManagedObjectRef[] managed_object_ref_array;
                RequestParameters request_parameters;
                IPagingList paging_list;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    managed_object_ref_array = (ManagedObjectRef[]) msgInput.readObject(managedObjectRefArrayClass != null ? managedObjectRefArrayClass : (managedObjectRefArrayClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")));
                    request_parameters = (RequestParameters) msgInput.readObject(requestParametersClass != null ? requestParametersClass : (requestParametersClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.RequestParameters")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                paging_list = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).findByIds(managed_object_ref_array, request_parameters);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) paging_list, pagingListClass != null ? pagingListClass : (pagingListClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.IPagingList")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Takes a SiteRef and returns a SiteContentType. That SiteContentType cache is also
            // what case 22 uses to read its argument.
            case 17: {
                SiteRef siteRef;
                SiteContentType site_content_type;
                try {
                    siteRef = (SiteRef) request.getMsgInput().readObject(siteRefClass != null ? siteRefClass : (siteRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.SiteRef")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                site_content_type = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).findBySite(siteRef);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) site_content_type, siteContentTypeClass != null ? siteContentTypeClass : (siteContentTypeClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.SiteContentType")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Four arguments in a fixed order: type ref, where clause, order-by clause, argument
            // array. Both strings share the String class, so a sender that swapped them cannot be
            // caught here. Both reach findManagedObjectsByQuery unchanged.
            case 18: {
                ObjectTypeRef objectTypeRef;
                String where_clause;
                String order_by_clause;
                Object[] query_args;
                IPagingList paging_list;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    objectTypeRef = (ObjectTypeRef) msgInput.readObject(objectTypeRefClass != null ? objectTypeRefClass : (objectTypeRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ObjectTypeRef")));
                    where_clause = (String) msgInput.readObject(stringClass != null ? stringClass : (stringClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("java.lang.String")));
                    order_by_clause = (String) msgInput.readObject(stringClass != null ? stringClass : (stringClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("java.lang.String")));
                    // Read as Object[], with no check on the length or content of the array before
                    // the call.
                    query_args = (Object[]) msgInput.readObject(objectArrayClass != null ? objectArrayClass : (objectArrayClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("[Ljava.lang.Object;")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                paging_list = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).findManagedObjectsByQuery(objectTypeRef, where_clause, order_by_clause, query_args);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) paging_list, pagingListClass != null ? pagingListClass : (pagingListClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.IPagingList")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // The same as case 18, with RequestParameters read last, as the fifth argument.
            case 19: {
                ObjectTypeRef objectTypeRef;
                String where_clause;
                String order_by_clause;
                Object[] query_args;
                RequestParameters request_parameters;
                IPagingList paging_list;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    objectTypeRef = (ObjectTypeRef) msgInput.readObject(objectTypeRefClass != null ? objectTypeRefClass : (objectTypeRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ObjectTypeRef")));
                    where_clause = (String) msgInput.readObject(stringClass != null ? stringClass : (stringClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("java.lang.String")));
                    order_by_clause = (String) msgInput.readObject(stringClass != null ? stringClass : (stringClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("java.lang.String")));
                    query_args = (Object[]) msgInput.readObject(objectArrayClass != null ? objectArrayClass : (objectArrayClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("[Ljava.lang.Object;")));
                    request_parameters = (RequestParameters) msgInput.readObject(requestParametersClass != null ? requestParametersClass : (requestParametersClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.RequestParameters")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                paging_list = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).findManagedObjectsByQuery(objectTypeRef, where_clause, order_by_clause, query_args, request_parameters);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) paging_list, pagingListClass != null ? pagingListClass : (pagingListClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.IPagingList")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // No arguments, so the request input is never read. Only the Capability array result
            // is written.
            case 20: {
                Capability[] all_capabilities = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).getAllCapabilities();
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) all_capabilities, capabilityArrayClass != null ? capabilityArrayClass : (capabilityArrayClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.authz.client.Capability;")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Cases 21 and 22 are the two getContentTypes overloads, keyed by SiteRef here and by
            // SiteContentType in case 22. Both write their result with Collection as the declared
            // class, whatever concrete collection the target returns.
            case 21: {
                SiteRef siteRef;
                Collection content_types;
                try {
                    siteRef = (SiteRef) request.getMsgInput().readObject(siteRefClass != null ? siteRefClass : (siteRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.SiteRef")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                content_types = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).getContentTypes(siteRef);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) content_types, collectionClass != null ? collectionClass : (collectionClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("java.util.Collection")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Reads a SiteContentType argument using the cache that case 17 fills for its result.
            case 22: {
                SiteContentType site_content_type;
                Collection content_types;
                try {
                    site_content_type = (SiteContentType) request.getMsgInput().readObject(siteContentTypeClass != null ? siteContentTypeClass : (siteContentTypeClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.SiteContentType")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                content_types = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).getContentTypes(site_content_type);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) content_types, collectionClass != null ? collectionClass : (collectionClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("java.util.Collection")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Like case 20, this reads nothing and writes a Capability array; only the target
            // method differs.
            case 23: {
                Capability[] new_capabilities = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).getNewCapabilities();
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) new_capabilities, capabilityArrayClass != null ? capabilityArrayClass : (capabilityArrayClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.authz.client.Capability;")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Cases 24 and 25 each take one ManagedObjectVCMRef and return a ManagedObjectVCMRef
            // array. They call getReferredManagedObjects and getReferringManagedObjects
            // respectively.
            case 24: {
                ManagedObjectVCMRef managedObjectVCMRef;
                ManagedObjectVCMRef[] referred_objects;
                try {
                    managedObjectVCMRef = (ManagedObjectVCMRef) request.getMsgInput().readObject(managedObjectVCMRefClass != null ? managedObjectVCMRefClass : (managedObjectVCMRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                referred_objects = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).getReferredManagedObjects(managedObjectVCMRef);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) referred_objects, managedObjectVCMRefArrayClass != null ? managedObjectVCMRefArrayClass : (managedObjectVCMRefArrayClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Same shape as case 24, using the VCM ref array cache that case 24 may already have
            // filled.
            case 25: {
                ManagedObjectVCMRef managedObjectVCMRef;
                ManagedObjectVCMRef[] referring_objects;
                try {
                    managedObjectVCMRef = (ManagedObjectVCMRef) request.getMsgInput().readObject(managedObjectVCMRefClass != null ? managedObjectVCMRefClass : (managedObjectVCMRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                referring_objects = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).getReferringManagedObjects(managedObjectVCMRef);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) referring_objects, managedObjectVCMRefArrayClass != null ? managedObjectVCMRefArrayClass : (managedObjectVCMRefArrayClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // The boolean result is written with writeBoolean through a DataOutput cast, not with
            // writeObject. The client must therefore read a primitive boolean, whereas the
            // array-based invoke boxes the same result.
            case 26: {
                ManagedObjectVCMRef managedObjectVCMRef;
                boolean has_references;
                try {
                    managedObjectVCMRef = (ManagedObjectVCMRef) request.getMsgInput().readObject(managedObjectVCMRefClass != null ? managedObjectVCMRefClass : (managedObjectVCMRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                has_references = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).hasReferences(managedObjectVCMRef);
                associateResponseData(request, response);
                // No class lookup happens here. The cast assumes the message output also
                // implements DataOutput, so an output that did not would throw ClassCastException,
                // which is not caught.
                try {
                    ((DataOutput) response.getMsgOutput()).writeBoolean(has_references);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // The first of three XML import entry points. Case 27 takes a StreamOps, case 28 a
            // String and a boolean, and case 29 a Reader; each writes back a ManagedObject.
            case 27: {
                ObjectTypeRef objectTypeRef;
                StreamOps stream_ops;
                IImportXMLControl import_xml_control;
                ManagedObject managed_object;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    objectTypeRef = (ObjectTypeRef) msgInput.readObject(objectTypeRefClass != null ? objectTypeRefClass : (objectTypeRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ObjectTypeRef")));
                    stream_ops = (StreamOps) msgInput.readObject(streamOpsClass != null ? streamOpsClass : (streamOpsClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.StreamOps")));
                    import_xml_control = (IImportXMLControl) msgInput.readObject(importXMLControlClass != null ? importXMLControlClass : (importXMLControlClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.IImportXMLControl")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // This is the three-argument importXML overload. Case 28 reaches the String
                // overload of the same name.
                managed_object = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).importXML(objectTypeRef, stream_ops, import_xml_control);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) managed_object, managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Reads a type ref, an XML String and then a primitive boolean. Only the first two go
            // through readObject.
            case 28: {
                ObjectTypeRef objectTypeRef;
                String xml;
                boolean import_flag;
                ManagedObject managed_object;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    objectTypeRef = (ObjectTypeRef) msgInput.readObject(objectTypeRefClass != null ? objectTypeRefClass : (objectTypeRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ObjectTypeRef")));
                    xml = (String) msgInput.readObject(stringClass != null ? stringClass : (stringClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("java.lang.String")));
                    // The boolean is read last, through a DataInput cast, with no class lookup.
                    // Its position after the String must match the sender's write order.
                    import_flag = ((DataInput) msgInput).readBoolean();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                managed_object = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).importXML(objectTypeRef, xml, import_flag);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) managed_object, managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Three arguments, the Reader in the middle. importXMLLocal receives the deserialized
            // Reader as its source.
            case 29: {
                ObjectTypeRef objectTypeRef;
                Reader reader;
                IImportXMLControl import_xml_control;
                ManagedObject managed_object;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    objectTypeRef = (ObjectTypeRef) msgInput.readObject(objectTypeRefClass != null ? objectTypeRefClass : (objectTypeRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ObjectTypeRef")));
                    reader = (Reader) msgInput.readObject(readerClass != null ? readerClass : (readerClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("java.io.Reader")));
                    import_xml_control = (IImportXMLControl) msgInput.readObject(importXMLControlClass != null ? importXMLControlClass : (importXMLControlClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.IImportXMLControl")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                managed_object = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).importXMLLocal(objectTypeRef, reader, import_xml_control);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) managed_object, managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // The same boolean handling as case 26: one VCM ref in, and a primitive boolean
            // written with writeBoolean.
            case 30: {
                ManagedObjectVCMRef managedObjectVCMRef;
                boolean referenced;
                try {
                    managedObjectVCMRef = (ManagedObjectVCMRef) request.getMsgInput().readObject(managedObjectVCMRefClass != null ? managedObjectVCMRefClass : (managedObjectVCMRefClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.ref.ManagedObjectVCMRef")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                referenced = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).isReferenced(managedObjectVCMRef);
                associateResponseData(request, response);
                try {
                    ((DataOutput) response.getMsgOutput()).writeBoolean(referenced);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Reads one ManagedObject and writes back whatever loadReferenceData returns. That
            // result is sent to the client even if it is the argument object itself.
            case 31: {
                ManagedObject managed_object;
                ManagedObject loaded_object;
                try {
                    managed_object = (ManagedObject) request.getMsgInput().readObject(managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                loaded_object = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).loadReferenceData(managed_object);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject((Object) loaded_object, managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Takes a ManagedObject and returns a String from toXML. The String result is declared
            // inline because nothing before the call needs it.
            case 32: {
                ManagedObject managed_object;
                try {
                    managed_object = (ManagedObject) request.getMsgInput().readObject(managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                String xml = ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).toXML(managed_object);
                associateResponseData(request, response);
                try {
                    // The only case that writes with stringClass. The other users of that cache
                    // (18, 19 and 28) read with it.
                    response.getMsgOutput().writeObject((Object) xml, stringClass != null ? stringClass : (stringClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("java.lang.String")));
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                return(response);
            }
            // Two arguments, ManagedObject then TouchRequestParameters, and no result. As in the
            // other void cases, only associateResponseData follows the call.
            case 33: {
                ManagedObject managed_object;
                TouchRequestParameters touch_request_parameters;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    managed_object = (ManagedObject) msgInput.readObject(managedObjectClass != null ? managedObjectClass : (managedObjectClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.javabean.ManagedObject")));
                    touch_request_parameters = (TouchRequestParameters) msgInput.readObject(touchRequestParametersClass != null ? touchRequestParametersClass : (touchRequestParametersClass = SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_WLSkel.classForName("com.garderen.as.client.common.TouchRequestParameters")));
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) _inst).touch(managed_object, touch_request_parameters);
                associateResponseData(request, response);
                return(response);
            }
            // Any index with no case, such as 34 or -1, throws UnmarshalException "Method
            // identifier [34] out of range" before any input is read.
            default: {
                throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
            }
        }
    }

    /**
     * Loads a class with single-argument Class.forName and turns ClassNotFoundException into
     * NoClassDefFoundError. Because that is an Error, it is not caught by any catch in invoke, so
     * a missing class escapes as an Error and not as an UnmarshalException. A failed lookup leaves
     * its cache field null, so the next call tries again.
     */
    static Class classForName(String className) {
        try {
            return(Class.forName(className));
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Performs the same dispatch from an already-built argument array, with no stream and no
     * associateResponseData call. params must hold the arguments in the order the stream version
     * reads them. A wrong type throws ClassCastException, and a too-short array throws
     * ArrayIndexOutOfBoundsException.
     */
    public Object invoke(int methodIndex, Object[] params, Object instance) throws Exception {
        switch(methodIndex) {
            case 0: {
                // As in the stream version, index 0 casts to BusinessObject, and params is
                // ignored.
                return(((BusinessObject)instance)._WL_getBusinessObjectHandle());
            }
            case 1: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).asManagedObjectRef((ManagedObjectVCMRef)params[0]));
            }
            case 2: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).asManagedObjectVCMRef((ManagedObjectRef)params[0]));
            }
            case 3: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).commit((ManagedObject)params[0]));
            }
            case 4: {
                ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).delete((ManagedObject)params[0]);
                // Void methods return null, so a caller cannot tell index 4 from a method that
                // returned null just by looking at the result.
                return(null);
            }
            case 5: {
                ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).expireFromCache((ManagedObjectVCMRef[])params[0]);
                return(null);
            }
            case 6: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).exportXML((ManagedObject)params[0], (IExportXMLControl)params[1]));
            }
            case 7: {
                ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).exportXMLLocal((ManagedObject)params[0], (Writer)params[1], (IExportXMLControl)params[2]);
                return(null);
            }
            case 8: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).filterRefsForCurrentStage((ManagedObjectRef[])params[0]));
            }
            case 9: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).findByContentManagementId((ManagedObjectVCMRef)params[0]));
            }
            case 10: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).findByContentManagementId((ManagedObjectVCMRef)params[0], (RequestParameters)params[1]));
            }
            case 11: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).findByContentManagementIds((ManagedObjectVCMRef[])params[0]));
            }
            case 12: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).findByContentManagementIds((ManagedObjectVCMRef[])params[0], (RequestParameters)params[1]));
            }
            case 13: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).findById((ManagedObjectRef)params[0]));
            }
            case 14: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).findById((ManagedObjectRef)params[0], (RequestParameters)params[1]));
            }
            case 15: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).findByIds((ManagedObjectRef[])params[0]));
            }
            case 16: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).findByIds((ManagedObjectRef[])params[0], (RequestParameters)params[1]));
            }
            case 17: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).findBySite((SiteRef)params[0]));
            }
            case 18: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).findManagedObjectsByQuery((ObjectTypeRef)params[0], (String)params[1], (String)params[2], (Object[])params[3]));
            }
            case 19: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).findManagedObjectsByQuery((ObjectTypeRef)params[0], (String)params[1], (String)params[2], (Object[])params[3], (RequestParameters)params[4]));
            }
            case 20: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).getAllCapabilities());
            }
            case 21: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).getContentTypes((SiteRef)params[0]));
            }
            case 22: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).getContentTypes((SiteContentType)params[0]));
            }
            case 23: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).getNewCapabilities());
            }
            case 24: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).getReferredManagedObjects((ManagedObjectVCMRef)params[0]));
            }
            case 25: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).getReferringManagedObjects((ManagedObjectVCMRef)params[0]));
            }
            case 26: {
                // Boolean results are boxed here, whereas the stream version writes them as
                // primitives.
                return(new Boolean(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).hasReferences((ManagedObjectVCMRef)params[0])));
            }
            case 27: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).importXML((ObjectTypeRef)params[0], (StreamOps)params[1], (IImportXMLControl)params[2]));
            }
            case 28: {
                // params[2] must be a Boolean, because it is unboxed with booleanValue; a null
                // there throws NullPointerException before importXML is called.
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).importXML((ObjectTypeRef)params[0], (String)params[1], ((Boolean)params[2]).booleanValue()));
            }
            case 29: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).importXMLLocal((ObjectTypeRef)params[0], (Reader)params[1], (IImportXMLControl)params[2]));
            }
            case 30: {
                return(new Boolean(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).isReferenced((ManagedObjectVCMRef)params[0])));
            }
            case 31: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).loadReferenceData((ManagedObject)params[0]));
            }
            case 32: {
                return(((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).toXML((ManagedObject)params[0]));
            }
            case 33: {
                ((SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf) instance).touch((ManagedObject)params[0], (TouchRequestParameters)params[1]);
                return(null);
            }
        }
        // Reached only for indexes with no case, since every case returns. The message matches the
        // stream version, so both report the same text for a bad index.
        throw new UnmarshalException("Method identifier [" + methodIndex + "] out of range");
    }
}
