package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.struts.form.BaseAdvancedAccessControlSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertySheetCanceller;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * A canceller for the advanced security property sheets. Removes the session variable
 * holding the user groups when the process is cancelled.
 */
public class AdvancedSecurityCanceller
    implements PropertySheetCanceller
{
    /**
     * @see com.garderen.as.ui.common.property.PropertySheetCanceller#doCancel(PropertyPage, ActionErrors, HttpServletRequest)
     */
    public void doCancel(PropertyPage page, ActionErrors errors, HttpServletRequest request)
        throws AuthorizationException, ApplicationException, ValidationException
    {
        // The id is only looked up, and the session entry only removed, when the first sheet has
        // unsaved changes.
        String objectId = null;
        // try to get the sheet
        // we don't know the sheet = we get an array

        PropertySheet propertySheet[] = page.getSheets();
        if (propertySheet.length == 0)
        {
            // there should always be a sheet here
            return;
        }
        // Only the first sheet is used, and it must be a BaseAdvancedAccessControlSheet.
        BaseAdvancedAccessControlSheet securitySheet = (BaseAdvancedAccessControlSheet)propertySheet[0];

        // A sheet without changes leaves both the session entry and the page attribute in place.
        if (securitySheet != null && securitySheet.isDirty())
        {
            objectId = securitySheet.getObjectId();
            if (objectId != null)
            {
                VgnSession session = VgnSessionMgr.getSession(request, false);
                if (session != null)
                {
                    // This is the same key the security persistors use to store the users/groups
                    // bean for an existing object.
                    session.removeAttribute("ACLUsersGroups" + objectId);
                }

            }
            // Removed even when the id or the session is null.
            page.removeAttribute("ACLUsersGroups");
        }
    }
}
