package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzRoleBundle;

/**
 * This class represents a role in the Administration Workbench. The class handles
 * the buttons and default icon associated with this role.
 */
public class RoleManagerAsset extends RoleAsset {
/**
 * RoleManagerAsset constructor.
 *
 * @param  parent the parent of this asset
 * @param  role the role to represent
 * @param  requestParameters the parameters passed in from the user request
 */
public RoleManagerAsset(IHierarchicalObject parent, AuthzRoleBundle role, RequestParameters requestParameters) {
    super(parent,role,requestParameters);
}

/**
 * Returns an array of buttons representing operations that can be performed on this asset.
 * @param requestParameters the parameters passed in from the user request
 */
public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException {
    // Each managed role offers exactly one action, delete.
    ButtonURLAction[] retValue = new ButtonURLAction[1];

    // Delete posts to the server action with no target window. It needs the delete capability and
    // the manage-roles capability.
    AuthzButtonURLAction delete = new AuthzButtonURLAction(
                RoleMsg.getMsgObject("22").localize(requestParameters.getLocale()),
                RoleMsg.getMsgObject("21").localize(requestParameters.getLocale()),
                "/secure/role/delete.do",
                null,
                new String[] {CapabilityLogic.ROLE_DELETE.toString(),AuthzCapabilities.MANAGE_ROLES.toString()},
                null);

    delete.setLocation(RoleMsg.getMsgObject("45").localize(requestParameters.getLocale()));

    delete.setConfirmationMessage(
        RoleMsg.getMsgObject("25").localize(requestParameters.getLocale()));

    // The user must confirm the message set above before the delete request is sent.
    delete.setShowConfirmation(true);
    delete.setRolloverImageURL(
        RoleMsg.getMsgObject("23").localize(requestParameters.getLocale()));
    delete.setDisabledImageURL(
        RoleMsg.getMsgObject("24").localize(requestParameters.getLocale()));

    retValue[0] = delete;

    return retValue;
}

/**
 * Returns the default icon for this role.
 */
public String getDefaultImageURL(RequestParameters requestParameters) throws SPFException {
    // Icon path comes from the localized message bundle, so it can vary by locale.
    return RoleMsg.getMsgObject("44").localize(requestParameters.getLocale());

}
}
