/*
 * Struts form bean for finding users and picking some to add. It holds the search fields (last,
 * first and user name), the result bundles, the chosen user ids and the submitted command. During
 * validation the chosen ids are read again from the request, replacing any bound value. A
 * submission is rejected when its command matches one of two localized button labels but no user
 * is selected. Access to the form requires the ROLE_WRITE capability.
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
 * Form that stores the data that comes from the search query.
 */

public class AddUsersForm extends ActionForm implements Serializable
{
    /**
     * Capability name turned into the required capability by getRequiredCapabilities.
     */
    public static final String ROLE_WRITE = "ROLE_WRITE";

    private String selectedObjectName = null;

    private String lastName = null;

    private String firstName = null;

    private String userName = null;

    private String command = null;

    /**
     * The result array is stored and returned as the same reference, with no copy.
     */
    private AuthzUserBundle[] users = null;

    /**
     * Overwritten in validate with the ids read from the request.
     */
    private String[] selectedUsers = null;

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public AuthzUserBundle[] getUsers()
    {
        return users;
    }

    public void setUsers(AuthzUserBundle[] users)
    {
        this.users = users;
    }

    public String[] getSelectedUsers()
    {
        return selectedUsers;
    }

    public void setSelectedUsers(String[] newSelectedUsers)
    {
        selectedUsers = newSelectedUsers;
    }

    public String getCommand()
    {
        return command;
    }

    public void setCommand(String cmd)
    {
        command = cmd;
    }

    public String getSelectedObjectName()
    {
        return selectedObjectName;
    }

    public void setSelectedObjectName(String selectedObjectName)
    {
        this.selectedObjectName = selectedObjectName;
    }

    /**
     * The command is matched against localized text, so the outcome depends on the request locale.
     * For example, if the command equals the localized label for message "23" or "28" and no id is
     * selected, one global error is returned. If there is no command, or any other command, it
     * returns null even with nothing selected.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        // Determine the Locale to use
        Locale locale = VgnLocale.getLocale(request);

        // get the selected user ids off of the request
        selectedUsers = ButtonURLAction.getSelectedIdsFromRequest(request);

        // Test if we're doing an add and the selectedIds is null or empty
        if ((request.getParameter("command") != null)
                && ((selectedUsers == null) || (selectedUsers.length == 0))
                && ((request.getParameter("command").equals(AccessControlMsg.getMsgObject("23")
                        .localize(locale))) || (request.getParameter("command")
                        .equals(AccessControlMsg.getMsgObject("28").localize(locale)))))
        {
            // A new error collection is built here, so the only error reported is the
            // missing-selection message.
            ActionErrors errors = new ActionErrors();
            MsgObject mo = AccessControlMsg.getMsgObject("20");
            VgnActionError error = new VgnActionError(mo);
            errors.add(ActionErrors.GLOBAL_ERROR, error);

            return errors;
        }

        // Null tells Struts that validation found no errors.
        return null;
    }

    /**
     * Nothing is cleared, so the fields keep whatever values they held before the request is
     * bound.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
    }

    public Capability[] getRequiredCapabilities()
    {
        // A new one-element array is built on each call.
        Capability[] requiredCapabilities = { CapabilityDefinition.createInstance(ROLE_WRITE) };
        return requiredCapabilities;
    }
}
