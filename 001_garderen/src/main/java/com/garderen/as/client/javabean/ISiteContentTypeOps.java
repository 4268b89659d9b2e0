package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Operations on the content types of a site, implemented by SiteContentTypeOpsLogicGen.
 */
public interface ISiteContentTypeOps extends IExtensibleApplicationObjectOps
{
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.site.SiteContentTypeOpsLogicGen";

  public SiteContentType findBySite(SiteRef siteRef) throws ApplicationException, ValidationException, RemoteException;

  public Collection getContentTypes(SiteRef siteRef) throws ApplicationException, ValidationException, RemoteException;

  public Collection getContentTypes(SiteContentType siteContentType) throws ApplicationException, ValidationException, RemoteException;

}
