/*
 * Supplies the "roles" container node. It lists all roles, or a caller-supplied list, as RoleAsset
 * children, drops any role named in the filterRoles criterion, and then sorts the rest by the
 * requested column. Roles come from RoleLogic.getRoles unless the request carries an ArrayList of
 * bundles as its user object, and a lookup failure becomes a fatal SPFException. The container
 * also provides the add-role button, a toolbar template, and authorization checks passed to a
 * private AuthorizedAsset.
 */
package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleLogic;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class RoleContainerAsset extends ServiceProviderContainerAssetBase {
    private ContainerAuthorizer authorizer = new ContainerAuthorizer();
    /**
     * Filter key whose values are role names to leave out of the listing.
     */
    public static final String FILTER_KEY_FILTER_ROLES = "filterRoles";

    /**
     * Inner subclass that lends this container the AuthorizedAsset authorization logic; it is
     * built with a null parent.
     */
    private class ContainerAuthorizer extends AuthorizedAsset {
        public ContainerAuthorizer () {
            super(null);
        }
    }

    public RoleContainerAsset (IHierarchicalObject parent) {
        super(parent);
    }

    public String getId() throws SPFException {
        return "roles";
    }

    /**
     * With a null request, every role is listed in the order RoleLogic returns it, with no
     * sorting. Otherwise the user object or all roles are used, then filtered, then sorted by the
     * request's sort criterion and direction.
     */
    public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
        AuthzRoleBundle[] roles = null;
        
        if( requestParameters != null ) {
            Object userObject = requestParameters.getUserObject();
            if( userObject != null ) {
                ArrayList roleList = (ArrayList)userObject;
                // A sized copy of the caller's list; every element must be an AuthzRoleBundle.
                roles = (AuthzRoleBundle [])roleList.toArray(new AuthzRoleBundle[roleList.size()]);
            }
            else {
                roles = getAllRoles();
            }
            // Remove the roles named in the filter from the results
            FilterCriterion fcFilterRoles = requestParameters.getFilter().getFilterCriterion(FILTER_KEY_FILTER_ROLES);
            if (fcFilterRoles != null && fcFilterRoles.getValues() != null) {
                // Indexing by name lets each excluded name be removed with one lookup; of several
                // roles sharing a name, only the last one put is kept. Example: roles A, B and C
                // with the filter value B leave A and C. HashMap order is arbitrary, and the sort
                // that follows sets the final order.
                Map<String, AuthzRoleBundle> roleTable = new HashMap<String, AuthzRoleBundle>(roles.length);
                for (AuthzRoleBundle role : roles) {
                    roleTable.put(role.getName(), role);
                }
                String[] filteredRoles = fcFilterRoles.getValues();
                for (String filteredRole : filteredRoles) {
                    roleTable.remove(filteredRole);
                }
                roles = roleTable.values().toArray(new AuthzRoleBundle[roleTable.size()]);
            }
        }
        else {
            roles = getAllRoles();
        }
        RoleAsset[] roleAssets = new RoleAsset[roles.length];

        for (int i = 0; i < roleAssets.length; i++) {
            roleAssets[i] = new RoleAsset(this, roles[i], requestParameters);
        }
        if( requestParameters != null ) {
            String sortCriterion = requestParameters.getSortCriterion();
            boolean sortAscending = requestParameters.isSortAscending();
            roleAssets = sortRoleAssets(roleAssets,sortCriterion,sortAscending);
        }
        return new ArrayPagingList(roleAssets);
    }
    
    
    /**
    Container buttons
    */    
    public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException {
        ButtonURLAction[] retValue = new ButtonURLAction[1];
        // The add button calls the page script addRole(). It carries the ROLE_WRITE and
        // MANAGE_ROLES capability strings and needs no rows selected.
        AuthzButtonURLAction add = new AuthzButtonURLAction(RoleMsg.getMsgObject("36").localize(requestParameters.getLocale()),RoleMsg.getMsgObject("35").localize(requestParameters.getLocale()), "javascript:addRole();", null, new String[] {Capabilities.ROLE_WRITE.toString(), Capabilities.MANAGE_ROLES.toString()}, null);
        add.setMinSelectionRequired(0);
        add.setRolloverImageURL(RoleMsg.getMsgObject("37").localize(requestParameters.getLocale()));
        add.setDisabledImageURL(RoleMsg.getMsgObject("38").localize(requestParameters.getLocale()));
        retValue[0] = add;
        return retValue;
    }
    
    /**
     * Wraps RoleLogic.getRoles; an ApplicationException is rethrown as a fatal SPFException with
     * message "52" and the original exception as its cause.
     */
    private AuthzRoleBundle[] getAllRoles() throws SPFException {
        RoleLogic roleLogic = new RoleLogic();
        AuthzRoleBundle[] roles = null;
        try {
            roles = roleLogic.getRoles();
        }
        catch (ApplicationException ae) {
            // TODO how do we handle application exceptions?
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, RoleMsg.getMsgObject("52"), ae);
        }
        
        return roles;
    }

    public ExtendedAttribute getLabelAttribute(
            RequestParameters requestParameters) throws SPFException {
        MsgObject mo = RoleMsg.getMsgObject("2");
        ExtendedAttribute label = new ExtendedAttribute(LABEL_ATTRIBUTE_NAME.localize(requestParameters.getLocale()), mo.localize(requestParameters.getLocale()));
        label.setSortable(true);
        return label;
    }
    
    public boolean isPropertyPageButtonVisible() throws SPFException {
        return false;
    }
    
  
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters) throws SPFException {
        // The toolbar uses the view template whose name is SpfMsg message "24" in the request
        // locale.
        return new ViewTemplateSpecification[] { ViewTemplateManager.getInstance().getTemplate(SpfMsg.getMsgObject("24").localize(requestParameters.getLocale()), requestParameters.getLocale()) };
    }
   
    public boolean[] isAuthorized( URLAction[] actions ) throws SPFException {
        return authorizer.isAuthorized(actions);  
    }
    
    /**
     * Uses the description comparators only when attributeName equals message "4" in the default
     * locale, the text RoleAsset uses as its description column name. Any other criterion sorts by
     * name, and attributeName must be non-null. A TreeSet keeps one element for each set of values
     * that compare as 0, so for a name sort two roles with equal names give a single entry.
     */
    protected RoleAsset[] sortRoleAssets(RoleAsset[] roles, String attributeName, boolean sortAscending){
        
        String descriptionString = RoleMsg.getMsgObject("4").localize();
            
        Comparator comparator = null;
        if( attributeName.equals(descriptionString)) {
            if( sortAscending ) {
                comparator = new RoleAsset.DescriptionAscendingComparator();
            }
            else {
                comparator = new RoleAsset.DescriptionDescendingComparator();
            }
        }
        else {
            if( sortAscending ) {
                comparator = new RoleAsset.NameAscendingComparator();
            }
            else {
                comparator = new RoleAsset.NameDescendingComparator();
            }
        }
        TreeSet sortedRoles = new TreeSet(comparator);
        sortedRoles.addAll(Arrays.asList(roles));
        return (RoleAsset[]) sortedRoles.toArray( new RoleAsset[sortedRoles.size()] );
    }

}
