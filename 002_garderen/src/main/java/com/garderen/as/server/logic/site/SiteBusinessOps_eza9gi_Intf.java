/*
 * Declares the bean-side contract for the site business operations, which
 * SiteBusinessOps_eza9gi_Impl fulfils with methods inherited from SiteBusinessOpsLogic. It lists
 * the same methods as the remote interface, overload for overload, without
 * java.rmi.RemoteException, because it extends WLEnterpriseBean and not java.rmi.Remote. The
 * abstract modifiers on the interface and its methods are implied in Java and change nothing.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

/**
 * A change to any signature here must be matched in SiteBusinessOpsLogic, or
 * SiteBusinessOps_eza9gi_Impl no longer compiles, and in the remote interface so both views stay
 * aligned.
 */
public abstract interface SiteBusinessOps_eza9gi_Intf extends
	weblogic.ejb.container.interfaces.WLEnterpriseBean
{
	/**
	 * Turns a VCM ref into a ManagedObjectRef; asManagedObjectVCMRef below does the reverse and
	 * declares the same three exceptions.
	 */
	public abstract com.garderen.as.client.common.ref.ManagedObjectRef asManagedObjectRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef amovcmref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	public abstract com.garderen.as.client.common.ref.ManagedObjectVCMRef asManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectRef amoref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Returns a ManagedObject rather than void, so the implementation may hand back an object
	 * other than its argument.
	 */
	public abstract com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject anMO)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Void result; a failure reaches the caller only as a declared or an unchecked exception.
	 */
	public abstract void delete(com.garderen.as.client.javabean.ManagedObject anMO)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Declares ApplicationException and AuthorizationException but no ValidationException.
	 */
	public abstract void expireFromCache(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] arrayOfRefs)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException;

	/**
	 * Returns the export as a StreamOps; exportXMLLocal takes a Writer instead.
	 */
	public abstract com.garderen.as.client.javabean.StreamOps exportXML(
		com.garderen.as.client.javabean.ManagedObject anMO,
		com.garderen.as.client.javabean.IExportXMLControl iexportxmlcontrol)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	public abstract void exportXMLLocal(
		com.garderen.as.client.javabean.ManagedObject anMO,
		java.io.Writer writer,
		com.garderen.as.client.javabean.IExportXMLControl iexportxmlcontrol)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * ManagedObjectRef array in and out; the result's length is not bound to the input's by the
	 * signature.
	 */
	public abstract com.garderen.as.client.common.ref.ManagedObjectRef[] filterRefsForCurrentStage(com.garderen.as.client.common.ref.ManagedObjectRef[] mcmRefs)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Lookup by one VCM ref that returns an IPagingList. Like each findBy method here, it declares
	 * only ApplicationException and ValidationException.
	 */
	public abstract com.garderen.as.client.javabean.IPagingList findByAssociatedManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef mcmRef)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Single-result form without RequestParameters; the overload below adds them.
	 */
	public abstract com.garderen.as.client.javabean.ManagedObject findByContentManagementId(com.garderen.as.client.common.ref.ManagedObjectVCMRef mcmRef)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;

	public abstract com.garderen.as.client.javabean.ManagedObject findByContentManagementId(
		com.garderen.as.client.common.ref.ManagedObjectVCMRef mcmRef,
		com.garderen.as.client.common.RequestParameters reqParams)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Batch lookup by VCM refs whose results come back as an IPagingList rather than an array.
	 */
	public abstract com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] mcmRefs)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;

	public abstract com.garderen.as.client.javabean.IPagingList findByContentManagementIds(
		com.garderen.as.client.common.ref.ManagedObjectVCMRef[] mcmRefs,
		com.garderen.as.client.common.RequestParameters reqParams)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Single lookup by ManagedObjectRef, the counterpart of findByContentManagementId for the
	 * other ref type.
	 */
	public abstract com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef anmoref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;

	public abstract com.garderen.as.client.javabean.ManagedObject findById(
		com.garderen.as.client.common.ref.ManagedObjectRef anmoref,
		com.garderen.as.client.common.RequestParameters rp)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Batch form of findById; the next overload adds RequestParameters.
	 */
	public abstract com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] ams)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;

	public abstract com.garderen.as.client.javabean.IPagingList findByIds(
		com.garderen.as.client.common.ref.ManagedObjectRef[] ams,
		com.garderen.as.client.common.RequestParameters requestparameters)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Takes a SiteRef and returns an IPagingList.
	 */
	public abstract com.garderen.as.client.javabean.IPagingList findBySite(com.garderen.as.client.common.ref.SiteRef siteref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Narrows the result to SiteBusiness for a pair of SiteRef and ObjectTypeRef.
	 */
	public abstract com.garderen.as.client.javabean.SiteBusiness findBySiteAndObjectType(
		com.garderen.as.client.common.ref.SiteRef siteref,
		com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Takes where-clause and order-by strings with a positional Object array, and declares only
	 * ApplicationException.
	 */
	public abstract com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(
		com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef, java.lang.String whereClause, java.lang.String orderBy,
		java.lang.Object[] params)
		throws com.garderen.as.client.exception.ApplicationException;

	/**
	 * Same query with RequestParameters appended.
	 */
	public abstract com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(
		com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef,
		java.lang.String whereClause,
		java.lang.String orderBy,
		java.lang.Object[] params,
		com.garderen.as.client.common.RequestParameters requestparameters)
		throws com.garderen.as.client.exception.ApplicationException;

	/**
	 * Declares no checked exception, so a bean-side caller needs no try block; getNewCapabilities
	 * has the same shape.
	 */
	public abstract com.garderen.authz.client.Capability[] getAllCapabilities();

	/**
	 * The only method in either interface with a type argument, and the reason for the
	 * ManagedObjectVCMRef import; the remote form returns a raw Collection.
	 */
	public abstract java.util.Collection<ManagedObjectVCMRef> getBusinessObjectRefs(com.garderen.as.client.javabean.SiteBusiness sitebusiness)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Raw Collection keyed by a SiteRef rather than by a SiteBusiness object, so a caller must
	 * cast the elements.
	 */
	public abstract java.util.Collection getBusinessObjectRefsBySite(com.garderen.as.client.common.ref.SiteRef siteref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException;

	public abstract com.garderen.authz.client.Capability[] getNewCapabilities();

	/**
	 * Same signature and exceptions as getReferringManagedObjects, so the compiler cannot catch a
	 * swap between the two.
	 */
	public abstract com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferredManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef mcmRef)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	public abstract com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferringManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef mcmRef)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Same signature as isReferenced; only the method name separates the two.
	 */
	public abstract boolean hasReferences(com.garderen.as.client.common.ref.ManagedObjectVCMRef anmovcmref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * StreamOps-based import under an IImportXMLControl.
	 */
	public abstract com.garderen.as.client.javabean.ManagedObject importXML(
		com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef,
		com.garderen.as.client.javabean.StreamOps streamops,
		com.garderen.as.client.javabean.IImportXMLControl iimportxmlcontrol)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * The only importXML overload that needs no IImportXMLControl; a String and a boolean take its
	 * place.
	 */
	public abstract com.garderen.as.client.javabean.ManagedObject importXML(
		com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef, java.lang.String xml, boolean overwrite)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Reader-based import, the input-side match for exportXMLLocal's Writer.
	 */
	public abstract com.garderen.as.client.javabean.ManagedObject importXMLLocal(
		com.garderen.as.client.common.ref.ObjectTypeRef objecttyperef,
		java.io.Reader reader,
		com.garderen.as.client.javabean.IImportXMLControl iimportxmlcontrol)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	public abstract boolean isReferenced(com.garderen.as.client.common.ref.ManagedObjectVCMRef aref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Returns a ManagedObject, so callers should work with the result rather than rely on the
	 * argument.
	 */
	public abstract com.garderen.as.client.javabean.ManagedObject loadReferenceData(com.garderen.as.client.javabean.ManagedObject amo)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;

	/**
	 * Declares only ApplicationException, and returns the XML whole as one String, unlike
	 * exportXML's StreamOps.
	 */
	public abstract java.lang.String toXML(com.garderen.as.client.javabean.ManagedObject anMO)
		throws com.garderen.as.client.exception.ApplicationException;

	/**
	 * Takes TouchRequestParameters, a different type from the finders' RequestParameters, and
	 * returns nothing.
	 */
	public abstract void touch(
		com.garderen.as.client.javabean.ManagedObject anMO,
		com.garderen.as.client.common.TouchRequestParameters touchrequestparameters)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException;
}
