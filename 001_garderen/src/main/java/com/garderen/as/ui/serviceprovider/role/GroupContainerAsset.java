/*
 * Supplies the "groups" container node of the role service-provider tree. It lists group children,
 * builds the add-group button and resolves a single group child by id. getNonContainerChildren
 * takes group bundles either from the request's user object or from a name search through
 * GroupLogic, wraps each in a GroupAsset and orders them with sortGroupAssets. getChildById
 * fetches one group through GroupLogic, and both lookups rethrow ApplicationException as a fatal
 * SPFException. Authorization checks are passed to a private AuthorizedAsset instance that has a
 * null parent.
 */
package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.role.struts.logic.GroupLogic;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeSet;

public class GroupContainerAsset extends
        ServiceProviderContainerAssetBase {
    /**
     * Key under which getNonContainerChildren reads the search term from the request filter; a
     * search runs only if the filter holds a criterion under exactly this key.
     */
    public static final String GROUP_NAME_FILTER_KEY = "GroupName";

    /**
     * Single helper instance that answers isAuthorized for this container.
     */
    private ContainerAuthorizer authorizer = new ContainerAuthorizer();

    /**
     * Inner subclass that gives this container the AuthorizedAsset authorization logic, because
     * the outer class already extends ServiceProviderContainerAssetBase; it is built with a null
     * parent.
     */
    private class ContainerAuthorizer extends AuthorizedAsset {
        public ContainerAuthorizer () {
            super(null);
        }
    }

    public GroupContainerAsset (IHierarchicalObject parent) {
        super(parent);
    }

    public String getId() throws SPFException {
        return "groups";
    }

    public ExtendedAttribute getLabelAttribute(
            RequestParameters requestParameters) throws SPFException {
        // The label value is message "31" in the request locale, shown under the shared label
        // attribute name and marked sortable.
        MsgObject mo = RoleMsg.getMsgObject("31");
        ExtendedAttribute label = new ExtendedAttribute(LABEL_ATTRIBUTE_NAME.localize(requestParameters.getLocale()), mo.localize(requestParameters.getLocale()));

        label.setSortable(true);

        return label;
    }

    /**
     * Picks the source of groups in this order. A null request returns an ArrayPagingList of null.
     * A non-null user object is cast to an ArrayList of AuthzGroupBundle and used as it is.
     * Otherwise the filter's GroupName criterion supplies a search term. A missing filter,
     * criterion or value also returns no groups, so nothing is listed until a search is made.
     */
    public IPagingList getNonContainerChildren(
            RequestParameters requestParameters) throws SPFException {
        AuthzGroupBundle[] groups = new AuthzGroupBundle[0];

        if (requestParameters == null) {
            return new ArrayPagingList(null);
        }
        Object userObject = requestParameters.getUserObject();
        if( userObject != null ) {
            ArrayList groupList = (ArrayList)userObject;
            // toArray uses the zero-length array only for its type, so a list of three bundles
            // yields a new AuthzGroupBundle[3]. Every element must be an AuthzGroupBundle or
            // toArray throws ArrayStoreException.
            groups = (AuthzGroupBundle [])groupList.toArray(groups);
        }
        else {
            Filter filter = requestParameters.getFilter();
    
            if( filter == null  ){
                //return empty list... no filter, no search
                return new ArrayPagingList(null);
            }
            
            FilterCriterion fcGroupName = filter.getFilterCriterion(GROUP_NAME_FILTER_KEY);
            
            String groupName = null;
            
            if( fcGroupName != null ) {
                // Only the first value of the criterion is used as the search term; any further
                // values are ignored.
                groupName = fcGroupName.getValues()[0];
            }
            
            if( groupName == null ) {
                //no search term, return empty list
                return new ArrayPagingList(null);
            }
            
            if( groupName != null ) {
                groups = doGroupSearch(groupName);
            }
        }
        
        // Each bundle becomes a GroupAsset with this container as parent and the same request
        // parameters, and only then is the array sorted.
        GroupAsset[] groupAssets = new GroupAsset[groups.length];

        for (int i = 0; i < groupAssets.length; i++) {
            groupAssets[i] = new GroupAsset(this, groups[i],requestParameters);
        }
        
        if( requestParameters != null ) {
            //sort
            boolean sortAscending = requestParameters.isSortAscending();
            // sortGroupAssets returns a new array, so the reference is replaced instead of being
            // sorted in place.
            groupAssets = this.sortGroupAssets(groupAssets,sortAscending);
        }
        
        return new ArrayPagingList(groupAssets);
    }

    
    
    /**
        Container buttons
    */    
    
    public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException {
        // A single add button that opens the group selection page /secure/select/group.do in a 500
        // by 500 window named selectGroupWindow. It carries the ROLE_WRITE and MANAGE_ROLES
        // capability strings for the authorization check. Its required selection count is zero, so
        // no rows need to be selected.
        ButtonURLAction[] retValue = new ButtonURLAction[1];
        TargetWindow selectWindow = new TargetWindow("selectGroupWindow", 500, 500,true);
        AuthzButtonURLAction add = new AuthzButtonURLAction(RoleMsg.getMsgObject("36").localize(requestParameters.getLocale()),RoleMsg.getMsgObject("35").localize(requestParameters.getLocale()), "/secure/select/group.do",selectWindow,new String[] {Capabilities.ROLE_WRITE.toString(), Capabilities.MANAGE_ROLES.toString()},null);
        add.setLocation(RoleMsg.getMsgObject("45").localize(requestParameters.getLocale()));
        add.setMinSelectionRequired(0);
        add.setRolloverImageURL(RoleMsg.getMsgObject("37").localize(requestParameters.getLocale()));
        add.setDisabledImageURL(RoleMsg.getMsgObject("38").localize(requestParameters.getLocale()));
        retValue[0] = add;
        return retValue;
    }
    
    public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
        FilterCriterion[] criteria = new FilterCriterion[1];
        // The criterion name is message "32" localized with no request locale, unlike the button
        // and label texts, which use the request's locale.
        String groupNameKey = RoleMsg.getMsgObject("32").localize();
        criteria[0] = new FilterCriterion(groupNameKey);
        return criteria;
    }
    
    public IServiceProviderAsset getChildById(String assetId,
            RequestParameters requestParameters) throws SPFException {

        // Only create a group asset if we know that the id refers to a
        // group object
        if (!AuthServiceProvider.isGroupId(assetId)) {
            return null;
        }

        // Get the group id
        String groupId = AuthServiceProvider.getAuthObjectId(assetId);

        // Retrieve the group and return a group asset
        IServiceProviderAsset asset = null;
        GroupLogic groupLogic = new GroupLogic();
        AuthzGroupBundle group = null;
        
        try {
        	// A failed lookup is rethrown as a fatal SPFException with message "50", keeping the
        	// ApplicationException as its cause.
        	group = groupLogic.getGroup(groupId);
        }
        catch (ApplicationException ae) {
            // TODO how do we handle application exceptions?
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, RoleMsg.getMsgObject("50"), ae);
        }
        asset = new GroupAsset(this, group,requestParameters);
        return asset;
    }

    /**
     * Passes the raw search term to GroupLogic.findGroups and returns its array. The method either
     * replaces the initial empty array with that result or throws a fatal SPFException with
     * message "50".
     */
    private AuthzGroupBundle[] doGroupSearch( String searchCriteria ) throws SPFException {
        AuthzGroupBundle[] groups = new AuthzGroupBundle[0];
             
        GroupLogic groupLogic = new GroupLogic();
        
        try {
            groups = groupLogic.findGroups(searchCriteria);
        }
        catch (ApplicationException ae) {
            // TODO how do we handle application exceptions?
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, RoleMsg.getMsgObject("50"), ae);
        }
        return groups;
    }
    
    public boolean isPropertyPageButtonVisible() throws SPFException {
        return false;
    }
    
    public boolean[] isAuthorized( URLAction[] actions ) throws SPFException {
        return authorizer.isAuthorized(actions);
    }
    
    /**
     * Orders the assets through a TreeSet that uses GroupAsset's ascending or descending
     * comparator. A TreeSet keeps one element for each set of values that compare as 0, so
     * duplicates under the comparator appear once and the returned array can be shorter than the
     * input.
     */
    protected GroupAsset[] sortGroupAssets( GroupAsset[] groups, boolean sortAscending ) {
        
        Comparator comparator = null;
            
        if( sortAscending ) {
            comparator = new GroupAsset.AscendingComparator();
        }
        else {
            comparator = new GroupAsset.DescendingComparator();
        }
        
        TreeSet sortedGroups = new TreeSet(comparator);
        sortedGroups.addAll(Arrays.asList(groups));
        return (GroupAsset[]) sortedGroups.toArray( new GroupAsset[0] );
    }
}
