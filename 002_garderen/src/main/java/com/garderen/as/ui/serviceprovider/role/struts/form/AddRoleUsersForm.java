package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.ui.spf.ButtonURLAction;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * User search form that also carries the user ids chosen for adding to a role, read from the
 * request by validate and cleared by reset.
 */
public class AddRoleUsersForm extends FindUserForm {
  private String[] selectedUsers = null;

  public String[] getSelectedUsers() {
    return this.selectedUsers;
  }

  public void setSelectedUsers(String[] selectedUsers) {
    this.selectedUsers = selectedUsers;
  }

  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    // The null result reports no errors; neither validate nor reset calls the FindUserForm
    // versions.
    selectedUsers = ButtonURLAction.getSelectedIdsFromRequest(request);
    return null;
  }

  public void reset(ActionMapping mapping, HttpServletRequest request) {
    selectedUsers = null;
  }
}
