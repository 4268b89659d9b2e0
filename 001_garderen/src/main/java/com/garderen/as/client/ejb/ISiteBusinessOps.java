/*
 * Declares the EJB contract for reading SiteBusiness records. It offers paged lookups by site or
 * by associated managed object, and a single lookup by site plus object type. It also collects
 * business object references for one record or for a whole site.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.SiteBusiness;

import java.util.Collection;

public abstract interface ISiteBusinessOps
  extends IExtensibleApplicationObjectOps
{
  public static final String MAPPED_NAME = "SiteBusinessOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.site.SiteBusinessOpsLogic";
  
  public abstract IPagingList findByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef objectRef)
    throws ApplicationException, ValidationException;
  
  public abstract IPagingList findBySite(SiteRef siteRef)
    throws ApplicationException, ValidationException;
  
  public abstract SiteBusiness findBySiteAndObjectType(SiteRef siteRef, ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException;
  
  /**
   * Both reference methods return a raw Collection, so the compiler does not check the element
   * type.
   */
  public abstract Collection getBusinessObjectRefs(SiteBusiness siteBusiness)
    throws ApplicationException, ValidationException;
  
  public abstract Collection getBusinessObjectRefsBySite(SiteRef siteRef)
    throws ApplicationException, ValidationException;
}
