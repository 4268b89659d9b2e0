/*
 * Builds the role list and the container-level buttons for a role tree node.
 * getNonContainerChildren fetches every role through RoleLogic and wraps each in a
 * RoleManagerAsset whose parent is this container. It then sorts them by the request's sort
 * settings and returns them as a paging list. getContainerButtons returns, in order, a
 * capability-gated new-role button and plain find-users and find-groups buttons, each tied to its
 * own TargetWindow. The property page button is reported visible unconditionally.
 */
package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleLogic;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzRoleBundle;

public class RoleManagerContainerAsset extends RoleContainerAsset
{
    
    public RoleManagerContainerAsset(IHierarchicalObject parent)
    {
        super(parent);
    } 
    
    /**
     * Gets the role children of this container.
     */
    public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException
    {
        // A fresh RoleLogic is created on every call, so nothing is cached between requests and
        // each listing reflects the current role store.
        RoleLogic roleLogic = new RoleLogic();
        
        AuthzRoleBundle[] roles = null;
                
        // Retrieval failure is rethrown as a FATAL_ERROR SPFException carrying the
        // ERR_ROLE_RETRIEVAL message, with the original ApplicationException kept as its cause.
        try
        {
            roles = roleLogic.getRoles();
        }
        catch (ApplicationException ae)
        {
            throw (SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                RoleMsg.getMsgObject(RoleMsg.ERR_ROLE_RETRIEVAL), ae));            
        }
        
        // The asset array is sized to the fetched roles one-to-one, so an empty role array yields
        // an empty paging list.
        RoleAsset roleAssets[] = new RoleAsset[roles.length];
        
        for (int i = 0; i < roleAssets.length; i++)
        {
            // Every child is given this container as its parent and the same request parameters,
            // even when those parameters are null.
            roleAssets[i] = new RoleManagerAsset(this, roles[i], requestParameters);
        }
                
        // Sorting happens only when request parameters exist; with null parameters the assets keep
        // the order getRoles returned.
        if (requestParameters != null)
        {
            String sortCriterion = requestParameters.getSortCriterion();
            boolean sortAscending = requestParameters.isSortAscending();
            
            // The array returned by the inherited sortRoleAssets replaces the local one, so
            // whatever order it produces is what gets paged.
            roleAssets = sortRoleAssets(roleAssets, sortCriterion, sortAscending);
        }
                
        return new ArrayPagingList(roleAssets);
    }
        
    /**
     * Gets container buttons .
     * 
     * @return array of button url actions
     */
    public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters)
        throws SPFException
    {
        // construct button
        ButtonURLAction retValue[] = new ButtonURLAction[3];
        
        // requestParameters must be non-null in this method, because every label and image below
        // is localized with its locale unconditionally. Each named window is handed to exactly one
        // button.
        TargetWindow rolePropertyWindow = new TargetWindow("rolePropertyWindow", 700, 500, true);
        TargetWindow findUsersWindow = new TargetWindow("findUsersWindow", 500, 500, true);
        TargetWindow findGroupsWindow = new TargetWindow("findGroupsWindow", 500, 500, true);

        // Only the new-role button is an AuthzButtonURLAction, given the ROLE_WRITE and
        // MANAGE_ROLES capability names; the two find buttons below carry no capability list.
        AuthzButtonURLAction newRole = new AuthzButtonURLAction(
                RoleMsg.getMsgObject(RoleMsg.URL_IMG_BTN_NEW).localize(requestParameters.getLocale()),
                RoleMsg.getMsgObject(RoleMsg.TXT_LBL_BTN_NEW).localize(requestParameters.getLocale()),
                "/secure/role/new.do",
                rolePropertyWindow,
                new String[] {Capabilities.ROLE_WRITE.toString(), Capabilities.MANAGE_ROLES.toString()},
                null);
                        
        // All three buttons use the localized URL_CONTEXT_ROLESP value as both image location and
        // location.
        newRole.setImageLocation(RoleMsg.getMsgObject(RoleMsg.URL_CONTEXT_ROLESP).
                                                      localize(requestParameters.getLocale()));        
        newRole.setLocation(RoleMsg.getMsgObject(RoleMsg.URL_CONTEXT_ROLESP).localize(requestParameters.getLocale()));
        // A minimum selection of zero is set on all three container buttons.
        newRole.setMinSelectionRequired(0);

        newRole.setRolloverImageURL(RoleMsg.getMsgObject(RoleMsg.URL_IMG_BTN_NEW_ROLLOVER).
                                    localize(requestParameters.getLocale()));
        newRole.setDisabledImageURL(RoleMsg.getMsgObject(RoleMsg.URL_IMG_BTN__NEW_DISABLED).
            localize(requestParameters.getLocale()));        
        
        // findUsers and findGroups follow the same pattern with their own image, rollover,
        // disabled and label keys, differing only in action path and window.
        ButtonURLAction findUsers = new ButtonURLAction(RoleMsg.getMsgObject(RoleMsg.URL_IMG_BTN_FIND_USERS).
                                             localize(requestParameters.getLocale()),
            RoleMsg.getMsgObject(RoleMsg.TXT_LBL_BTN_FIND_USERS).localize(requestParameters.getLocale()),
            "/secure/find/user.do",
            findUsersWindow);
        findUsers.setImageLocation(RoleMsg.getMsgObject(RoleMsg.URL_CONTEXT_ROLESP).
                                   localize(requestParameters.getLocale()));
        findUsers.setLocation(RoleMsg.getMsgObject(RoleMsg.URL_CONTEXT_ROLESP).
                              localize(requestParameters.getLocale()));
        findUsers.setMinSelectionRequired(0);
        findUsers.setRolloverImageURL(RoleMsg.getMsgObject(RoleMsg.URL_IMG_BTN_FIND_USERS_ROLLOVER).
            localize(requestParameters.getLocale()));        
        findUsers.setDisabledImageURL(RoleMsg.getMsgObject(RoleMsg.URL_IMG_BTN_FIND_USERS_DISABLED).
            localize(requestParameters.getLocale()));        
        
        ButtonURLAction findGroups = new ButtonURLAction(RoleMsg.getMsgObject(RoleMsg.URL_IMG_BTN_FIND_GROUPS).
                localize(requestParameters.getLocale()),
            RoleMsg.getMsgObject(RoleMsg.TXT_LBL_BTN_FIND_GROUPS).localize(requestParameters.getLocale()),
            "/secure/find/group.do",
            findGroupsWindow);
        findGroups.setImageLocation(RoleMsg.getMsgObject(RoleMsg.URL_CONTEXT_ROLESP).
            localize(requestParameters.getLocale()));
        findGroups.setLocation(RoleMsg.getMsgObject(RoleMsg.URL_CONTEXT_ROLESP).
            localize(requestParameters.getLocale()));
        findGroups.setMinSelectionRequired(0);
        findGroups.setRolloverImageURL(RoleMsg.getMsgObject(RoleMsg.URL_IMG_BTN_FIND_GROUPS_ROLLOVER).
            localize(requestParameters.getLocale()));                
        findGroups.setDisabledImageURL(RoleMsg.getMsgObject(RoleMsg.URL_IMG_BTN_FIND_GROUPS_DISABLED).
            localize(requestParameters.getLocale()));        
        
        // The array positions fix the button order: new role first, then find users, then find
        // groups.
        retValue[0] = newRole;
        retValue[1] = findUsers;
        retValue[2] = findGroups;
                
        return retValue;
    }
    
    /**
     * Returns true without any check, so the property page button shows regardless of selection or
     * capabilities.
     */
    public boolean isPropertyPageButtonVisible() throws SPFException
    {
        return true;                
    }
}
