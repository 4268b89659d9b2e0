/*
 * Static handlers that change site-business associations based on the ids selected in an HTTP
 * request. One removes selected business-object associations from the SiteBusiness named by the
 * last path entry and commits only if something changed. The other removes each selected
 * SiteBusiness object outright.
 */
package com.garderen.as.ui.serviceprovider.site.struts.logic;

import com.garderen.as.client.common.SiteBusinessAssocData;
import com.garderen.as.client.common.SiteBusinessData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.ui.spf.URLAction;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class SiteBusinessLogic {


  /**
   * This method removes the association between a SiteBusiness object and
   * the selected business objects.  The SiteBusiness object is taken from the
   * last entry of the request path.
   */
  public static void removeSiteBusinessObjectAssociations(HttpServletRequest request)
  throws
    ApplicationException,
    RemoteException,
    AuthorizationException,
    ValidationException
  {
    String[] ciIds = URLAction.getSelectedIdsFromRequest(request);
    String[] parentIds = URLAction.getPathFromRequest(request);

    String siteBusinessId = null;
    // An empty or absent path leaves siteBusinessId null.
    if (parentIds != null && parentIds.length > 0) {
      siteBusinessId = parentIds[parentIds.length-1];
    }

    ManagedObjectVCMRef managedObjectVCMRef = new ManagedObjectVCMRef(siteBusinessId);
    SiteBusiness siteBusiness = (SiteBusiness)managedObjectVCMRef.retrieveManagedObject();

    if (siteBusiness != null) {

      SiteBusinessData siteBusinessData = siteBusiness.getData();
      boolean changeMade = false;

      // For each selected id, the inner loop removes at most the first association whose business
      // object id matches it.
      int numberOfAssociationsToRemove = ciIds.length;
      for (int idNdx=0; idNdx<numberOfAssociationsToRemove; idNdx++) {
        for (int ndx=0; ndx<siteBusinessData.getBusinessAssocsCount(); ndx++) {
          SiteBusinessAssocData assoc = siteBusinessData.getBusinessAssocs(ndx);
          if (assoc.getBusinessObjectId().getId().equals(ciIds[idNdx])) {
            siteBusinessData.removeBusinessAssocs(assoc);
            changeMade = true;
            // The break leaves the scan right after a removal, so the loop never keeps indexing a
            // list that has just shrunk.
            break;
          }
        }
      }

      // Nothing is committed when no selected id matched an association.
      if (changeMade) {
        siteBusiness.commit();
      }
    }
  }



  /**
   * Removes the SiteBusiness objects selected in the request.
   */
  public static void removeSiteBusinessTypeAssociations(HttpServletRequest request)
  throws
    ApplicationException,
    RemoteException,
    AuthorizationException,
    ValidationException
  {
    String[] ctIds = URLAction.getSelectedIdsFromRequest(request);

    // Selected ids that resolve to no object are skipped, and each object that is found is removed
    // one by one.
    for (int idx=0; idx<ctIds.length; idx++) {
      ManagedObjectVCMRef managedObjectVCMRef = new ManagedObjectVCMRef(ctIds[idx]);
      SiteBusiness siteBusiness = (SiteBusiness)managedObjectVCMRef.retrieveManagedObject();
      if (siteBusiness != null) {
        siteBusiness.remove();
      }
    }

  }

}
