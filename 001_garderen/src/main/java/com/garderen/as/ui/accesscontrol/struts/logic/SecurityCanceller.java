/*
 * Discards pending security edits when a property page is cancelled. doCancel finds the first
 * CMSObjectSecuritySheet on the page. Only if that sheet is dirty and has an object id does it
 * remove the delegate-to-role and users-and-groups beans stored in the session under that id. The
 * persistors use those same keys.
 */
package com.garderen.as.ui.accesscontrol.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.struts.form.CMSObjectSecuritySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertySheetCanceller;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class SecurityCanceller
    implements PropertySheetCanceller
{

    public SecurityCanceller()
    {
    }

    public void doCancel(PropertyPage page, ActionErrors errors, HttpServletRequest request)
        throws AuthorizationException, ApplicationException, ValidationException
    {
        String objectId = null;
        PropertySheet propertySheet[] = page.getSheets();
        CMSObjectSecuritySheet securitySheet = null;
        // Stops at the first matching sheet, whereas the persistors keep the last one.
        for(int i = 0; i < propertySheet.length; i++)
        {
            if(!(propertySheet[i] instanceof CMSObjectSecuritySheet))
                continue;
            securitySheet = (CMSObjectSecuritySheet)propertySheet[i];
            break;
        }

        if(securitySheet != null && securitySheet.isDirty())
        {
            objectId = securitySheet.getObjectId();
            // Only the id-based keys are cleared; beans kept under the NEW_ACL_OBJECT session-key
            // names stay in place, and a missing session is skipped.
            if(objectId != null)
            {
                VgnSession session = VgnSessionMgr.getSession(request, false);
                if(session != null)
                {
                    session.removeAttribute((new StringBuffer()).append("delegateToRole").append(objectId).toString());
                    session.removeAttribute((new StringBuffer()).append("ACLUsersGroups").append(objectId).toString());
                }
            }
        }
    }
}
