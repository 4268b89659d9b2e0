/*
 * Declares operations on SiteBusiness objects. There is commit and delete, and paged lookups by an
 * associated ManagedObjectVCMRef or by site. findBySiteAndObjectType returns a single SiteBusiness
 * for a site and object type. Two calls return the associated references as a raw Collection,
 * either for one SiteBusiness or for a whole site. Only commit and delete declare
 * AuthorizationException, and every method declares ApplicationException and RemoteException.
 */
package com.garderen.as.client.javabean;

public interface ISiteBusinessOps extends IExtensibleApplicationObjectOps {

	/**
	 * Interface constants are public, static and final, so these names are inlined at compile time
	 * into every reader.
	 */
	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.site.SiteBusinessOpsLogicGen";

	public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.SiteBusinessOps";

	public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.SiteBusinessOpsHome";

	/**
	* This commit method is used for creating, copying and editing SiteBusiness objects
	*/
	public com.garderen.as.client.javabean.ManagedObject commit(com.garderen.as.client.javabean.ManagedObject mo) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * delete takes the general ManagedObject type, like commit, so the compiler does not check
	 * that a SiteBusiness is passed. It returns nothing, so failure shows only as one of its four
	 * declared exceptions.
	 */
	public void delete(com.garderen.as.client.javabean.ManagedObject mo) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Returns an IPagingList rather than one object, so the matches are read page by page.
	 */
	public com.garderen.as.client.javabean.IPagingList findByAssociatedManagedObjectVCMRef(com.garderen.as.client.common.ref.ManagedObjectVCMRef moVCMRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	 * Pages its results as well. findBySiteAndObjectType narrows the same site lookup by
	 * ObjectTypeRef to a single SiteBusiness.
	 */
	public com.garderen.as.client.javabean.IPagingList findBySite(com.garderen.as.client.common.ref.SiteRef siteRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	* Finds a SiteBusiness for a Site and ObjectType
	*/
	public com.garderen.as.client.javabean.SiteBusiness findBySiteAndObjectType(com.garderen.as.client.common.ref.SiteRef siteRef, com.garderen.as.client.common.ref.ObjectTypeRef objectTypeRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	* Method getBusinessObjectRefs gets associated ManagedObjectVCMRef(s) from a provided SiteBusiness
	*/
	public java.util.Collection getBusinessObjectRefs(com.garderen.as.client.javabean.SiteBusiness siteBusiness) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;

	/**
	* Method getBusinessObjectRefsBySite retrieves all SiteBusiness associations for a Site
	*/
	public java.util.Collection getBusinessObjectRefsBySite(com.garderen.as.client.common.ref.SiteRef siteRef) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, java.rmi.RemoteException;
}
