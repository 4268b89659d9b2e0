/*
 * Receives remote calls for the site business bean and dispatches each one by a numeric method
 * identifier. The stream-based invoke reads the arguments from the request's MsgInput in a fixed
 * order, calls the matching method on the bean, calls associateResponseData, and then writes any
 * return value to the response's MsgOutput; void methods write nothing. The array-based invoke
 * does the same dispatch on arguments that are already objects and returns the result as an
 * Object, boxing booleans. Both switches use the identifiers 0 to 35 for the same methods, so
 * callers must agree on that numbering and on each method's argument order. The static Class
 * fields form a lazily filled cache that all cases share, filled through loadClass.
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
import com.garderen.as.client.javabean.SiteBusiness;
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

public final class SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel extends Skeleton {
    /**
     * Cached Class objects passed as the expected type to readObject and writeObject. Each field
     * starts null and is assigned through loadClass the first time any case needs that type; after
     * that the stored value is reused by every case naming the same type, whether for reading an
     * argument or writing a result.
     */
    private static Class managedObjectVCMRefClass;
    private static Class exportXMLControlClass;
    /**
     * Array types are resolved by their binary name in descriptor form, such as
     * "[Lcom.garderen.as.client.common.ref.ManagedObjectRef;" for ManagedObjectRef[], because
     * Class.forName accepts that form for arrays. Cases 8, 16 and 17 share this field, and case 8
     * uses it for both its argument and its result.
     */
    private static Class managedObjectRefArrayClass;
    private static Class readerClass;
    private static Class siteRefClass;
    /**
     * Holds the Object[] type used for the free-form argument array of the two query cases, 20 and
     * 21.
     */
    private static Class objectArrayClass;
    private static Class requestParametersClass;
    private static Class managedObjectRefClass;
    private static Class writerClass;
    private static Class siteBusinessClass;
    private static Class objectTypeRefClass;
    private static Class collectionClass;
    /**
     * Used only by case 35, where it types the second argument passed to touch.
     */
    private static Class touchRequestParametersClass;
    /**
     * Shared by cases 22 and 25, both of which return a Capability array and read no arguments.
     */
    private static Class capabilityArrayClass;
    private static Class managedObjectClass;
    private static Class pagingListClass;
    private static Class managedObjectVCMRefArrayClass;
    private static Class importXMLControlClass;
    private static Class streamOpsClass;
    /**
     * Shared by the String arguments of cases 20, 21 and 30 and by the String result of case 34,
     * so whichever of those runs first fills it for the others.
     */
    private static Class stringClass;
    /**
     * Used only by case 0, the one case whose result comes from the BusinessObject interface
     * rather than the remote interface.
     */
    private static Class businessHandleClass;

    /**
     * Handles a call arriving on a stream: methodID picks the case, arguments are read from
     * request in declaration order, and the same response object passed in is returned after any
     * result is written. Exceptions thrown by the bean method itself are not wrapped and leave
     * this method as thrown; only stream failures are turned into UnmarshalException for arguments
     * or MarshalException for results.
     */
    public OutboundResponse invoke(int methodID, InboundRequest request, OutboundResponse response, Object bean) throws Exception {
        switch (methodID) {
            case 0: {
                // Identifier 0 reads no arguments and casts the bean to BusinessObject instead of
                // the remote interface, so the bean object must implement both types for the whole
                // switch to work.
                BusinessHandle result = ((BusinessObject) bean)._WL_getBusinessObjectHandle();
                // associateResponseData is called after the bean method has returned and before
                // anything is written to the response; every case in this switch keeps that order,
                // including void cases where it is the last step.
                associateResponseData(request, response);
                try {
                    // First use of businessHandleClass: when the field is still null the
                    // assignment inside the conditional stores the loaded class and also yields it
                    // as the argument, so the load and the caching happen in one expression.
                    response.getMsgOutput().writeObject(result,
                            businessHandleClass == null ? businessHandleClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass(
                                    "weblogic.ejb.spi.BusinessHandle") : businessHandleClass);
                }
                catch (IOException e) {
                    // A failure here comes after the handle was already obtained from the bean;
                    // the caller receives a MarshalException wrapping the IOException instead of
                    // the handle.
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 1 converts a ManagedObjectVCMRef into a ManagedObjectRef; identifier 2
            // goes the other way, and the two cases share the same two cached ref classes with
            // their roles swapped.
            case 1: {
                ManagedObjectVCMRef arg0;
                try {
                    // If managedObjectVCMRefClass is null, loadClass fills it and the
                    // parenthesised assignment returns the new value; otherwise the cached value
                    // is passed straight to readObject.
                    arg0 = (ManagedObjectVCMRef) request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
                }
                catch (IOException e) {
                    // Any read failure is converted before the bean is touched, so a request that
                    // cannot be read never reaches asManagedObjectRef.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    // This ClassNotFoundException comes from readObject resolving the class of the
                    // incoming object; a failure inside loadClass surfaces instead as
                    // NoClassDefFoundError, which neither catch clause here handles.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The remote interface type is cast on each call; a bean that does not implement
                // it fails with ClassCastException, which is not converted into an RMI exception.
                ManagedObjectRef result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).asManagedObjectRef(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result,
                            managedObjectRefClass == null ? managedObjectRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass(
                                    "com.garderen.as.client.common.ref.ManagedObjectRef") : managedObjectRefClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            case 2: {
                ManagedObjectRef arg0;
                try {
                    arg0 = (ManagedObjectRef) request.getMsgInput().readObject(managedObjectRefClass == null ? (managedObjectRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // Result and argument types are reversed relative to identifier 1: the argument is
                // read as ManagedObjectRef and the result written as ManagedObjectVCMRef.
                ManagedObjectVCMRef result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).asManagedObjectVCMRef(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result,
                            managedObjectVCMRefClass == null ? managedObjectVCMRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass(
                                    "com.garderen.as.client.common.ref.ManagedObjectVCMRef") : managedObjectVCMRefClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 3 uses managedObjectClass for both reading the argument and writing the
            // returned object, so one load serves both directions.
            case 3: {
                ManagedObject arg0;
                try {
                    arg0 = (ManagedObject) request.getMsgInput().readObject(managedObjectClass == null ? (managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass(
                            "com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // commit has already completed when the result is written below, so a
                // MarshalException from that write reaches the caller even though the commit
                // itself ran.
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).commit(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, managedObjectClass == null ? managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.ManagedObject") : managedObjectClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // delete returns void, so after associateResponseData nothing is written to the
            // response; the caller learns only that no exception was thrown.
            case 4: {
                ManagedObject arg0;
                try {
                    arg0 = (ManagedObject) request.getMsgInput().readObject(managedObjectClass == null ? (managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass(
                            "com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).delete(arg0);
                associateResponseData(request, response);
                break;
            }
            // The whole ManagedObjectVCMRef array is read as one object; an empty or null array is
            // handed to expireFromCache as read, with no check in this dispatcher.
            case 5: {
                ManagedObjectVCMRef[] arg0;
                try {
                    arg0 = (ManagedObjectVCMRef[]) request.getMsgInput().readObject(managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).expireFromCache(arg0);
                // No result is written for expireFromCache, which returns void, so the response
                // stream stays as associateResponseData left it.
                associateResponseData(request, response);
                break;
            }
            // Two arguments are read from one MsgInput in order, the ManagedObject first and then
            // the IExportXMLControl. If a caller wrote them in the other order the casts would
            // throw ClassCastException, which is not among the caught types and so is not turned
            // into UnmarshalException.
            case 6: {
                ManagedObject arg0;
                IExportXMLControl arg1;
                try {
                    // The MsgInput is fetched once and reused for both reads, so the second
                    // readObject continues where the first one stopped.
                    MsgInput in = request.getMsgInput();
                    arg0 = (ManagedObject) in.readObject(managedObjectClass == null ? (managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
                    arg1 = (IExportXMLControl) in.readObject(exportXMLControlClass == null ? (exportXMLControlClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.javabean.IExportXMLControl")) : exportXMLControlClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // exportXML returns a StreamOps, which is written back with streamOpsClass; case
                // 29 uses the same cached class to read a StreamOps argument.
                StreamOps result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).exportXML(arg0, arg1);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, streamOpsClass == null ? streamOpsClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.StreamOps") : streamOpsClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // exportXMLLocal takes a Writer read from the stream like any other argument, followed
            // by the export control, and returns void, so no result is written back.
            case 7: {
                ManagedObject arg0;
                Writer arg1;
                IExportXMLControl arg2;
                try {
                    MsgInput in = request.getMsgInput();
                    arg0 = (ManagedObject) in.readObject(managedObjectClass == null ? (managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
                    // java.io.Writer is loaded by name like the application classes and cached in
                    // writerClass, which only this case uses.
                    arg1 = (Writer) in.readObject(writerClass == null ? (writerClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("java.io.Writer")) : writerClass);
                    arg2 = (IExportXMLControl) in.readObject(exportXMLControlClass == null ? (exportXMLControlClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.javabean.IExportXMLControl")) : exportXMLControlClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).exportXMLLocal(arg0, arg1, arg2);
                associateResponseData(request, response);
                break;
            }
            // Identifier 8 passes an array of refs and gets an array back; the same cached array
            // class types both the argument read and the result write.
            case 8: {
                ManagedObjectRef[] arg0;
                try {
                    arg0 = (ManagedObjectRef[]) request.getMsgInput().readObject(managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ManagedObjectRef[] result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).filterRefsForCurrentStage(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result,
                            managedObjectRefArrayClass == null ? managedObjectRefArrayClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass(
                                    "[Lcom.garderen.as.client.common.ref.ManagedObjectRef;") : managedObjectRefArrayClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 9 takes one ManagedObjectVCMRef and returns an IPagingList, typed through
            // pagingListClass, which cases 12, 13, 16, 17, 18, 20 and 21 share.
            case 9: {
                ManagedObjectVCMRef arg0;
                try {
                    arg0 = (ManagedObjectVCMRef) request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByAssociatedManagedObjectVCMRef(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, pagingListClass == null ? pagingListClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.IPagingList") : pagingListClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifiers 10 and 11 select the two overloads of findByContentManagementId; the
            // overload is chosen by the identifier alone, never by whether the extra argument is
            // present or null.
            case 10: {
                ManagedObjectVCMRef arg0;
                try {
                    arg0 = (ManagedObjectVCMRef) request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByContentManagementId(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, managedObjectClass == null ? managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.ManagedObject") : managedObjectClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Same lookup as identifier 10 with a RequestParameters read after the ref; both reads
            // must succeed before the bean is called.
            case 11: {
                ManagedObjectVCMRef arg0;
                RequestParameters arg1;
                try {
                    MsgInput in = request.getMsgInput();
                    arg0 = (ManagedObjectVCMRef) in.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
                    arg1 = (RequestParameters) in.readObject(requestParametersClass == null ? (requestParametersClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByContentManagementId(arg0, arg1);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, managedObjectClass == null ? managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.ManagedObject") : managedObjectClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifiers 12 and 13 are the array forms of the content-management lookup; 13 adds
            // a RequestParameters after the array.
            case 12: {
                ManagedObjectVCMRef[] arg0;
                try {
                    arg0 = (ManagedObjectVCMRef[]) request.getMsgInput().readObject(managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByContentManagementIds(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, pagingListClass == null ? pagingListClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.IPagingList") : pagingListClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // The array is read first and RequestParameters second, matching the parameter order
            // of the overload called below.
            case 13: {
                ManagedObjectVCMRef[] arg0;
                RequestParameters arg1;
                try {
                    MsgInput in = request.getMsgInput();
                    arg0 = (ManagedObjectVCMRef[]) in.readObject(managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
                    arg1 = (RequestParameters) in.readObject(requestParametersClass == null ? (requestParametersClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByContentManagementIds(arg0, arg1);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, pagingListClass == null ? pagingListClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.IPagingList") : pagingListClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifiers 14 and 15 are the two overloads of findById taking a single
            // ManagedObjectRef; 15 adds RequestParameters.
            case 14: {
                ManagedObjectRef arg0;
                try {
                    arg0 = (ManagedObjectRef) request.getMsgInput().readObject(managedObjectRefClass == null ? (managedObjectRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findById(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, managedObjectClass == null ? managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.ManagedObject") : managedObjectClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Reads a ManagedObjectRef and then RequestParameters from the same stream, in that
            // order.
            case 15: {
                ManagedObjectRef arg0;
                RequestParameters arg1;
                try {
                    MsgInput in = request.getMsgInput();
                    arg0 = (ManagedObjectRef) in.readObject(managedObjectRefClass == null ? (managedObjectRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
                    arg1 = (RequestParameters) in.readObject(requestParametersClass == null ? (requestParametersClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findById(arg0, arg1);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, managedObjectClass == null ? managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.ManagedObject") : managedObjectClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifiers 16 and 17 are the two overloads of findByIds over a ManagedObjectRef
            // array; both return an IPagingList.
            case 16: {
                ManagedObjectRef[] arg0;
                try {
                    arg0 = (ManagedObjectRef[]) request.getMsgInput().readObject(managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByIds(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, pagingListClass == null ? pagingListClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.IPagingList") : pagingListClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // The ref array is read before RequestParameters; the array class is shared with cases
            // 8 and 16.
            case 17: {
                ManagedObjectRef[] arg0;
                RequestParameters arg1;
                try {
                    MsgInput in = request.getMsgInput();
                    arg0 = (ManagedObjectRef[]) in.readObject(managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
                    arg1 = (RequestParameters) in.readObject(requestParametersClass == null ? (requestParametersClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByIds(arg0, arg1);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, pagingListClass == null ? pagingListClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.IPagingList") : pagingListClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 18 reads one SiteRef and returns an IPagingList; siteRefClass is shared
            // with cases 19 and 24.
            case 18: {
                SiteRef arg0;
                try {
                    arg0 = (SiteRef) request.getMsgInput().readObject(siteRefClass == null ? (siteRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findBySite(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, pagingListClass == null ? pagingListClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.IPagingList") : pagingListClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 19 reads a SiteRef and then an ObjectTypeRef and returns a single
            // SiteBusiness, written with siteBusinessClass, which case 23 uses to read its
            // argument.
            case 19: {
                SiteRef arg0;
                ObjectTypeRef arg1;
                try {
                    MsgInput in = request.getMsgInput();
                    arg0 = (SiteRef) in.readObject(siteRefClass == null ? (siteRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
                    arg1 = (ObjectTypeRef) in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                SiteBusiness result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findBySiteAndObjectType(arg0, arg1);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, siteBusinessClass == null ? siteBusinessClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.SiteBusiness") : siteBusinessClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Four arguments are read in order: ObjectTypeRef, two Strings and an Object[]. The
            // caller must write them in exactly this sequence, since each readObject consumes the
            // next object on the stream.
            case 20: {
                ObjectTypeRef arg0;
                String arg1;
                String arg2;
                Object[] arg3;
                try {
                    MsgInput in = request.getMsgInput();
                    arg0 = (ObjectTypeRef) in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
                    // Both String reads use stringClass; the first fills the field if it is still
                    // null and the second reuses the stored value.
                    arg1 = (String) in.readObject(stringClass == null ? (stringClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("java.lang.String")) : stringClass);
                    arg2 = (String) in.readObject(stringClass == null ? (stringClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("java.lang.String")) : stringClass);
                    // The Object[] type is requested as "[Ljava.lang.Object;"; its elements are
                    // passed to findManagedObjectsByQuery without any check here.
                    arg3 = (Object[]) in.readObject(objectArrayClass == null ? (objectArrayClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("[Ljava.lang.Object;")) : objectArrayClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findManagedObjectsByQuery(arg0, arg1, arg2, arg3);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, pagingListClass == null ? pagingListClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.IPagingList") : pagingListClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 21 is the five-argument overload of findManagedObjectsByQuery: the same
            // four reads as identifier 20, then a RequestParameters last.
            case 21: {
                ObjectTypeRef arg0;
                String arg1;
                String arg2;
                Object[] arg3;
                RequestParameters arg4;
                try {
                    MsgInput in = request.getMsgInput();
                    arg0 = (ObjectTypeRef) in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
                    arg1 = (String) in.readObject(stringClass == null ? (stringClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("java.lang.String")) : stringClass);
                    arg2 = (String) in.readObject(stringClass == null ? (stringClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("java.lang.String")) : stringClass);
                    arg3 = (Object[]) in.readObject(objectArrayClass == null ? (objectArrayClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("[Ljava.lang.Object;")) : objectArrayClass);
                    arg4 = (RequestParameters) in.readObject(requestParametersClass == null ? (requestParametersClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findManagedObjectsByQuery(arg0, arg1, arg2, arg3, arg4);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, pagingListClass == null ? pagingListClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.IPagingList") : pagingListClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 22 reads nothing from the request; the MsgInput is never touched, and the
            // Capability array result is written with the cached array class.
            case 22: {
                Capability[] result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).getAllCapabilities();
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result,
                            capabilityArrayClass == null ? capabilityArrayClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass(
                                    "[Lcom.garderen.authz.client.Capability;") : capabilityArrayClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 23 reads a SiteBusiness and returns a Collection, written with
            // java.util.Collection as its declared type; the element types are not named in this
            // dispatcher.
            case 23: {
                SiteBusiness arg0;
                try {
                    arg0 = (SiteBusiness) request.getMsgInput().readObject(siteBusinessClass == null ? (siteBusinessClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass(
                            "com.garderen.as.client.javabean.SiteBusiness")) : siteBusinessClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                Collection result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).getBusinessObjectRefs(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, collectionClass == null ? collectionClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("java.util.Collection") : collectionClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 24 takes a SiteRef instead of a SiteBusiness and otherwise returns the
            // same Collection form as identifier 23.
            case 24: {
                SiteRef arg0;
                try {
                    arg0 = (SiteRef) request.getMsgInput().readObject(siteRefClass == null ? (siteRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.SiteRef")) : siteRefClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                Collection result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).getBusinessObjectRefsBySite(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, collectionClass == null ? collectionClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("java.util.Collection") : collectionClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 25 is shaped like identifier 22: no argument read, a Capability array
            // written back through the same cached array class.
            case 25: {
                Capability[] result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).getNewCapabilities();
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result,
                            capabilityArrayClass == null ? capabilityArrayClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass(
                                    "[Lcom.garderen.authz.client.Capability;") : capabilityArrayClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifiers 26 and 27 each read one ManagedObjectVCMRef and write back a
            // ManagedObjectVCMRef array, reusing the array class that cases 5, 12 and 13 use for
            // their arguments.
            case 26: {
                ManagedObjectVCMRef arg0;
                try {
                    arg0 = (ManagedObjectVCMRef) request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ManagedObjectVCMRef[] result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).getReferredManagedObjects(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result,
                            managedObjectVCMRefArrayClass == null ? managedObjectVCMRefArrayClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                                    .loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;") : managedObjectVCMRefArrayClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Same argument and result types as identifier 26; only the bean method called
            // differs.
            case 27: {
                ManagedObjectVCMRef arg0;
                try {
                    arg0 = (ManagedObjectVCMRef) request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ManagedObjectVCMRef[] result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).getReferringManagedObjects(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result,
                            managedObjectVCMRefArrayClass == null ? managedObjectVCMRefArrayClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                                    .loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;") : managedObjectVCMRefArrayClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 28 returns a primitive boolean, written below with writeBoolean rather
            // than writeObject, so no Class is needed for the result.
            case 28: {
                ManagedObjectVCMRef arg0;
                try {
                    arg0 = (ManagedObjectVCMRef) request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The boolean result is held as a primitive and is never boxed on this path.
                boolean result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).hasReferences(arg0);
                associateResponseData(request, response);
                try {
                    ((DataOutput) response.getMsgOutput()).writeBoolean(result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifiers 29, 30 and 31 are three import entry points: two overloads of importXML
            // and one importXMLLocal. Each reads an ObjectTypeRef first and returns a
            // ManagedObject.
            case 29: {
                ObjectTypeRef arg0;
                StreamOps arg1;
                IImportXMLControl arg2;
                try {
                    MsgInput in = request.getMsgInput();
                    arg0 = (ObjectTypeRef) in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
                    // The StreamOps argument uses the same cached class that case 6 uses for its
                    // result.
                    arg1 = (StreamOps) in.readObject(streamOpsClass == null ? (streamOpsClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.javabean.StreamOps")) : streamOpsClass);
                    arg2 = (IImportXMLControl) in.readObject(importXMLControlClass == null ? (importXMLControlClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.javabean.IImportXMLControl")) : importXMLControlClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).importXML(arg0, arg1, arg2);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, managedObjectClass == null ? managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.ManagedObject") : managedObjectClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // The third argument is a primitive, so the stream mixes object reads and a primitive
            // read in a fixed order.
            case 30: {
                ObjectTypeRef arg0;
                String arg1;
                boolean arg2;
                try {
                    MsgInput in = request.getMsgInput();
                    arg0 = (ObjectTypeRef) in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
                    arg1 = (String) in.readObject(stringClass == null ? (stringClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("java.lang.String")) : stringClass);
                    // The boolean is read with readBoolean after the two object reads, which only
                    // lines up if the caller wrote it with a matching primitive write in the same
                    // position.
                    arg2 = ((DataInput) in).readBoolean();
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).importXML(arg0, arg1, arg2);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, managedObjectClass == null ? managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.ManagedObject") : managedObjectClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // importXMLLocal receives a Reader read from the stream and the import control;
            // readerClass is used only here.
            case 31: {
                ObjectTypeRef arg0;
                Reader arg1;
                IImportXMLControl arg2;
                try {
                    MsgInput in = request.getMsgInput();
                    arg0 = (ObjectTypeRef) in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
                    arg1 = (Reader) in.readObject(readerClass == null ? (readerClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("java.io.Reader")) : readerClass);
                    arg2 = (IImportXMLControl) in.readObject(importXMLControlClass == null ? (importXMLControlClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.javabean.IImportXMLControl")) : importXMLControlClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).importXMLLocal(arg0, arg1, arg2);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, managedObjectClass == null ? managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.ManagedObject") : managedObjectClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 32 follows identifier 28 exactly: one ManagedObjectVCMRef in, a primitive
            // boolean out through writeBoolean.
            case 32: {
                ManagedObjectVCMRef arg0;
                try {
                    arg0 = (ManagedObjectVCMRef) request.getMsgInput().readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                boolean result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).isReferenced(arg0);
                associateResponseData(request, response);
                try {
                    ((DataOutput) response.getMsgOutput()).writeBoolean(result);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 33 sends a ManagedObject to loadReferenceData and writes the returned
            // ManagedObject back with the same cached class.
            case 33: {
                ManagedObject arg0;
                try {
                    arg0 = (ManagedObject) request.getMsgInput().readObject(managedObjectClass == null ? (managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass(
                            "com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).loadReferenceData(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, managedObjectClass == null ? managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("com.garderen.as.client.javabean.ManagedObject") : managedObjectClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 34 returns the String produced by toXML; a null result is passed to
            // writeObject like any other value.
            case 34: {
                ManagedObject arg0;
                try {
                    arg0 = (ManagedObject) request.getMsgInput().readObject(managedObjectClass == null ? (managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass(
                            "com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                String result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).toXML(arg0);
                associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(result, stringClass == null ? stringClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel
                            .loadClass("java.lang.String") : stringClass);
                }
                catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Identifier 35 reads a ManagedObject and a TouchRequestParameters and calls touch,
            // which returns void, so nothing is written after associateResponseData.
            case 35: {
                ManagedObject arg0;
                TouchRequestParameters arg1;
                try {
                    MsgInput in = request.getMsgInput();
                    arg0 = (ManagedObject) in.readObject(managedObjectClass == null ? (managedObjectClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
                    arg1 = (TouchRequestParameters) in.readObject(touchRequestParametersClass == null ? (touchRequestParametersClass = SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteImpl_WLSkel.loadClass("com.garderen.as.client.common.TouchRequestParameters")) : touchRequestParametersClass);
                }
                catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).touch(arg0, arg1);
                associateResponseData(request, response);
                break;
            }
            default: {
                // Any identifier outside 0 to 35, including a negative one, ends here; for example
                // methodID 36 gives the message "Method identifier [36] out of range". Nothing has
                // been read from the request at this point.
                throw new UnmarshalException("Method identifier [" + methodID + "] out of range");
            }
        }
        // The response passed in is returned unchanged as an object, now holding whatever was
        // written to its MsgOutput.
        return response;
    }

    // Resolves a class by name for the lazily cached class fields.
    static Class loadClass(String name) {
        // Class.forName with one argument uses the class loader of the calling class, here the
        // loader of this class. A missing class becomes NoClassDefFoundError, an Error, so it
        // escapes the IOException and ClassNotFoundException handlers around readObject and
        // propagates out of invoke.
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // The new error carries only the message text of the ClassNotFoundException; the
            // exception object itself is not attached.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Dispatches a call whose arguments are already objects, so no stream is read or written and
     * associateResponseData is not called. Each args element is cast to its parameter type; a
     * wrong type raises ClassCastException and a short array raises
     * ArrayIndexOutOfBoundsException, and neither is converted. Void methods yield null and
     * boolean results are boxed.
     */
    public Object invoke(int methodID, Object[] args, Object bean) throws Exception {
        switch (methodID) {
            case 0: {
                // Identifiers 0, 22 and 25 never touch args, so for them the array may be empty or
                // even null.
                BusinessHandle result = ((BusinessObject) bean)._WL_getBusinessObjectHandle();
                return result;
            }
            case 1: {
                // args[0] must be a ManagedObjectVCMRef or null; the numbering matches the
                // stream-based invoke, so each identifier calls the same bean method in both
                // paths.
                ManagedObjectRef result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).asManagedObjectRef((ManagedObjectVCMRef) args[0]);
                return result;
            }
            case 2: {
                ManagedObjectVCMRef result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).asManagedObjectVCMRef((ManagedObjectRef) args[0]);
                return result;
            }
            case 3: {
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).commit((ManagedObject) args[0]);
                return result;
            }
            case 4: {
                ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).delete((ManagedObject) args[0]);
                // null stands for the void return of delete; identifiers 5, 7 and 35 return null
                // for the same reason.
                return null;
            }
            case 5: {
                ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).expireFromCache((ManagedObjectVCMRef[]) args[0]);
                return null;
            }
            case 6: {
                // Arguments are taken by position: args[0] is the ManagedObject and args[1] the
                // export control, mirroring the read order of the stream-based case.
                StreamOps result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).exportXML((ManagedObject) args[0], (IExportXMLControl) args[1]);
                return result;
            }
            case 7: {
                ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).exportXMLLocal((ManagedObject) args[0], (Writer) args[1], (IExportXMLControl) args[2]);
                return null;
            }
            case 8: {
                ManagedObjectRef[] result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).filterRefsForCurrentStage((ManagedObjectRef[]) args[0]);
                return result;
            }
            case 9: {
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByAssociatedManagedObjectVCMRef((ManagedObjectVCMRef) args[0]);
                return result;
            }
            case 10: {
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByContentManagementId((ManagedObjectVCMRef) args[0]);
                return result;
            }
            case 11: {
                // The overload is fixed by the identifier: identifier 10 calls the one-argument
                // form and 11 the two-argument form, even if args[1] is null.
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByContentManagementId((ManagedObjectVCMRef) args[0], (RequestParameters) args[1]);
                return result;
            }
            case 12: {
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByContentManagementIds((ManagedObjectVCMRef[]) args[0]);
                return result;
            }
            case 13: {
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByContentManagementIds((ManagedObjectVCMRef[]) args[0], (RequestParameters) args[1]);
                return result;
            }
            case 14: {
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findById((ManagedObjectRef) args[0]);
                return result;
            }
            case 15: {
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findById((ManagedObjectRef) args[0], (RequestParameters) args[1]);
                return result;
            }
            case 16: {
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByIds((ManagedObjectRef[]) args[0]);
                return result;
            }
            case 17: {
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findByIds((ManagedObjectRef[]) args[0], (RequestParameters) args[1]);
                return result;
            }
            case 18: {
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findBySite((SiteRef) args[0]);
                return result;
            }
            case 19: {
                SiteBusiness result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findBySiteAndObjectType((SiteRef) args[0], (ObjectTypeRef) args[1]);
                return result;
            }
            case 20: {
                // Four positional arguments are cast in the same order the stream-based case reads
                // them: type ref, two Strings, then the Object array.
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findManagedObjectsByQuery((ObjectTypeRef) args[0], (String) args[1], (String) args[2], (Object[]) args[3]);
                return result;
            }
            case 21: {
                // The fifth element, args[4], supplies the RequestParameters that distinguish this
                // overload from identifier 20.
                IPagingList result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).findManagedObjectsByQuery((ObjectTypeRef) args[0], (String) args[1], (String) args[2], (Object[]) args[3], (RequestParameters) args[4]);
                return result;
            }
            case 22: {
                Capability[] result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).getAllCapabilities();
                return result;
            }
            case 23: {
                Collection result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).getBusinessObjectRefs((SiteBusiness) args[0]);
                return result;
            }
            case 24: {
                Collection result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).getBusinessObjectRefsBySite((SiteRef) args[0]);
                return result;
            }
            case 25: {
                Capability[] result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).getNewCapabilities();
                return result;
            }
            case 26: {
                ManagedObjectVCMRef[] result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).getReferredManagedObjects((ManagedObjectVCMRef) args[0]);
                return result;
            }
            case 27: {
                ManagedObjectVCMRef[] result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).getReferringManagedObjects((ManagedObjectVCMRef) args[0]);
                return result;
            }
            case 28: {
                boolean result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).hasReferences((ManagedObjectVCMRef) args[0]);
                // The primitive result is boxed with new Boolean so it fits the Object return
                // type; identifier 32 does the same.
                return new Boolean(result);
            }
            case 29: {
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).importXML((ObjectTypeRef) args[0], (StreamOps) args[1], (IImportXMLControl) args[2]);
                return result;
            }
            case 30: {
                // args[2] must be a Boolean; it is unboxed with booleanValue, so a null element
                // throws NullPointerException before importXML is called.
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).importXML((ObjectTypeRef) args[0], (String) args[1], ((Boolean) args[2]).booleanValue());
                return result;
            }
            case 31: {
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).importXMLLocal((ObjectTypeRef) args[0], (Reader) args[1], (IImportXMLControl) args[2]);
                return result;
            }
            case 32: {
                boolean result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).isReferenced((ManagedObjectVCMRef) args[0]);
                // Boxed the same way as identifier 28, so callers receive a Boolean object rather
                // than a primitive.
                return new Boolean(result);
            }
            case 33: {
                ManagedObject result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).loadReferenceData((ManagedObject) args[0]);
                return result;
            }
            case 34: {
                String result = ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).toXML((ManagedObject) args[0]);
                return result;
            }
            case 35: {
                ((SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf) bean).touch((ManagedObject) args[0], (TouchRequestParameters) args[1]);
                // touch returns void, so null is returned, as for the other void identifiers.
                return null;
            }
        }
        // This switch has no default branch, so any unmatched identifier falls out of it to this
        // throw, with the same message format as the stream-based invoke.
        throw new UnmarshalException("Method identifier [" + methodID + "] out of range");
    }
}
