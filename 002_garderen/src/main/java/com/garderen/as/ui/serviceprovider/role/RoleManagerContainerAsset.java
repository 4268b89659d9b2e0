/*
 * Lists every role that RoleLogic returns as a RoleManagerAsset child and gives the container
 * three toolbar buttons: new role, find users and find groups. getNonContainerChildren replaces
 * the parent's version. It builds each child as a RoleManagerAsset and still sorts through the
 * inherited sortRoleAssets, so sorting by the localized description label or by name works as in
 * RoleContainerAsset. It does not read the request's user object or the filterRoles criterion, so
 * no role is excluded here. The property page button is turned on here, where the parent turns it
 * off.
 */
package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleLogic;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzRoleBundle;

/**
 * An asset that represents a collection of role assets.
 */
public class RoleManagerContainerAsset extends RoleContainerAsset {
/**
 * RoleManagerContainerAsset constructor.
 *
 * @param  parent the parent of this container asset
 */
public RoleManagerContainerAsset(IHierarchicalObject parent) {
    super(parent);
}

/**
 * Gets the list of non-container children of this container asset.
 *
 * @return com.garderen.as.client.javabean.IPagingList - list of child assets
 *
 * @param requestParameters the parameters passed from the client
 *
 * @exception SPFException an SPF error occurred
 */
public IPagingList getNonContainerChildren(RequestParameters requestParameters)
                                    throws SPFException
{
    AuthzRoleBundle[] roles = null;

    // Roles are always fetched fresh from RoleLogic, so a role list passed in the request
    // parameters has no effect on this container.
    RoleLogic roleLogic = new RoleLogic();

    try {
        roles = roleLogic.getRoles();
    }
    catch (ApplicationException ae) {
        // The failure is rethrown as a fatal SPFException with message "52" and the
        // ApplicationException as its cause, so the roles array is used below only after a
        // successful fetch.
        throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                                  RoleMsg.getMsgObject("52"), ae);
    }

    RoleAsset[] roleAssets = new RoleAsset[roles.length];

    for (int i=0; i < roleAssets.length; i++) {
        // The array is typed RoleAsset so it can be passed to the inherited sortRoleAssets, but
        // each element is a RoleManagerAsset, which carries the delete button and default icon.
        roleAssets[i] = new RoleManagerAsset(this, roles[i], requestParameters);
    }

    // Without request parameters no sort is applied, and the children keep the order in which
    // getRoles returned them.
    if (requestParameters != null) {
        String sortCriterion = requestParameters.getSortCriterion();
        boolean sortAscending = requestParameters.isSortAscending();

        roleAssets = sortRoleAssets(roleAssets, sortCriterion, sortAscending);
    }

    return new ArrayPagingList(roleAssets);
}

/**
 * Gets the buttons associated with this container asset
 *
 * @return com.garderen.as.ui.spf.ButtonURLAction[] - the array of buttons
 * associated with this container asset
 *
 * @param requestParameters the parameters passed from the client
 *
 * @exception SPFException an SPF error occurred
 */
public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException {
    // The array is sized for exactly three buttons, filled below in the order new role, find
    // users, find groups.
    ButtonURLAction[] retValue = new ButtonURLAction[3];
    // Each button gets its own named TargetWindow, so the property dialog and the two search
    // dialogs open in separate windows.
    TargetWindow propertyWindow = new TargetWindow("rolePropertyWindow",
                                                   700, 500, true);
    TargetWindow findUsersWindow = new TargetWindow("findUsersWindow",
                                                    500, 500, true);
    TargetWindow findGroupsWindow = new TargetWindow("findGroupsWindow",
                                                     500, 500, true);

    // Only the new-role button is an AuthzButtonURLAction tied to the ROLE_WRITE and MANAGE_ROLES
    // capability names. The two find buttons below are plain ButtonURLActions and get no
    // capability list.
    AuthzButtonURLAction newRole = new AuthzButtonURLAction(
                RoleMsg.getMsgObject("6").localize(requestParameters.getLocale()),
                RoleMsg.getMsgObject("5").localize(requestParameters.getLocale()),
                "/secure/role/new.do",
                propertyWindow,
                new String[] {CapabilityLogic.ROLE_WRITE.toString(),AuthzCapabilities.MANAGE_ROLES.toString()},
                null);

    // Both the image location and the location use the same localized message "45", and the find
    // buttons below use it too.
    newRole.setImageLocation(
        RoleMsg.getMsgObject("45").localize(requestParameters.getLocale()));
    newRole.setLocation(
        RoleMsg.getMsgObject("45").localize(requestParameters.getLocale()));
    newRole.setMinSelectionRequired(0);
    newRole.setRolloverImageURL(
        RoleMsg.getMsgObject("7").localize(requestParameters.getLocale()));
    newRole.setDisabledImageURL(
        RoleMsg.getMsgObject("8").localize(requestParameters.getLocale()));

    ButtonURLAction findUsers = new ButtonURLAction(
                RoleMsg.getMsgObject("10").localize(requestParameters.getLocale()),
                RoleMsg.getMsgObject("9").localize(requestParameters.getLocale()),
                "/secure/find/user.do",
                findUsersWindow);

    findUsers.setImageLocation(
        RoleMsg.getMsgObject("45").localize(requestParameters.getLocale()));
    findUsers.setLocation(
        RoleMsg.getMsgObject("45").localize(requestParameters.getLocale()));
    findUsers.setMinSelectionRequired(0);
    findUsers.setRolloverImageURL(
        RoleMsg.getMsgObject("11").localize(requestParameters.getLocale()));
    findUsers.setDisabledImageURL(
        RoleMsg.getMsgObject("12").localize(requestParameters.getLocale()));

    ButtonURLAction findGroups = new ButtonURLAction(
        RoleMsg.getMsgObject("14").localize(requestParameters.getLocale()),
        RoleMsg.getMsgObject("13").localize(requestParameters.getLocale()),
        "/secure/find/group.do",
        findGroupsWindow);

    findGroups.setImageLocation(
        RoleMsg.getMsgObject("45").localize(requestParameters.getLocale()));
    findGroups.setLocation(
        RoleMsg.getMsgObject("45").localize(requestParameters.getLocale()));
    findGroups.setMinSelectionRequired(0);
    findGroups.setRolloverImageURL(
        RoleMsg.getMsgObject("15").localize(requestParameters.getLocale()));
    findGroups.setDisabledImageURL(
        RoleMsg.getMsgObject("16").localize(requestParameters.getLocale()));

    retValue[0] = newRole;
    retValue[1] = findUsers;
    retValue[2] = findGroups;

    return retValue;
}

/**
 * Specifies whether the property page button is displayed in the advanced workbench
 *
 * @return boolean  - whether the property page button is visible
 *
 * @exception SPFException an SPF error occurred
 */
public boolean isPropertyPageButtonVisible() throws SPFException {
    // This overrides RoleContainerAsset, which returns false, so the property page button shows
    // for this container.
    return true;
}
}
