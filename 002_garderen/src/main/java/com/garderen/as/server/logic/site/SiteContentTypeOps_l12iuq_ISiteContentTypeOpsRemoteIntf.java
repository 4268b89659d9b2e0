/*
 * Declares the RMI remote view of the site content type operations, so every method also throws
 * java.rmi.RemoteException. Its methods match SiteContentTypeOps_l12iuq_Intf one for one, with the
 * same parameter types and the same checked exceptions, and RemoteException is the only addition.
 * Most lookups come in overloaded pairs, one with a trailing RequestParameters and one without.
 * XML import and export are offered both with StreamOps values and with a caller-supplied Reader
 * or Writer.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.Reader;
import java.io.Writer;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Extending java.rmi.Remote makes this a remote interface, which is why each method here has to
 * declare RemoteException.
 */
public interface SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf extends Remote {
    /**
     * Exports one managed object under the given export control and hands the XML back as a
     * StreamOps value, not through a caller stream; exportXMLLocal is the Writer-based
     * counterpart.
     */
    StreamOps exportXML(ManagedObject managedObject, IExportXMLControl iExportXMLControl) throws ApplicationException,
                                                                                                 AuthorizationException, ValidationException,
                                                                                                 RemoteException;

    /**
     * Returns nothing, so a failed delete shows up only through the declared exceptions.
     */
    void delete(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException,
                                                  RemoteException;

    /**
     * Takes the target object type, a StreamOps source and an import control, and returns a
     * ManagedObject; the StreamOps parameter has the same type exportXML returns.
     */
    ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps streamOps,
                            IImportXMLControl iImportXMLControl) throws ApplicationException,
                                                                        AuthorizationException, ValidationException,
                                                                        RemoteException;

    /**
     * Takes and returns ManagedObjectRef arrays and, unlike the find methods, may throw
     * AuthorizationException.
     */
    ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] managedObjectRefArray) throws ApplicationException,
                                                                                                  AuthorizationException,
                                                                                                  ValidationException,
                                                                                                  RemoteException;

    /**
     * Looks up by content-management ref (ManagedObjectVCMRef) instead of ManagedObjectRef; like
     * every find method here it declares no AuthorizationException.
     */
    ManagedObject findByContentManagementId(ManagedObjectVCMRef managedObjectVCMRef) throws ApplicationException,
                                                                                           ValidationException,
                                                                                           RemoteException;

    /**
     * Reader-based import: the same type and control arguments as the StreamOps overload, but the
     * XML comes from the supplied Reader.
     */
    ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader reader,
                                 IImportXMLControl iImportXMLControl) throws ApplicationException,
                                                                             AuthorizationException,
                                                                             ValidationException, RemoteException;

    /**
     * Batch lookup by content-management refs returning an IPagingList; the RequestParameters
     * argument is its only difference from the one-argument overload further down.
     */
    IPagingList findByContentManagementIds(ManagedObjectVCMRef[] managedObjectVCMRefArray,
                                           RequestParameters requestParameters) throws ApplicationException,
                                                                                       ValidationException, RemoteException;

    /**
     * Batch lookup by ManagedObjectRef without RequestParameters; the two-argument overload
     * appears later in the interface.
     */
    IPagingList findByIds(ManagedObjectRef[] managedObjectRefArray) throws ApplicationException,
                                                                           ValidationException, RemoteException;

    /**
     * Converts a content-management ref into a ManagedObjectRef; asManagedObjectVCMRef takes the
     * opposite types, and both may throw AuthorizationException.
     */
    ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef managedObjectVCMRef) throws ApplicationException,
                                                                                        AuthorizationException,
                                                                                        ValidationException,
                                                                                        RemoteException;

    ManagedObject loadReferenceData(ManagedObject managedObject) throws ApplicationException, AuthorizationException,
                                                                        ValidationException, RemoteException;

    /**
     * Content types can be asked for by SiteRef here or by a SiteContentType in the overload
     * below; both return a raw Collection, so callers must cast its elements.
     */
    Collection getContentTypes(SiteRef siteRef) throws ApplicationException, ValidationException, RemoteException;

    ManagedObject commit(ManagedObject managedObject) throws ApplicationException, AuthorizationException,
                                                             ValidationException, RemoteException;

    /**
     * Returns a ManagedObjectVCMRef array for one ref; getReferringManagedObjects has exactly the
     * same signature.
     */
    ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef managedObjectVCMRef) throws ApplicationException,
                                                                                                   AuthorizationException,
                                                                                                   ValidationException,
                                                                                                   RemoteException;

    /**
     * TouchRequestParameters is a separate type from the RequestParameters taken by the find
     * overloads.
     */
    void touch(ManagedObject managedObject, TouchRequestParameters touchRequestParameters) throws ApplicationException,
                                                                                                  AuthorizationException,
                                                                                                  ValidationException,
                                                                                                  RemoteException;

    /**
     * Queries by object type with a where clause, an ordering clause, an Object[] of values and
     * RequestParameters; it declares only ApplicationException and RemoteException.
     */
    IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderingClause,
                                          Object[] objectArray,
                                          RequestParameters requestParameters) throws ApplicationException,
                                                                                      RemoteException;

    /**
     * isReferenced and hasReferences share this exact signature and boolean result.
     */
    boolean isReferenced(ManagedObjectVCMRef managedObjectVCMRef) throws ApplicationException, AuthorizationException,
                                                                        ValidationException, RemoteException;

    /**
     * Single-result lookup by site that returns a SiteContentType, not a generic ManagedObject.
     */
    SiteContentType findBySite(SiteRef siteRef) throws ApplicationException, ValidationException, RemoteException;

    /**
     * Takes no arguments and declares only RemoteException; getNewCapabilities has the same shape.
     */
    Capability[] getAllCapabilities() throws RemoteException;

    /**
     * Accepts a batch of content-management refs and returns nothing; unlike the other mutating
     * calls it declares no ValidationException.
     */
    void expireFromCache(ManagedObjectVCMRef[] managedObjectVCMRefArray) throws ApplicationException,
                                                                                AuthorizationException, RemoteException;

    ManagedObject findById(ManagedObjectRef managedObjectRef,
                           RequestParameters requestParameters) throws ApplicationException, ValidationException,
                                                                       RemoteException;

    ManagedObject findById(ManagedObjectRef managedObjectRef) throws ApplicationException, ValidationException,
                                                                     RemoteException;

    /**
     * Import overload taking a String and a boolean instead of a stream and a control object; it
     * still returns a ManagedObject.
     */
    ManagedObject importXML(ObjectTypeRef objectTypeRef, String streamInfo,
                            boolean xmlFile) throws ApplicationException, AuthorizationException, ValidationException,
                                              RemoteException;

    /**
     * Writes the XML into the supplied Writer and returns void, whereas exportXML returns a
     * StreamOps.
     */
    void exportXMLLocal(ManagedObject managedObject, Writer writer,
                        IExportXMLControl iExportXMLControl) throws ApplicationException, AuthorizationException,
                                                                    ValidationException, RemoteException;

    ManagedObject findByContentManagementId(ManagedObjectVCMRef managedObjectVCMRef,
                                            RequestParameters requestParameters) throws ApplicationException,
                                                                                        ValidationException,
                                                                                        RemoteException;

    boolean hasReferences(ManagedObjectVCMRef managedObjectVCMRef) throws ApplicationException,
                                                                          AuthorizationException, ValidationException,
                                                                          RemoteException;

    /**
     * Returns the XML as a String and declares only ApplicationException besides RemoteException.
     */
    String toXML(ManagedObject managedObject) throws ApplicationException, RemoteException;

    Collection getContentTypes(SiteContentType siteContentType) throws ApplicationException, ValidationException,
                                                                       RemoteException;

    /**
     * Four-argument query overload without RequestParameters, with the same short exception list
     * as the five-argument form.
     */
    IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderingClause,
                                          Object[] objectArray) throws ApplicationException, RemoteException;

    ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef managedObjectRef) throws ApplicationException,
                                                                                        AuthorizationException,
                                                                                        ValidationException,
                                                                                        RemoteException;

    IPagingList findByIds(ManagedObjectRef[] managedObjectRefArray,
                          RequestParameters requestParameters) throws ApplicationException, ValidationException,
                                                                      RemoteException;

    IPagingList findByContentManagementIds(ManagedObjectVCMRef[] managedObjectVCMRefArray) throws ApplicationException,
                                                                                                  ValidationException,
                                                                                                  RemoteException;

    Capability[] getNewCapabilities() throws RemoteException;

    ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef managedObjectVCMRef) throws ApplicationException,
                                                                                                    AuthorizationException,
                                                                                                    ValidationException,
                                                                                                    RemoteException;
}
