/*
 * Declares the local business view of the site content type operations: the same methods as the
 * RMI remote interface, without RemoteException. It extends WLEnterpriseBean, so
 * SiteContentTypeOps_l12iuq_Impl meets it by inheriting the business methods from
 * SiteContentTypeOpsLogic and supplying the container accessors from its own fields. The
 * operations cover lookups by ManagedObjectRef or content-management ref, reference queries, XML
 * import and export, and changes such as commit, delete and touch.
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
import java.util.Collection;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Parameter names here (vcmRef, objectRef, params, parameters) differ from those in the remote
 * interface; Java matches the two by parameter types only.
 */
public interface SiteContentTypeOps_l12iuq_Intf extends WLEnterpriseBean {
    /**
     * ManagedObjectRef is what findById and findByIds take, and ManagedObjectVCMRef is what the
     * content-management lookups and reference queries take; these two methods convert between
     * them.
     */
    public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, AuthorizationException, ValidationException;

    public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef objectRef)
            throws ApplicationException, AuthorizationException, ValidationException;

    public ManagedObject commit(ManagedObject managedObject)
            throws ApplicationException, AuthorizationException, ValidationException;

    public void delete(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * expireFromCache is the only method that declares AuthorizationException without
     * ValidationException.
     */
    public void expireFromCache(ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, AuthorizationException;

    public StreamOps exportXML(ManagedObject obj, IExportXMLControl xmlStreamControl)
            throws ApplicationException, AuthorizationException, ValidationException;

    public void exportXMLLocal(ManagedObject mObject, Writer writer, IExportXMLControl xmlStreamControl)
            throws ApplicationException, AuthorizationException, ValidationException;

    public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] objectRefArray) throws ApplicationException,
                                                                                                  AuthorizationException,
                                                                                                  ValidationException;

    /**
     * findByContentManagementId, findByContentManagementIds, findById, findByIds and
     * findManagedObjectsByQuery each come with and without a trailing RequestParameters;
     * findBySite has no such pair.
     */
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, ValidationException;

    public ManagedObject findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters parameters)
            throws ApplicationException, ValidationException;

    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs)
            throws ApplicationException, ValidationException;

    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] vcmRefs, RequestParameters parameters)
            throws ApplicationException, ValidationException;

    public ManagedObject findById(ManagedObjectRef objectRef) throws ApplicationException, ValidationException;

    public ManagedObject findById(ManagedObjectRef objectRef, RequestParameters parameters)
            throws ApplicationException, ValidationException;

    public IPagingList findByIds(ManagedObjectRef[] objectRefs) throws ApplicationException, ValidationException;

    public IPagingList findByIds(ManagedObjectRef[] objectRefs, RequestParameters parameters)
            throws ApplicationException, ValidationException;

    public SiteContentType findBySite(SiteRef siteRef) throws ApplicationException, ValidationException;

    /**
     * The query takes raw where and ordering clause strings plus positional values in params; both
     * of its overloads declare only ApplicationException.
     */
    public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderingClause,
                                                 Object[] params) throws ApplicationException;

    public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String whereClause, String orderingClause,
                                                 Object[] params, RequestParameters parameters)
            throws ApplicationException;

    /**
     * getAllCapabilities and getNewCapabilities are the only methods here that declare no checked
     * exceptions.
     */
    public Capability[] getAllCapabilities();

    /**
     * One overload reaches content types from a SiteRef and the other from a SiteContentType
     * already in hand; both return an untyped Collection.
     */
    public Collection getContentTypes(SiteRef siteRef) throws ApplicationException, ValidationException;

    public Collection getContentTypes(SiteContentType siteContentType) throws ApplicationException, ValidationException;

    public Capability[] getNewCapabilities();

    /**
     * All four reference queries take a single ManagedObjectVCMRef: two return ref arrays and two
     * return booleans.
     */
    public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, AuthorizationException, ValidationException;

    public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, AuthorizationException, ValidationException;

    public boolean hasReferences(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * There are three import entry points: StreamOps with a control, a String with a boolean flag,
     * and importXMLLocal with a Reader and a control; each returns a ManagedObject and declares
     * the same three exceptions.
     */
    public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps obj, IImportXMLControl xmlStreamControl)
            throws ApplicationException, AuthorizationException, ValidationException;

    public ManagedObject importXML(ObjectTypeRef objectTypeRef, String streamInfo, boolean xmlFile)
            throws ApplicationException, AuthorizationException, ValidationException;

    public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader reader, IImportXMLControl xmlStreamControl)
            throws ApplicationException, AuthorizationException, ValidationException;

    public boolean isReferenced(ManagedObjectVCMRef vcmRef)
            throws ApplicationException, AuthorizationException, ValidationException;

    public ManagedObject loadReferenceData(ManagedObject managedObject)
            throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * toXML declares only ApplicationException, while exportXML and exportXMLLocal also declare
     * AuthorizationException and ValidationException.
     */
    public String toXML(ManagedObject mObject) throws ApplicationException;

    public void touch(ManagedObject mObject, TouchRequestParameters parameters)
            throws ApplicationException, AuthorizationException, ValidationException;
}
