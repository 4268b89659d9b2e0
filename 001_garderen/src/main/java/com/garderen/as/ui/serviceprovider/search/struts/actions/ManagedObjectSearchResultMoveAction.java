/*
 * Reuses the inherited managed object move behaviour but reports one fixed service provider id for
 * every call, ignoring the request and hbId, so the move logic always works through that content
 * repository provider.
 */
package com.garderen.as.ui.serviceprovider.search.struts.actions;

import com.garderen.as.ui.serviceprovider.managedobject.struts.action.ManagedObjectMoveAction;
import com.garderen.as.ui.spf.SPFException;

import javax.servlet.http.HttpServletRequest;

public class ManagedObjectSearchResultMoveAction extends
         ManagedObjectMoveAction
{
   private static final String HB_SERVICE_PROVIDER_ID = "com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider";
   
   protected synchronized String getServiceProviderID(
                        HttpServletRequest request, String hbId) throws SPFException
   {
      return HB_SERVICE_PROVIDER_ID;
   }

}
