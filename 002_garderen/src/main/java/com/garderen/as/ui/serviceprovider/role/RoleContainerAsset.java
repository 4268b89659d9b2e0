package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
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
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.TreeSet;

/**
 * An asset that represents a collection of role assets.
 */
public class RoleContainerAsset extends ServiceProviderContainerAssetBase {
    /**
     * Filter key whose values are role names to leave out of the child list. Names that match no
     * role are ignored.
     */
    public static final String FILTER_KEY_FILTER_ROLES = "filterRoles";

    /**
     * This container already extends ServiceProviderContainerAssetBase, so it reaches the
     * AuthorizedAsset check through this helper object rather than by inheritance.
     */
    private ContainerAuthorizer authorizer = new ContainerAuthorizer();

    /**
     * RoleContainerAsset constructor.
     *
     * @param  parent the parent of this container asset
     */
    public RoleContainerAsset(IHierarchicalObject parent) {
        super(parent);
    }

    /**
     * Get the id of this asset.
     *
     * @return java.lang.String
     *
     * @exception  SPFException an SPF error occurred
     */
    public String getId() throws SPFException {
        return "roles";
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
    public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
        // Length-zero array, used as the type argument for toArray below. An empty user-object
        // list therefore yields no children.
        AuthzRoleBundle roles[] = new AuthzRoleBundle[0];

        if (requestParameters != null) {
            Object userObject = requestParameters.getUserObject();

            if (userObject != null) {
                // The user object must be an ArrayList whose elements are AuthzRoleBundle.
                // Anything else fails here with a ClassCastException, or in toArray with an
                // ArrayStoreException.
                ArrayList roleList = (ArrayList) userObject;

                roles = (AuthzRoleBundle[]) roleList.toArray(roles);
            } else {
                roles = getAllRoles();
            }

            // getFilter() is expected to be non-null whenever request parameters are supplied.
            FilterCriterion fcFilterRoles = requestParameters.getFilter().getFilterCriterion(FILTER_KEY_FILTER_ROLES);

            if ((fcFilterRoles != null) && (fcFilterRoles.getValues() != null)) {
                // Roles are keyed by name, so two roles with the same name collapse to the later
                // one. A null role name makes Hashtable throw NullPointerException.
                Hashtable roleTable = new Hashtable(roles.length);

                for (int i = 0; i < roles.length; i++) {
                    roleTable.put(roles[i].getName(), roles[i]);
                }

                String[] filteredRoles = fcFilterRoles.getValues();

                for (int i = 0; i < filteredRoles.length; i++) {
                    // Hashtable.remove throws NullPointerException on a null filter value.
                    roleTable.remove(filteredRoles[i]);
                }

                // Hashtable gives its values in no defined order. Order is only restored by the
                // sort below, which always runs on this branch because the request parameters are
                // non-null here.
                roles = (AuthzRoleBundle[]) roleTable.values().toArray(new AuthzRoleBundle[roleTable.size()]);
            }
        } else {
            // With no request parameters, all roles are listed in the order the backend returns
            // them, with no filtering and no sorting.
            roles = getAllRoles();
        }

        RoleAsset[] roleAssets = new RoleAsset[roles.length];

        for (int i = 0; i < roleAssets.length; i++) {
            // Request parameters are passed through even when null.
            roleAssets[i] = new RoleAsset(this, roles[i], requestParameters);
        }

        if (requestParameters != null) {
            String sortCriterion = requestParameters.getSortCriterion();
            boolean sortAscending = requestParameters.isSortAscending();

            // Sorting can shorten the array, because sortRoleAssets keeps only one of any assets
            // the comparator treats as equal.
            roleAssets = sortRoleAssets(roleAssets, sortCriterion, sortAscending);
        }

        return new ArrayPagingList(roleAssets);
    }

    /**
     * Gets the buttons associated with this container asset
     *
     * @return com.garderen.as.ui.spf.ButtonURLAction[] - the array of buttons associated with this container asset
     *
     * @param requestParameters the parameters passed from the client
     *
     * @exception SPFException an SPF error occurred
     */
    public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException {
        // Dereferences requestParameters for the locale, so it must not be null here.
        ButtonURLAction[] retValue = new ButtonURLAction[1];
        // The add button runs a client-side script rather than requesting a server URL, and opens
        // no target window.
        AuthzButtonURLAction add = new AuthzButtonURLAction(RoleMsg.getMsgObject("36").localize(
                    requestParameters.getLocale()),
                RoleMsg.getMsgObject("35").localize(
                    requestParameters.getLocale()), "javascript:addRole();",
                null,
                new String[] {
                    CapabilityLogic.ROLE_WRITE.toString(), AuthzCapabilities.MANAGE_ROLES.toString()
                }, null);

        // A minimum selection of zero keeps the button usable when nothing is selected.
        add.setMinSelectionRequired(0);
        add.setRolloverImageURL(RoleMsg.getMsgObject("37").localize(requestParameters.getLocale()));
        add.setDisabledImageURL(RoleMsg.getMsgObject("38").localize(requestParameters.getLocale()));
        retValue[0] = add;

        return retValue;
    }

    /**
     * This container asset manages a set or subset of the roles persisted in the backend. This method returns
     * the set of roles managed by this container asset.
     *
     * @return com.garderen.authz.client.AuthzRoleBundle[] - the set of roles managed by this container asset
     *
     * @exception SPFException an SPF error occurred
     */
    private AuthzRoleBundle[] getAllRoles() throws SPFException {
        // ApplicationException from the backend is rethrown as a fatal SPFException, so callers
        // see only SPFException.
        RoleLogic roleLogic = new RoleLogic();

        try {
            return roleLogic.getRoles();
        } catch (ApplicationException ae) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, RoleMsg.getMsgObject("52"), ae);
        }
    }

    /**
     * The attribute associated with the label of the asset
     *
     * @return com.garderen.as.ui.spf.ExtendedAttribute  - the attribute associated with the label of the asset
     *
     * @param requestParameters the parameters passed from the client
     *
     * @exception SPFException an SPF error occurred
     */
    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException {
        MsgObject mo = RoleMsg.getMsgObject("2");
        ExtendedAttribute label = new ExtendedAttribute(LABEL_ATTRIBUTE_NAME.localize(
                    requestParameters.getLocale()), mo.localize(requestParameters.getLocale()));

        // Marks the label column as sortable. Any sort criterion other than the description
        // message ends up sorting by name.
        label.setSortable(true);

        return label;
    }

    /**
     * Specifies whether the property page button is displayed in the advanced workbench
     *
     * @return boolean  - whether the property page button is visible
     *
     * @exception SPFException an SPF error occurred
     */
    public boolean isPropertyPageButtonVisible() throws SPFException {
        return false;
    }

    /**
     * Gets the list of view templates used to select data view display templates for this asset
     *
     * @return com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification[]   - the list of view
     * templates used to select data view display templates for this asset
     *
     * @param requestParameters the parameters passed from the client
     *
     * @exception SPFException an SPF error occurred
     */
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters)
                                                                 throws SPFException {
        return new ViewTemplateSpecification[] {
            ViewTemplateManager.getInstance().getTemplate(SpfMsg.getMsgObject("24").localize(
                    requestParameters.getLocale()), requestParameters.getLocale())
        };
    }

    /**
     * Determines whether the user is authorized for the given actions on this container asset
     *
     * @return boolean[]  - whether each action is authorized
     *
     * @param actions the array of actions to authorize
     *
     * @exception SPFException an SPF error occurred
     */
    public boolean[] isAuthorized(URLAction[] actions) throws SPFException {
        return authorizer.isAuthorized(actions);
    }

    /**
     * The parent is null, so authorization does not depend on a parent object.
     */
    private class ContainerAuthorizer extends AuthorizedAsset {
        public ContainerAuthorizer() {
            super(null);
        }
    }

    /**
     * Sorts the role assets by description or, for any other attribute, by name.
     * Assets the comparator considers equal are kept only once.
     */
    protected RoleAsset[] sortRoleAssets(RoleAsset[] roles, String attributeName, boolean sortAscending) {
        // This message is localized without the request locale, unlike the others here. The
        // description sort only applies when the client sends exactly this string.
        String descriptionString = RoleMsg.getMsgObject("4").localize();
        Comparator comparator = null;

        // A null sort criterion throws NullPointerException. Any unrecognised value falls back to
        // sorting by name.
        if (attributeName.equals(descriptionString)) {
            if (sortAscending) {
                comparator = new RoleAsset.DescriptionAscendingComparator();
            } else {
                comparator = new RoleAsset.DescriptionDescendingComparator();
            }
        } else {
            if (sortAscending) {
                comparator = new RoleAsset.NameAscendingComparator();
            } else {
                comparator = new RoleAsset.NameDescendingComparator();
            }
        }

        // TreeSet drops elements its comparator considers equal. For example, if three roles are
        // sorted by description and two share a description, only two assets are returned.
        TreeSet sortedRoles = new TreeSet(comparator);

        sortedRoles.addAll(Arrays.asList(roles));

        return (RoleAsset[]) sortedRoles.toArray(new RoleAsset[0]);
    }
}
