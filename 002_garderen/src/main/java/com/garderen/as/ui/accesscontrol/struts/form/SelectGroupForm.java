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
 * This is the ActionForm for selection of Group(s).
 * 
 *  
 */
public class SelectGroupForm extends ActionForm  implements Serializable
{

	public static final String ROLE_WRITE = "ROLE_WRITE";
    
	private String selectedObjectName = null;
	
    private String groupName = null;

    private AuthzGroupBundle[] groups = null;
    
    private String[] selectedGroups = null;

    private String command = null;

    /**
     * Returns the groupName.
     * 
     * @return String
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * Sets the groupName.
     * 
     * @param groupName
     *            The groupName to set
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Returns the selectedGroups.
     * 
     * @return String[]
     */
    public String[] getSelectedGroups() {
        return selectedGroups;
    }

    /**
     * Sets the selectedGroups.
     * 
     * @param selectedGroups
     *            The selectedGroups to set
     */
    public void setSelectedGroups(String[] selectedGroups) {
        this.selectedGroups = selectedGroups;
    }

    /**
	 * Returns the selectedObjectName.
	 * @return String
	 */
	public String getSelectedObjectName() {
		return selectedObjectName;
	}

	/**
	 * Sets the selectedObjectName.
	 * @param selectedObjectName The selectedObjectName to set
	 */
	public void setSelectedObjectName(String selectedObjectName) {
		this.selectedObjectName = selectedObjectName;
	}

    /**
     * Returns the groups.
     * 
     * @return AuthzGroupBundle[]
     */
    public AuthzGroupBundle[] getGroups() {
        return groups;
    }

    /**
     * Sets the groups.
     * 
     * @param groups
     *            The groups to set
     */
    public void setGroups(AuthzGroupBundle[] groups) {
        this.groups = groups;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String cmd) {
        command = cmd;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.struts.action.ActionForm#reset(org.apache.struts.action.ActionMapping,
     *      javax.servlet.http.HttpServletRequest)
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.struts.action.ActionForm#validate(org.apache.struts.action.ActionMapping,
     *      javax.servlet.http.HttpServletRequest)
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // The request locale is needed because the button labels are compared in their localized
        // form.
        Locale locale = VgnLocale.getLocale(request);
        // Replaces any value bound through setSelectedGroups with the ids found in the request.
        selectedGroups = ButtonURLAction.getSelectedIdsFromRequest(request);
        // Fails only when a command is present, no ids were selected, and the command equals the
        // localized label of message "23" or "28". The match is on localized text, so the label
        // must be rendered in the same locale that is read above.
        if (request.getParameter("command") != null && (selectedGroups == null || selectedGroups.length == 0)
                && (request.getParameter("command").equals(AccessControlMsg.getMsgObject("23").localize(locale))
					|| request.getParameter("command").equals(AccessControlMsg.getMsgObject("28").localize(locale) ) ) ) {
            ActionErrors errors = new ActionErrors();
            MsgObject mo = AccessControlMsg.getMsgObject("21");
            VgnActionError error = new VgnActionError(mo);
            errors.add(ActionErrors.GLOBAL_ERROR, error);
            // One global error built from message "21" is reported, whichever of the two commands
            // was used.
            return errors;
        }
        // Returning null tells Struts that validation passed; any other command, or a non-empty
        // selection, always ends here.
        return null;
    }

    /*
     * Method to specify the capabilities required for this ActionForm
     *  
     */
    public Capability[] getRequiredCapabilities() {
        // Builds a new one-element array on every call, holding only the ROLE_WRITE capability.
        Capability[] requiredCapabilities = { CapabilityDefinition.createInstance(ROLE_WRITE) };
        return requiredCapabilities;
    }
}
