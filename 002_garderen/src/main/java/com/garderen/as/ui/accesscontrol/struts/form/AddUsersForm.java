/*
 * Struts form behind the add-users page: it holds the user search fields (last, first and user
 * name), the found users as AuthzUserBundle entries, the selected user ids and the submitted
 * command. validate fills selectedUsers from the request and returns a global error when one of
 * two localized commands arrives with nothing selected. getRequiredCapabilities asks for the
 * single capability built from ROLE_WRITE.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.Serializable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This is a Struts Form object that is part of the AddUsers page. It holds
 * the user search fields, the found users and the selected users.
 */
public class AddUsersForm
  extends ActionForm implements Serializable {

  /**
   * Name passed to CapabilityDefinition.createInstance in getRequiredCapabilities.
   */
  public final static String ROLE_WRITE = "ROLE_WRITE";

  private String selectedObjectName = null;
  private String lastName = null;
  private String firstName = null;
  private String userName = null;
  private String command = null;
  /**
   * Found users, null until setUsers is called.
   */
  private AuthzUserBundle users[] = null;
  private String[] selectedUsers = null;

  public String getLastName() {
    return this.lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getFirstName() {
    return this.firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getUserName() {
    return this.userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public AuthzUserBundle[] getUsers() {
    return this.users;
  }

  public void setUsers(AuthzUserBundle[] users) {
    this.users = users;
  }

  public String[] getSelectedUsers() {
    return this.selectedUsers;
  }

  public void setSelectedUsers(String[] newSelectedUsers) {
    this.selectedUsers = newSelectedUsers;
  }

  public String getCommand() {
    return this.command;
  }

  public void setCommand(String cmd) {
    this.command = cmd;
  }

  /**
   * Returns the selectedObjectName.
   *
   * @return String
   */
  public String getSelectedObjectName() {
    return selectedObjectName;
  }

  public void setSelectedObjectName(String selectedObjectName) {
    this.selectedObjectName = selectedObjectName;
  }


  /**
   * Method validate
   *
   * @param    mapping             an ActionMapping
   * @param    request             a  HttpServletRequest
   *
   * @return   an ActionErrors, or null if the request is valid
   *
   */
  public ActionErrors validate(ActionMapping mapping,
                               HttpServletRequest request) {

    // The command parameter is compared with localized message texts, so the request's locale must
    // be resolved first; validate also overwrites selectedUsers with the ids read from the
    // request, replacing any value set earlier.
    Locale locale = VgnLocale.getLocale(request);
    //The add and remove commands need at least one selected user.
    selectedUsers = ButtonURLAction.getSelectedIdsFromRequest(request);
    // The error is raised only if all three hold: a command is present, no ids are selected (null
    // or empty), and the command equals the localized text of message 23 or 28. A request without
    // a command, or with another command, always passes.
    if ( (request.getParameter("command") != null) &&
         ( (selectedUsers == null) || (selectedUsers.length == 0)) &&
         (request.getParameter("command").equals(
        AccessControlMsg.getMsgObject(
             "23").localize(locale)) ||
         request.getParameter("command").equals(
        AccessControlMsg.getMsgObject(
             "28").localize(locale)))) {

      ActionErrors errors = new ActionErrors();
      MsgObject mo = AccessControlMsg.getMsgObject("20");
      VgnActionError error = new VgnActionError(mo);
      // Added as a global error, so it belongs to the whole page rather than to one field.
      errors.add(ActionErrors.GLOBAL_ERROR, error);
      return errors;
    }
    // Struts treats null as no errors and goes on with the action.
    return null;
  }

  /**
   * Method reset
   *
   * @param    mapping             an ActionMapping
   * @param    request             a  HttpServletRequest
   *
   */
  public void reset(ActionMapping mapping, HttpServletRequest request) {

    // Does nothing, so the search fields, results and selection carry over between requests.
    return;
  }


  public Capability[] getRequiredCapabilities() {

    // Builds a new one-element array on each call.
    Capability[] requiredCapabilities = {CapabilityDefinition.
                                         createInstance(ROLE_WRITE)};
    return requiredCapabilities;
  }

}
