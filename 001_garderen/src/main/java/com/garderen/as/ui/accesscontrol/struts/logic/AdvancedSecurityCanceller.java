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
 * Property Sheet canceller for Access Control sheet for AdvancedSecurityManagedObject
 */
public class AdvancedSecurityCanceller implements PropertySheetCanceller
{
    /**
     * Access Control property sheet canceller. Removes any session-cached values
     * @param page the page being canceled.
     * @param errors the errors being set
     * @param request the current request
     * @exception AuthorizationException
     * @exception ApplicationException
     * @exception ValidationException
     */
	public void doCancel(PropertyPage page, ActionErrors errors, HttpServletRequest request) throws AuthorizationException, ApplicationException, ValidationException
	{
		String objectId = null;
		PropertySheet[] propertySheet = page.getSheets();

		// A page without sheets has nothing cached to clear.
		if(propertySheet.length == 0)
			return;
 
		// Only the first sheet is examined. It must be a BaseAdvancedAccessControlSheet, or the
		// cast throws ClassCastException.
		BaseAdvancedAccessControlSheet securitySheet = (BaseAdvancedAccessControlSheet) propertySheet[0];

		// A sheet that is not dirty leaves the cached ACL data in place.
		if (securitySheet == null || !securitySheet.isDirty())
			return;

		objectId = securitySheet.getObjectId();

		// This key matches the "ACLUsersGroups" + objectId key that the persistor reads and
		// writes.
		if (objectId != null)
		{                     
			VgnSession session = VgnSessionMgr.getSession(request, false);
			if (session != null)
				session.removeAttribute("ACLUsersGroups" + objectId);
		}

		// The page copy is cleared even when objectId is null.
		page.removeAttribute("ACLUsersGroups");

	}	
}
