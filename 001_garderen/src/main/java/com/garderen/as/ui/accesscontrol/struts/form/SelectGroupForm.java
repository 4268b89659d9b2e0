package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.authz.client.AuthzGroupBundle;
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
 * Form for selecting groups on an access control page. Acting on it requires the ROLE_WRITE
 * capability.
 */
public class SelectGroupForm extends ActionForm implements Serializable 
{
    public static final String ROLE_WRITE = "ROLE_WRITE";

    /**
     * Builds a new one-element array on every call.
     */
    public Capability[] getRequiredCapabilities() 
    {
        Capability[] requiredCapabilities = new Capability[] {
                CapabilityDefinition.createInstance(ROLE_WRITE) };
        return requiredCapabilities;
    }    
    
  private String selectedObjectName = null;
  private String groupName = null;
  private AuthzGroupBundle[] groups = null;
  private String[] selectedGroups = null;
  private String command = null;

  /**
   * Get group name.
   */
  public String getGroupName()
  {
    return groupName;
  }
  
  /**
   * Set group name.
   */
  public void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }  
  
  /**
   * Get array of selected groups.
   */
  public String[] getSelectedGroups()
  {
    return selectedGroups;
  }
  
  /**
   * Set selected groups.
   */
  public void setSelectedGroups(String[] selectedGroups)
  {
    this.selectedGroups = selectedGroups;
  }  

  /**
   * Get name of the selected object.
   */
  public String getSelectedObjectName()
  {
    return selectedObjectName;
  }
  
  /**
   * Set the name of the selected object.
   */
  public void setSelectedObjectName(String selectedObjectName)
  {
    this.selectedObjectName = selectedObjectName;
  }

  /**
   * Get array of group bundles.
   */
  public AuthzGroupBundle[] getGroups()
  {
    return groups;
  }
  
  /**
   * Set the group bundles.
   */
  public void setGroups(AuthzGroupBundle[] groups)
  {
    this.groups = groups;
  }
  
  public String getCommand()
  {
        return command;
  }
  
  /**
   * The value arrives already localized. validate compares it against localized button labels, so
   * it must not be localized again.
   */
  public void setCommand(String cmd)
  {
        // cmd is already localized.
        command = cmd;
  }
  
  /**
   * selectedGroups is always replaced by the ids selected in the request, whatever value was bound
   * to it.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    Locale locale = VgnLocale.getLocale(request);

    // This method is a magic for struts for validation. It gets called behind
    // the scenes by struts. Don't remove it!

    selectedGroups = ButtonURLAction.getSelectedIdsFromRequest(request);
     
     // setup the error and error message
     if ( request.getParameter("command") != null &&
          (selectedGroups == null || selectedGroups.length == 0) && 
     	  (request.getParameter("command").equals(AccessControlMsg.getMsgObject("23").localize(locale) ) 
		   || 
		  request.getParameter("command").equals(AccessControlMsg.getMsgObject("28").localize(locale))) )
    {      
      // An error is returned only when command matches one of the two localized labels (messages
      // 23 and 28) and no group is selected. A missing or other command passes, and null means no
      // errors.
      ActionErrors errors = new ActionErrors();
      MsgObject mo = AccessControlMsg.getMsgObject("21");
      VgnActionError error = new VgnActionError(mo);
      errors.add(ActionErrors.GLOBAL_ERROR, error);
      return errors;
    }

    return null;
  }

  /**
   * Leaves every field as it is. selectedGroups is refreshed in validate on each request anyway.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
  }
}
