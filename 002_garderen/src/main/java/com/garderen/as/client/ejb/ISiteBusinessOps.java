/*
 * Declares the operations on SiteBusiness objects. They can be committed or deleted as generic
 * ManagedObject values. They can be found by site, by an associated object reference, or by site
 * plus object type. Their business object references can be listed. Every method declares
 * ApplicationException, and commit and delete also declare AuthorizationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteBusiness;

import java.util.Collection;

public interface ISiteBusinessOps extends IExtensibleApplicationObjectOps
{
	public static final String	MAPPED_NAME						= "SiteBusinessOps";
	public static final String	AS_OPS_LOGIC_LOCAL				= "com.garderen.as.server.logic.site.SiteBusinessOpsLogic";

	public ManagedObject commit(ManagedObject obj) throws ApplicationException, AuthorizationException, ValidationException;

	public void delete(ManagedObject obj) throws ApplicationException, AuthorizationException, ValidationException;

	public IPagingList findByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef objAssoc) throws ApplicationException, ValidationException;

	public IPagingList findBySite(SiteRef site) throws ApplicationException, ValidationException;

	/**
	 * Unlike findBySite, which yields a paging list, this returns one SiteBusiness for the site
	 * and object type pair.
	 */
	public SiteBusiness findBySiteAndObjectType(SiteRef site, ObjectTypeRef objType) throws ApplicationException, ValidationException;

	/**
	 * Both reference getters return a raw Collection, so the compiler does not check element types
	 * and callers must cast.
	 */
	public Collection getBusinessObjectRefs(SiteBusiness sb) throws ApplicationException, ValidationException;

	public Collection getBusinessObjectRefsBySite(SiteRef site) throws ApplicationException, ValidationException;
}
