/*
 * Sheet for editing the actions HTML of a role, using the RoleBean stored on the page as
 * "RoleState" as the state shared across requests. doInit copies the HTML from the bean into the
 * sheet, and doPopulate copies the sheet's current value back into the bean. doLoad reads the web
 * editor context and config location from the VMC component configuration, and registers an
 * onsubmit handler named "saveData" only when a context is set. Each step calls the base class
 * first.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.types.EventHandlerType;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.config.client.common.ConfigException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class RoleActionsSheet extends RoleSheetBase {
  private String actionsHTML = null;
  private String webEditorContext = null;
  private String webEditorConfig = null;
  /**
   * Fixed when the sheet is created: the creation time in milliseconds written in hex, so
   * 1,000,000 ms gives "f4240".
   */
  private String uniqueId = Long.toHexString(System.currentTimeMillis());

  public String getActionsHTML() {
    return this.actionsHTML;
  }

  public String getWebEditorContext() {
    return this.webEditorContext;
  }

  public String getWebEditorConfig() {
    return this.webEditorConfig;
  }

  public String getUniqueId() {
    return this.uniqueId;
  }

  public void setActionsHTML(String actionsHTML) {
    this.actionsHTML = actionsHTML;
  }

  public void setWebEditorContext(String webEditorContext) {
    this.webEditorContext = webEditorContext;
  }

  public void setWebEditorConfig(String webEditorConfig) {
    this.webEditorConfig = webEditorConfig;
  }

  public void doLoad(
    ActionMapping mapping,
    PropertyPage page,
    HttpServletRequest request,
    ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException {
    super.doLoad(mapping, page, request, errors);

    try {
      VMCComponent vmc = ConfigUtil.getVMCComponent();
      this.webEditorContext = vmc.getEditLiveJavaContext();
      this.webEditorConfig = vmc.getEditLiveJavaConfigLocation();
      // A null or empty context adds no onsubmit handler, so the form submits without calling
      // saveData.
      if (this.webEditorContext != null && this.webEditorContext.length() > 0) {
        addEventHandler(EventHandlerType.ONSUBMIT, "saveData");
      }
    } catch (ConfigException ce) {
      // configuration unavailable: the web editor settings are left as they are
    }
  }

  public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException {
    super.doPopulate(page, request, errors);
    RoleBean roleState = (RoleBean) page.getAttribute("RoleState");
    // Whatever the sheet holds, from doInit or setActionsHTML, is written back; with no bean on
    // the page the value is not stored anywhere.
    if (roleState != null) roleState.setActionsHTML(this.actionsHTML);
  }

  public void doInit(
    ActionMapping mapping,
    PropertyPage page,
    HttpServletRequest request,
    ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException {
    super.doInit(mapping, page, request, errors);
    // Unlike doPopulate, this does not check for null: a missing bean makes getActionsHTML throw a
    // NullPointerException.
    RoleBean roleState = (RoleBean) page.getAttribute("RoleState");
    this.actionsHTML = roleState.getActionsHTML();
  }
}
