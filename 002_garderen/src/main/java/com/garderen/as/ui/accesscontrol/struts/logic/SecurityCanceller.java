/*
 * On cancel, removes an object's delegate-to-role and users-and-groups beans from the session,
 * under the same id-based keys the security persistors use, so the uncommitted edits held there
 * are discarded.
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

public class SecurityCanceller implements PropertySheetCanceller 
{
	public void doCancel(PropertyPage page, ActionErrors errors, HttpServletRequest request)
	throws AuthorizationException, ApplicationException, ValidationException
	{
		String objectId = null;

		PropertySheet propertySheet[] = page.getSheets();
		CMSObjectSecuritySheet securitySheet = null;
		// The loop stops at the first security sheet, so a later one on the page is never checked.
		for(int i = 0; i < propertySheet.length; i++)
		{
			if (propertySheet[i] instanceof CMSObjectSecuritySheet)
			{
				securitySheet = (CMSObjectSecuritySheet) propertySheet[i];
				break;
			}
		}

		// Only a dirty sheet with a known object id clears anything. A clean sheet, a null id or a
		// missing session leaves the session as it is.
		if ((securitySheet != null) && (securitySheet.isDirty()) )
		{
			objectId = securitySheet.getObjectId();
			if (objectId != null)
			{
				VgnSession session = VgnSessionMgr.getSession(request,false);
				if(session != null)
				{
					session.removeAttribute("delegateToRole" + objectId);
					session.removeAttribute("ACLUsersGroups" + objectId);
				}
			}
		}
    }

	
}
