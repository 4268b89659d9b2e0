/*
 * Declares the remote view of the site business operations, which clients call through RMI.
 * Through it they find objects singly or in pages, commit, delete and touch them, import and
 * export them as XML, convert between ManagedObjectRef and ManagedObjectVCMRef, inspect references
 * and read capabilities. Every method can fail in transport as well as with the application,
 * authorization and validation exceptions it declares. Overload for overload, the methods match
 * SiteBusinessOps_eza9gi_Intf, which drops RemoteException for the bean side, so a signature
 * change here needs the same change there.
 */
package com.garderen.as.server.logic.site;

/**
 * Extending java.rmi.Remote is what obliges each method to declare java.rmi.RemoteException. A
 * method added without it would not qualify as a remote method under RMI's rules.
 */
public interface SiteBusinessOps_eza9gi_ISiteBusinessOpsRemoteIntf extends
	java.rmi.Remote
{
	/**
	 * Returns the export as a StreamOps, whereas exportXMLLocal writes to a caller-supplied Writer
	 * and returns nothing.
	 */
	public com.garderen.as.client.javabean.StreamOps exportXML(
		com.garderen.as.client.javabean.ManagedObject anMO,
		com.garderen.as.client.javabean.IExportXMLControl exportControl)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Returns nothing, so the caller learns of failure only through the four declared exceptions.
	 */
	public void delete(com.garderen.as.client.javabean.ManagedObject anMO)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Builds a ManagedObject of the given object type from XML held in a StreamOps, under an
	 * import control. importXMLLocal reads from a Reader instead.
	 */
	public com.garderen.as.client.javabean.ManagedObject importXML(
		com.garderen.as.client.common.ref.ObjectTypeRef objectTypeRef,
		com.garderen.as.client.javabean.StreamOps xmlStreamOps,
		com.garderen.as.client.javabean.IImportXMLControl importControl)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Takes and returns ManagedObjectRef arrays; the signature does not tie the length of the
	 * result to the length of the input.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectRef[] filterRefsForCurrentStage(
		com.garderen.as.client.common.ref.ManagedObjectRef[] arrayOfRefs)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Single-result lookup by ManagedObjectVCMRef. Like each findBy method it declares no
	 * AuthorizationException, and a later overload adds RequestParameters.
	 */
	public com.garderen.as.client.javabean.ManagedObject findByContentManagementId(
		com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Reader-based form of importXML, declaring the same exceptions as the StreamOps form.
	 */
	public com.garderen.as.client.javabean.ManagedObject importXMLLocal(
		com.garderen.as.client.common.ref.ObjectTypeRef objectTypeRef,
		java.io.Reader reader,
		com.garderen.as.client.javabean.IImportXMLControl importControl)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Batch lookup by VCM refs that returns an IPagingList; the one-argument overload omits
	 * RequestParameters.
	 */
	public com.garderen.as.client.javabean.IPagingList findByContentManagementIds(
		com.garderen.as.client.common.ref.ManagedObjectVCMRef[] vcmrefs,
		com.garderen.as.client.common.RequestParameters parms)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Batch lookup by ManagedObjectRef; a later overload adds RequestParameters.
	 */
	public com.garderen.as.client.javabean.IPagingList findByIds(com.garderen.as.client.common.ref.ManagedObjectRef[] ams)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Maps a ManagedObjectVCMRef to a ManagedObjectRef, and asManagedObjectVCMRef maps the other
	 * way. Unlike the findBy methods, both declare AuthorizationException.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectRef asManagedObjectRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef amovcmref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * RMI passes non-remote arguments by copy, so a caller sees any loaded data only in the
	 * returned ManagedObject, not in its argument.
	 */
	public com.garderen.as.client.javabean.ManagedObject loadReferenceData(com.garderen.as.client.javabean.ManagedObject amo)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Returns one SiteBusiness for a pair of SiteRef and ObjectTypeRef, a narrower type than the
	 * ManagedObject the other single finders return.
	 */
	public com.garderen.as.client.javabean.SiteBusiness findBySiteAndObjectType(
		com.garderen.as.client.common.ref.SiteRef siteRef,
		com.garderen.as.client.common.ref.ObjectTypeRef objectTypeRef)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Keep the returned object. RMI copies the argument, so changes made during the commit reach
	 * the caller only through the result.
	 */
	public com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject anMO)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Has the same signature and exceptions as getReferringManagedObjects, so swapping the two
	 * calls still compiles.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferredManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef aref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Takes TouchRequestParameters, not the RequestParameters type the finders use, and returns
	 * nothing.
	 */
	public void touch(
		com.garderen.as.client.javabean.ManagedObject anMO,
		com.garderen.as.client.common.TouchRequestParameters params)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Query built from a where clause, an order-by string and a positional parameter array, plus
	 * RequestParameters. It declares only ApplicationException besides RemoteException.
	 */
	public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(
		com.garderen.as.client.common.ref.ObjectTypeRef objectTypeRef,
		java.lang.String whereClause,
		java.lang.String orderBy,
		java.lang.Object[] params,
		com.garderen.as.client.common.RequestParameters parms)
		throws com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException;

	/**
	 * Boolean check on one VCM ref. hasReferences has the same signature, so only the method name
	 * decides which one runs.
	 */
	public boolean isReferenced(com.garderen.as.client.common.ref.ManagedObjectVCMRef aref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Lookup by SiteRef that returns an IPagingList; getBusinessObjectRefsBySite takes the same
	 * SiteRef but returns a raw Collection.
	 */
	public com.garderen.as.client.javabean.IPagingList findBySite(com.garderen.as.client.common.ref.SiteRef siteRef)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Takes a single VCM ref and returns an IPagingList rather than one object.
	 */
	public com.garderen.as.client.javabean.IPagingList findByAssociatedManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef aref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Declares no checked exception besides RemoteException; getNewCapabilities has the same
	 * shape.
	 */
	public com.garderen.authz.client.Capability[] getAllCapabilities()
		throws java.rmi.RemoteException;

	/**
	 * Takes an array of VCM refs and returns nothing; it declares no ValidationException.
	 */
	public void expireFromCache(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] arrayOfRefs)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			java.rmi.RemoteException;

	/**
	 * Single lookup by ManagedObjectRef with RequestParameters; the next overload omits them.
	 */
	public com.garderen.as.client.javabean.ManagedObject findById(
		com.garderen.as.client.common.ref.ManagedObjectRef anmoref,
		com.garderen.as.client.common.RequestParameters rp)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	public com.garderen.as.client.javabean.ManagedObject findById(com.garderen.as.client.common.ref.ManagedObjectRef anmoref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * This importXML overload takes the XML as a String with a commit flag, instead of a
	 * StreamOps and an import control.
	 */
	public com.garderen.as.client.javabean.ManagedObject importXML(
		com.garderen.as.client.common.ref.ObjectTypeRef objectTypeRef,
		java.lang.String xml,
		boolean commit)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Returns a raw Collection, while SiteBusinessOps_eza9gi_Intf types the same method as
	 * Collection<ManagedObjectVCMRef>, so remote callers must cast the elements themselves.
	 */
	public java.util.Collection getBusinessObjectRefs(com.garderen.as.client.javabean.SiteBusiness siteBusiness)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Writes the export to the given Writer; it is the void counterpart of exportXML.
	 */
	public void exportXMLLocal(
		com.garderen.as.client.javabean.ManagedObject anMO,
		java.io.Writer writer,
		com.garderen.as.client.javabean.IExportXMLControl exportControl)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Adds RequestParameters to the single-ref findByContentManagementId.
	 */
	public com.garderen.as.client.javabean.ManagedObject findByContentManagementId(
		com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmref,
		com.garderen.as.client.common.RequestParameters parms)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Same signature and exceptions as isReferenced.
	 */
	public boolean hasReferences(com.garderen.as.client.common.ref.ManagedObjectVCMRef aref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Returns the whole XML as a single String and, like the query methods, declares only
	 * ApplicationException besides RemoteException.
	 */
	public java.lang.String toXML(com.garderen.as.client.javabean.ManagedObject anMO)
		throws com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException;

	/**
	 * Four-argument query form without RequestParameters.
	 */
	public com.garderen.as.client.javabean.IPagingList findManagedObjectsByQuery(
		com.garderen.as.client.common.ref.ObjectTypeRef objectTypeRef,
		java.lang.String whereClause,
		java.lang.String orderBy,
		java.lang.Object[] params)
		throws com.garderen.as.client.exception.ApplicationException,
			java.rmi.RemoteException;

	/**
	 * Maps a ManagedObjectRef to a ManagedObjectVCMRef, the reverse of asManagedObjectRef.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef asManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectRef amoref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	public com.garderen.as.client.javabean.IPagingList findByIds(
		com.garderen.as.client.common.ref.ManagedObjectRef[] ams,
		com.garderen.as.client.common.RequestParameters parms)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	/**
	 * Takes a SiteRef where getBusinessObjectRefs takes a SiteBusiness object.
	 */
	public java.util.Collection getBusinessObjectRefsBySite(com.garderen.as.client.common.ref.SiteRef siteRef)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	public com.garderen.as.client.javabean.IPagingList findByContentManagementIds(com.garderen.as.client.common.ref.ManagedObjectVCMRef[] vcmrefs)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;

	public com.garderen.authz.client.Capability[] getNewCapabilities()
		throws java.rmi.RemoteException;

	/**
	 * Same signature and exceptions as getReferredManagedObjects.
	 */
	public com.garderen.as.client.common.ref.ManagedObjectVCMRef[] getReferringManagedObjects(com.garderen.as.client.common.ref.ManagedObjectVCMRef aref)
		throws com.garderen.as.client.exception.ApplicationException,
			com.garderen.as.client.exception.AuthorizationException,
			com.garderen.as.client.exception.ValidationException,
			java.rmi.RemoteException;
}
