package com.garderen.as.client.ejb;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.SiteContentType;
import java.util.Collection;

/**
 * The business methods of the SiteContentTypeOps session bean, implemented by com.garderen.as.server.logic.site.SiteContentTypeOpsLogic.
 */
public abstract interface ISiteContentTypeOps
  extends IExtensibleApplicationObjectOps
{
  public static final String MAPPED_NAME = "SiteContentTypeOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.site.SiteContentTypeOpsLogic";

  public abstract void expireFromCache(ManagedObjectVCMRef vcmRefs[])
    throws ApplicationException, AuthorizationException;

  public abstract ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef inArray[])
    throws ApplicationException, AuthorizationException, ValidationException;

  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef ids[])
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByContentManagementIds(ManagedObjectVCMRef ids[], RequestParameters parms)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByIds(ManagedObjectRef ids[])
    throws ApplicationException, ValidationException;

  public abstract IPagingList findByIds(ManagedObjectRef ids[], RequestParameters parms)
    throws ApplicationException, ValidationException;

  public abstract SiteContentType findBySite(SiteRef siteRef)
    throws ApplicationException, ValidationException;

  public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object queryArgs[])
    throws ApplicationException;

  public abstract IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object queryArgs[], RequestParameters parms)
    throws ApplicationException;

  public abstract Collection getContentTypes(SiteRef siteRef)
    throws ApplicationException, ValidationException;

  public abstract Collection getContentTypes(SiteContentType siteContentType)
    throws ApplicationException, ValidationException;
}

