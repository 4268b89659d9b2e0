package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.logic.ACGroupLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.DelegateToRoleBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Security sheet for sites. It replaces the default and optional messages with site-specific
 * texts.
 */
public class SiteSecuritySheet extends ManagedObjectSecuritySheet 
{
  public void doInit(ActionMapping mapping, PropertyPage page,
                     HttpServletRequest request, ActionErrors errors)
  {
    super.doInit(mapping, page, request, errors);
    // Messages 49 and 50 are localized with currLocale after the superclass initialization has
    // run.
    setMsgDefault(AccessControlMsg.getMsgObject("49").localize(currLocale));
    setMsgOptional(AccessControlMsg.getMsgObject("50").localize(currLocale));
  }
  
  /**
   * A new site always inherits recursively. The propagate flag only counts for an existing site.
   */
  public String getInheritanceLevel() {
    if (isNewObject()) {
      inheritanceLevel = "INHERIT_ALL_RECURSIVELY";
    } else {
      if (!this.propagate) {
        inheritanceLevel = "INHERIT_NONE";
      } else {
        inheritanceLevel = "INHERIT_ALL_RECURSIVELY";
      }
    }
    return inheritanceLevel;
  }
  
  /**
   * Determines a list of authorized groups to display.
   * This method may return null if the object is the new site and no group
   * data passed, which will force child property pages not to display group
   * data.
   * 
   * @param request - where to take groups from
   * @return the list of groups to display
   * @throws ValidationException 
   * @throws AuthorizationException 
   * @throws ApplicationException 
   * @throws RemoteException 
 * @throws ConfigException 
 * @throws CMSException 
   */
  protected String[] determineAuthorizedGroups(PropertyPage page, HttpServletRequest request) 
  throws ApplicationException, ValidationException, AuthorizationException,
  ConfigException, CMSException, java.rmi.RemoteException {
      
    String[] authzGroups = new String[0];
    DelegateToRoleBean delegateToRole = getDelegateToRoleBean(request);
    // For a new site with no submitted form, this returns null rather than an empty array. Null
    // tells child property pages not to show group data.
    if ((isNewObject()) && (delegateToRole == null)) {
      authzGroups = null;  // send the null signal -- no groups to display    
    } else if (delegateToRole == null) {
      // no roles from a form.  Get existing roles from db:
      ManagedObjectVCMRef objReference = new ManagedObjectVCMRef(objectId);
      // An existing site's groups are loaded by reference and cached in the session. Groups from a
      // submitted form are returned without being stored.
      authzGroups = ACGroupLogic.getSelectedGroups(objReference);      
      this.setAuthorizedGroupsInSession(page, request, authzGroups);
    } else {
      authzGroups = delegateToRole.getAuthorizedGroups();
    }
    return authzGroups;
  }  
}
