/*
 * Security sheet for sites. It replaces the default and optional messages after the inherited
 * initialisation, and picks an inheritance level from whether the object is new and from the
 * propagate flag. Authorized groups come from one of three cases. A new object with no
 * DelegateToRoleBean in the request has none. An existing object's groups are read through
 * ACGroupLogic and stored in the session. A returning DelegateToRoleBean supplies its own groups.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.AccessControlMsg;
import com.garderen.as.ui.accesscontrol.struts.logic.ACGroupLogic;
import com.garderen.as.ui.accesscontrol.struts.logic.DelegateToRoleBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class SiteSecuritySheet extends ManagedObjectSecuritySheet {



    public void doInit(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, ActionErrors errors) {
        // The superclass initialisation runs before the two setters, which read the inherited
        // currLocale field.
        super.doInit(mapping, page, request, errors);
        setMsgDefault(AccessControlMsg.getMsgObject("49").localize(currLocale));
        setMsgOptional(AccessControlMsg.getMsgObject("50").localize(currLocale));
    }

    /**
     * A new object always gets INHERIT_ALL_RECURSIVELY. An existing one gets INHERIT_NONE when
     * propagate is false and INHERIT_ALL_RECURSIVELY otherwise. The result is also written into
     * the inherited inheritanceLevel field.
     */
    public String getInheritanceLevel() {
        // inherit all style
        if (isNewObject()) {
            inheritanceLevel = "INHERIT_ALL_RECURSIVELY";
        } else {
            if (propagate == false)
                inheritanceLevel = "INHERIT_NONE";
            else
                inheritanceLevel = "INHERIT_ALL_RECURSIVELY";
        }
        return inheritanceLevel;
    }
    
	protected String[] determineAuthorizedGroups(PropertyPage page, HttpServletRequest request) throws ApplicationException, ValidationException, AuthorizationException, ConfigException, CMSException, RemoteException
	{
		String[] authzGroups = new String[] {};
	    DelegateToRoleBean delegateToRole = getDelegateToRoleBean(request);
		// This case returns null rather than the empty array, so callers must tell null apart from
		// an empty list.
		if (isNewObject() && delegateToRole == null) {
			// if this is the create wizard, and if this is not a return
			// from the Group selection choose_groups.  i.e. [delegateToRole]
			// then there wont be a list of authorized groups
			authzGroups = null;
		} else if (delegateToRole == null) {
			// An existing object with no pending selection has its groups read by the object's id
			// and saved in the session.
			ManagedObjectVCMRef objReference = new ManagedObjectVCMRef(objectId);
			authzGroups = ACGroupLogic.getSelectedGroups(objReference);
			setAuthorizedGroupsInSession(page, request, authzGroups);
		} else {
			// A DelegateToRoleBean wins even for an existing object, and its groups are not
			// written to the session here.
			authzGroups = delegateToRole.getAuthorizedGroups();
		}
		return authzGroups;
	}

}
