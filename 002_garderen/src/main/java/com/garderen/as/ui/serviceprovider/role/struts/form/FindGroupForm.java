/*
 * Form bean for a group search: it holds the group name typed in, the groups found and the ids of
 * the groups selected. validate reports no errors and reset clears nothing, so the values stay for
 * as long as Struts keeps this form instance.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.authz.client.AuthzGroupBundle;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class FindGroupForm extends ActionForm {
  private String groupName;
  private AuthzGroupBundle[] groups;
  private String[] selectedGroups;

  public FindGroupForm() {
  }

  public String getGroupName() {
    return this.groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public AuthzGroupBundle[] getGroups() {
    return this.groups;
  }

  public void setGroups(AuthzGroupBundle[] groups) {
    this.groups = groups;
  }

  /**
   * AddRoleGroupsForm overrides these accessors with its own field, so this field is not used by
   * that subclass.
   */
  public String[] getSelectedGroups() {
    return this.selectedGroups;
  }

  public void setSelectedGroups(String[] selectedGroups) {
    this.selectedGroups = selectedGroups;
  }

  /**
   * Returning null tells Struts there are no errors.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    return null;
  }

  /**
   * Empty, so the name, results and selection carry over between requests that reuse this
   * instance.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request) {
  }
}
