package com.garderen.as.ui.cm.ctm.struts.form;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 *  Simple form to capture a JNDI name
 */
public final class ConnectForm extends ActionForm {

  // The JNDI name selected by user.
  private String jndiName = null;

  // The JNDI names available to the user
  private ArrayList jndiNames = null;

  /**
   * Gets JNDI name
   * @return jndi name entered by user
   */
  public String getJNDIName() {
    return jndiName;
  }

  /**
   * Sets JNDI name
   * @param jndiName jndi name selected by user
   */
  public void setJNDIName(String jndiName) {
    this.jndiName = jndiName;
  }

  /**
   * Gets JNDI names available to the user
   * @return ArrayList of JNDI names
   */
  public ArrayList getJNDINames() {
    // Returns the stored list itself, not a copy. Null until set or after reset.
    return jndiNames;
  }

  /**
   * Sets JNDI names available to the user
   * @param names ArrayList of JNDI names
   */
  public void setJNDINames(ArrayList names) {
    jndiNames = names;
  }

  /**
   * Overrides base implementation to reset the forms jndi names.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    // Struts calls reset before populating, so the selection and the list start empty on each
    // request. The list must be set again before it is shown.
    jndiName = null;
    jndiNames = null;
  }
}
