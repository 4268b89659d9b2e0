/*
 * Struts form holding the capability ids chosen on a page; validate fills them from the request
 * through ButtonURLAction, and reset sets them back to null at the start of each request.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.ui.spf.ButtonURLAction;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AddCapabilityForm extends ActionForm {
  private String[] selectedCapabilities = null;

  public String[] getSelectedCapabilities() {
    return this.selectedCapabilities;
  }

  public void setSelectedCapabilities(String[] selectedCapabilities) {
    this.selectedCapabilities = selectedCapabilities;
  }

  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    // This replaces any value bound through setSelectedCapabilities; returning null means no
    // errors, so the action always goes ahead.
    selectedCapabilities = ButtonURLAction.getSelectedIdsFromRequest(request);
    return null;
  }

  public void reset(ActionMapping mapping, HttpServletRequest request) {
    selectedCapabilities = null;
  }
}
