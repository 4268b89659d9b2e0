/*
 * Declares the business operations a StaticFileOps bean instance offers, and extends
 * WLEnterpriseBean so the same object also exposes the container bookkeeping accessors. The
 * operations cover lookups by id, by content-management id, by placement path or by query; commit,
 * delete and touch of a ManagedObject; conversion between plain and VCM references; reference
 * checks; XML import and export; and capability listing. Each lookup that returns several objects
 * yields an IPagingList, and each lookup except findByPlacementPath comes as a pair, with and
 * without RequestParameters.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface StaticFileOps_pu9ayq_Intf extends WLEnterpriseBean {
    /**
     * Converts a VCM reference to a plain ManagedObjectRef, and asManagedObjectVCMRef converts the
     * other way; both can fail on authorization as well as on validation.
     */
    public abstract ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, AuthorizationException, ValidationException;

    public abstract ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref)
            throws ApplicationException, AuthorizationException, ValidationException;

    public abstract ManagedObject commit(ManagedObject managedObject)
            throws ApplicationException, AuthorizationException, ValidationException;

    public abstract void delete(ManagedObject managedObject)
            throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * Takes a batch of VCM references and declares no ValidationException, unlike the
     * single-object mutators around it.
     */
    public abstract void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
            throws ApplicationException, AuthorizationException;

    /**
     * Export comes in two forms: this one hands back a StreamOps for the caller to read, while
     * exportXMLLocal writes into a Writer that the caller supplies and returns nothing.
     */
    public abstract StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl)
            throws ApplicationException, AuthorizationException, ValidationException;

    public abstract void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl)
            throws ApplicationException, AuthorizationException, ValidationException;

    public abstract ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs)
            throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * The find methods declare ApplicationException and ValidationException but not
     * AuthorizationException, so callers of lookups need not handle that checked type.
     */
    public abstract ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, ValidationException;

    public abstract ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters requestParameters)
            throws ApplicationException, ValidationException;

    public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)
            throws ApplicationException, ValidationException;

    public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs, RequestParameters requestParameters)
            throws ApplicationException, ValidationException;

    public abstract ManagedObject findById(ManagedObjectRef ref)
            throws ApplicationException, ValidationException;

    public abstract ManagedObject findById(ManagedObjectRef ref, RequestParameters requestParameters)
            throws ApplicationException, ValidationException;

    public abstract IPagingList findByIds(ManagedObjectRef[] refs)
            throws ApplicationException, ValidationException;

    public abstract IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters requestParameters)
            throws ApplicationException, ValidationException;

    /**
     * This lookup has no variant without RequestParameters, and the path is passed as a String
     * array.
     */
    public abstract IPagingList findByPlacementPath(String[] placementPath, RequestParameters requestParameters)
            throws ApplicationException;

    /**
     * The where and order-by clauses arrive as separate strings, with queryArgs as their own
     * Object array, and only ApplicationException is declared.
     */
    public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderByClause,
                                                          Object[] queryArgs)
            throws ApplicationException;

    public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderByClause,
                                                          Object[] queryArgs, RequestParameters requestParameters)
            throws ApplicationException;

    /**
     * The two capability getters declare no checked exceptions.
     */
    public abstract Capability[] getAllCapabilities();

    public abstract Capability[] getNewCapabilities();

    /**
     * These four methods each take a single VCM reference; the two getters return arrays of VCM
     * references and the two predicates return booleans.
     */
    public abstract ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, AuthorizationException, ValidationException;

    public abstract ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, AuthorizationException, ValidationException;

    public abstract boolean hasReferences(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * importXML has three overloads: one reads from a StreamOps with an IImportXMLControl, one
     * reads an XML String with a boolean flag, and one reads separate XML and file streams and
     * returns a StaticFile rather than a ManagedObject.
     */
    public abstract ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStream, IImportXMLControl importControl)
            throws ApplicationException, AuthorizationException, ValidationException;

    public abstract ManagedObject importXML(ObjectTypeRef objectTypeRef, String xml, boolean importFlag)
            throws ApplicationException, AuthorizationException, ValidationException;

    public abstract StaticFile importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStream, StreamOps fileStream,
                                         IImportXMLControl importControl)
            throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * The local imports take a Reader, plus an InputStream for the file content in the two-stream
     * form, in place of StreamOps; that two-stream form again returns a StaticFile.
     */
    public abstract ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xmlReader, IImportXMLControl importControl)
            throws ApplicationException, AuthorizationException, ValidationException;

    public abstract StaticFile importXMLLocal(ObjectTypeRef objectTypeRef, Reader xmlReader, InputStream fileStream,
                                              IImportXMLControl importControl)
            throws ApplicationException, AuthorizationException, ValidationException;

    public abstract boolean isReferenced(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, AuthorizationException, ValidationException;

    public abstract ManagedObject loadReferenceData(ManagedObject managedObject)
            throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * Returns the XML as a String and, unlike exportXML, declares only ApplicationException.
     */
    public abstract String toXML(ManagedObject managedObject)
            throws ApplicationException;

    /**
     * Returns nothing, and its behavior is controlled through TouchRequestParameters.
     */
    public abstract void touch(ManagedObject managedObject, TouchRequestParameters touchParameters)
            throws ApplicationException, AuthorizationException, ValidationException;
}
