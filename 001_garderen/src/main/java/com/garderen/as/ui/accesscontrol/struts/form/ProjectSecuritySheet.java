package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.ui.accesscontrol.struts.logic.DelegateToRoleBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * Security sheet for projects. Groups are read from the ACL on the project's CMS bundle.
 */
public class ProjectSecuritySheet extends CMSObjectSecuritySheet {

  /**
   * Determines a list of authorized groups to display.
   * 
   * @param request -
   *                 where to take groups from
   * @return the list of groups to display
   * @throws ValidationException
   * @throws AuthorizationException
   * @throws ApplicationException
   * @throws RemoteException
   * @throws ConfigException
   * @throws CMSException
   */
  protected String[] determineAuthorizedGroups(PropertyPage page, HttpServletRequest request)
      throws ApplicationException, ValidationException, AuthorizationException, ConfigException,
      CMSException, java.rmi.RemoteException {

    String[] authzGroups = new String[0];
    DelegateToRoleBean delegateToRole = getDelegateToRoleBean(request);

    // A null delegate bean means the form was not submitted. Groups are then loaded and stored in
    // the session. A submitted form returns its own groups without touching the session.
    if (delegateToRole == null) {
      // form not submitted. Must be just opened
      if ((objectId != null) && (!objectId.equals("")) &&
          (!isNewObject())) {
        ObjectId objReference = new ObjectId(objectId);
        authzGroups = getAuthorizedGroupsForProject(objReference);
      }
      // Only a new object falls back to its parent's groups. An existing project with no groups
      // keeps the empty or null result.
      if ((authzGroups == null || authzGroups.length == 0)
          && isNewObject()) {
        // get the parents groups which will be used as initial
        // data when creating a new collection
        authzGroups = retrieveAuthorizedGroupsFromParent(page, request);
      }
      setAuthorizedGroupsInSession(page, request, authzGroups);
    } else {
      if (delegateToRole != null) {
        authzGroups = delegateToRole.getAuthorizedGroups();
      }
    }
    return authzGroups;
  }

  /**
   * Gets the list of authorized groups for the project associated with the
   * specified ObjectId.
   * 
   * @param objectId {@link ObjectId}
   * @return the list of groups for the specified vignette object
   * @throws ConfigException
   * @throws RemoteException
   * @throws CMSException
   */
  private String[] getAuthorizedGroupsForProject(ObjectId objectId) throws ConfigException, CMSException,
      RemoteException {

    CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(new ObjectId(objectId),
        DelegateToRoleUtil.BUNDLE_FLAGS);
    // The groups come from the ACL on a bundle fetched with DelegateToRoleUtil.BUNDLE_FLAGS.
    AccessControlList acl = bundle.getAcl();
    String[] authzGroups = DelegateToRoleUtil.getAuthorizedGroups(acl);
    return authzGroups;
  }

  /**
   * Returns inheritance level on sub items either NONE or ALL_RECURSIVELY in
   * strings
   * 
   * @return inheritance level
   */
  public String getInheritanceLevel() {
    // Unlike SiteSecuritySheet, a new project is not forced to inherit recursively. Only the
    // propagate flag decides.
    if (!this.propagate) {
      inheritanceLevel = "INHERIT_NONE";
    } else {
      inheritanceLevel = "INHERIT_ALL_RECURSIVELY";
    }
    return inheritanceLevel;
  }

  public String getObjectType() {
    return ObjectTypeEnum.PROJECT.toString();
  }

}
