/*
 * Group search form that also carries the group ids chosen for adding to a role, read from the
 * request by validate and cleared by reset.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.ui.spf.ButtonURLAction;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class AddRoleGroupsForm extends FindGroupForm {
  private String[] selectedGroups = null;

  /**
   * These accessors override FindGroupForm's, so code using them sees this class's own field, not
   * the parent's.
   */
  public String[] getSelectedGroups() {
    return this.selectedGroups;
  }

  public void setSelectedGroups(String[] selectedGroups) {
    this.selectedGroups = selectedGroups;
  }

  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    // This overwrites any bound value, and the null result reports no errors.
    selectedGroups = ButtonURLAction.getSelectedIdsFromRequest(request);
    return null;
  }

  public void reset(ActionMapping mapping, HttpServletRequest request) {
    selectedGroups = null;
  }
}
