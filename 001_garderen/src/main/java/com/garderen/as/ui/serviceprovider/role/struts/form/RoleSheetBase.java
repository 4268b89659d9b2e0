/*
 * Shared base for role property sheets. It works out which role the page is editing, keeps it on
 * the page as the "RoleState" attribute and names the page after it. doInit takes the bean from
 * the page, makes a fresh one for a new role, or looks the role up by id, and it records the
 * bean's id in roleId. doPopulate then uses that id to pull a copy of the role held in the session
 * back onto the page.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleLogic;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public abstract class RoleSheetBase extends BasePropertySheet
{
	/**
	 * Only doInit sets this; until then it is null and doPopulate skips the session lookup.
	 */
	private String roleId;

    public String getRoleId() {
		return roleId;
	}

    /**
     * A new two-element array is built on each call, so callers never share one instance.
     */
    public Capability[] getRequiredCapabilities() {
    	Capability[] requiredCapabilities = {
    		AuthzCapabilities.MANAGE_ROLES,
    		CapabilityLogic.ROLE_WRITE,
        };
        return requiredCapabilities;
    }
    
    public void doPopulate(PropertyPage property_page, HttpServletRequest http_servlet_request, ActionErrors action_errors) throws AuthorizationException, ValidationException, ApplicationException {
    	super.doPopulate(property_page, http_servlet_request, action_errors);

    	RoleBean roleState = null;
    	// With no role id there is nothing to look up, and the page attribute is left as it was.
    	if (roleId != null) {
            VgnSession vgn_session = VgnSessionMgr.getSession(http_servlet_request, false);
            // A null session stops the request with an INVALID_SESSION ValidationException that
            // carries message "43".
            if (vgn_session == null) {
               	MsgObject msg_object = UiCommonMsg.getMsgObject("43");
                throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, msg_object);
            }
           	// The session key is the prefix plus the id. For example, roleId "r1" gives
           	// "rolesp.role.r1", and a new role gives "rolesp.role.new-role".
           	roleState = (RoleBean)vgn_session.getAttribute(new StringBuffer().append("rolesp.role.").append(roleId).toString());
    	}
        // Only a bean found in the session replaces the page attribute; a missing entry keeps
        // whatever doInit stored.
        if (roleState != null) {
            property_page.setAttribute("RoleState", roleState);
        }
    }
 

    public void doInit(ActionMapping action_mapping, PropertyPage property_page, HttpServletRequest http_servlet_request, ActionErrors action_errors) throws ApplicationException, AuthorizationException, ValidationException {
		super.doInit(action_mapping, property_page, http_servlet_request, action_errors);

        RoleBean roleState = (RoleBean)property_page.getAttribute("RoleState");
        // The page caches the bean, so the resolution below runs only when nothing has been stored
        // yet.
        if (roleState == null) {
        	// Any non-null value under this key marks a new role, which gets the placeholder id
        	// "new-role".
        	if (property_page.getAttribute("consolePropertyObjectIsNew") != null) {
        		roleState = new RoleBean();
        		roleState.setId("new-role");
        	}
        	else {
                String roleProviderId = (String)property_page.getAttribute("consolePropertyObjectId");
                // Without an object id the role cannot be found, so this fails with UNKNOWN and
                // message "4".
                if  (roleProviderId == null) {
                	MsgObject msg_object = ServiceProviderRoleFormMsg.getMsgObject("4");
                	throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg_object);
                }
                // The console object id is mapped through AuthServiceProvider to the name passed
                // to RoleLogic.
                String roleName = AuthServiceProvider.getAuthObjectId(roleProviderId);

                RoleLogic roleLogic = new RoleLogic();
                roleState = roleLogic.getRoleBean(roleName);
        	}
           	property_page.setAttribute("RoleState", roleState);
        }
        // This runs on every init, so roleId always follows whichever bean is on the page, whether
        // cached or newly made.
        roleId = roleState.getId();
        // A null or empty name leaves the page's object name unchanged.
        if ((roleState.getName() != null) && (roleState.getName().length() > 0)) {
            property_page.setObjectName(roleState.getName());
        }
    }
}
