/*
 * Lists the users under a role tree node as child assets and finds single users by asset id.
 * getNonContainerChildren takes a list of bundles from the request's user object when one is
 * present, and otherwise runs a search built from the request filter. It wraps each bundle in a
 * UserAsset, sorts the assets by the requested column through the UserAsset comparators, and
 * returns them as a paging list. It also supplies an add button and three filter criteria, and
 * hands authorization checks to an inner AuthorizedAsset.
 */
package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserLogic;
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
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class UserContainerAsset extends ServiceProviderContainerAssetBase
{
    /**
     * Filter criterion keys that doUserSearch reads from the request filter.
     */
    public final static String USER_NAME_FILTER_KEY = "UserName";
    public final static String LAST_NAME_FILTER_KEY = "LastName";
    public final static String FIRST_NAME_FILTER_KEY = "FirstName";

    /**
     * A parentless AuthorizedAsset used only to answer isAuthorized, because this class extends
     * the container base and not AuthorizedAsset.
     */
    private ContainerAuthorizer authorizer = new ContainerAuthorizer();

    public UserContainerAsset(IHierarchicalObject parent)
    {
        super(parent);
    }

    public String getId()
        throws SPFException
    {
        return "users";
    }

    public IPagingList getNonContainerChildren(RequestParameters requestParameters)
        throws SPFException
    {
        AuthzUserBundle[] users = new AuthzUserBundle[0];


        // No request means no users: the method returns an empty paging list built over null.
        if (requestParameters == null)
        {
            return new ArrayPagingList(null);
        }

        Object userObject = requestParameters.getUserObject();

        // A user object on the request takes priority over the filter. It must be a List of
        // AuthzUserBundle, and it is shown as given without a search.
        if (userObject != null)
        {
            users = doShowBundles(userObject);
        }
        else
        {
            users = doUserSearch(requestParameters);
        }

        UserAsset[] userAssets = new UserAsset[users.length];
        for (int i = 0; i < userAssets.length; i++)
        {
            userAssets[i] = new UserAsset(this, users[i], requestParameters);
        }

        if (requestParameters != null)
        {
            // The sort criterion is a localized column name that sortUserAssets matches against
            // the texts of messages 29 and 30.
            String sortCriterion = requestParameters.getSortCriterion();
            boolean sortAscending = requestParameters.isSortAscending();

            userAssets = sortUserAssets(userAssets, sortCriterion, sortAscending);
        }

        return new ArrayPagingList(userAssets);
    }

    public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters)
        throws SPFException
    {
        ButtonURLAction[] retValue = new ButtonURLAction[1];

        // One add button that opens the user selection page in a 500 by 500 window named
        // selectUserWindow. It carries the ROLE_WRITE and MANAGE_ROLES capability names.
        TargetWindow selectWindow = new TargetWindow("selectUserWindow", 500, 500, true);
        AuthzButtonURLAction add =
            new AuthzButtonURLAction(RoleMsg.getMsgObject("36").localize(requestParameters.getLocale()),
                           RoleMsg.getMsgObject("35").localize(requestParameters.getLocale()),
                           "/secure/select/user.do",
                           selectWindow,
                           new String[] {CapabilityLogic.ROLE_WRITE.toString(), AuthzCapabilities.MANAGE_ROLES.toString()},
                           null);
        add.setLocation(RoleMsg.getMsgObject("45").localize(requestParameters.getLocale()));
        add.setMinSelectionRequired(0);
        add.setRolloverImageURL(RoleMsg.getMsgObject("37").localize(requestParameters.getLocale()));
        add.setDisabledImageURL(RoleMsg.getMsgObject("38").localize(requestParameters.getLocale()));
        retValue[0] = add;

        return retValue;
    }

    public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters)
    {
        // Each criterion is named by the default-locale text of message 28, 29 or 30; localize is
        // called here without a locale.
        FilterCriterion[] criteria = new FilterCriterion[3];

        String userNameKey = RoleMsg.getMsgObject("28").localize();
        criteria[0] = new FilterCriterion(userNameKey);

        String lastNameKey = RoleMsg.getMsgObject("29").localize();
        criteria[1] = new FilterCriterion(lastNameKey);

        String firstNameKey = RoleMsg.getMsgObject("30").localize();
        criteria[2] = new FilterCriterion(firstNameKey);

        return criteria;
    }

    public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters)
        throws SPFException
    {
        // An id that AuthServiceProvider does not accept as a user id is not a child here, so the
        // result is null.
        if (!AuthServiceProvider.isUserId(assetId))
        {
            return null;
        }

        String userId = AuthServiceProvider.getAuthObjectId(assetId);
        IServiceProviderAsset asset = null;

        UserLogic userLogic = new UserLogic();
        AuthzUserBundle user = null;
        try
        {
            // A lookup failure becomes a fatal SPFException with message 51. A null user leaves
            // asset null, and null is returned.
            user = userLogic.getUser(userId);
        }
        catch (ApplicationException ae)
        {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, RoleMsg.getMsgObject("51"), ae);
        }

        if (user != null)
        {
            asset = new UserAsset(this, user, requestParameters);
        }

        return asset;
    }

    private AuthzUserBundle[] doShowBundles(Object userObject)
    {
        // The cast requires a List. toArray fills the presized array, so an empty list gives an
        // empty array and an element that is not a bundle throws ArrayStoreException.
        List bundleList = (List)userObject;

        AuthzUserBundle[] users = new AuthzUserBundle[bundleList.size()];
        users = (AuthzUserBundle[])bundleList.toArray(users);

        return users;
    }

    private AuthzUserBundle[] doUserSearch(RequestParameters requestParameters)
        throws SPFException
    {
        Filter filter = requestParameters.getFilter();
        // No filter means no search and no users.
        if (filter == null)
        {
            return new AuthzUserBundle[0];
        }

        FilterCriterion fcUserName = filter.getFilterCriterion(USER_NAME_FILTER_KEY);
        FilterCriterion fcLastName = filter.getFilterCriterion(LAST_NAME_FILTER_KEY);
        FilterCriterion fcFirstName = filter.getFilterCriterion(FIRST_NAME_FILTER_KEY);

        String userName = null;
        String lastName = null;
        String firstName = null;

        // Only the first value of each present criterion is used.
        if (fcUserName != null)
        {
            userName = fcUserName.getValues()[0];
        }
        if (fcLastName != null)
        {
            lastName = fcLastName.getValues()[0];
        }
        if (fcFirstName != null)
        {
            firstName = fcFirstName.getValues()[0];
        }

        // When all three criteria are absent, no search runs, so an empty filter lists no users.
        if (userName == null && lastName == null && firstName == null)
        {
            return new AuthzUserBundle[0];
        }

        UserLogic userLogic = new UserLogic();
        AuthzUserBundle[] users = new AuthzUserBundle[0];
        try
        {
            // findUsers takes the last name, then the first name, then the user name. A failure
            // becomes a fatal SPFException with message 51.
            users = userLogic.findUsers(lastName, firstName, userName);
        }
        catch (ApplicationException ae)
        {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, RoleMsg.getMsgObject("51"), ae);
        }

        return users;
    }

    public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters)
        throws SPFException
    {
        MsgObject mo = RoleMsg.getMsgObject("27");

        // The container's label pairs the inherited label attribute name with the localized
        // message 27 text.
        ExtendedAttribute label = new ExtendedAttribute(LABEL_ATTRIBUTE_NAME.localize(requestParameters.getLocale()), mo.localize(requestParameters.getLocale()));
        label.setSortable(true);

        return label;
    }

    public boolean isPropertyPageButtonVisible()
        throws SPFException
    {
        return false;
    }

    public boolean[] isAuthorized(URLAction[] actions)
        throws SPFException
    {
        return authorizer.isAuthorized(actions);
    }

    protected UserAsset[] sortUserAssets(UserAsset[] users, String attributeName, boolean sortAscending)
    {
        Comparator comparator;

        // The criterion is compared with the default-locale texts of messages 29 and 30. Any other
        // value, the user id column included, sorts by user name.
        String lastNameString = RoleMsg.getMsgObject("29").localize();
        String firstNameString = RoleMsg.getMsgObject("30").localize();

        if (attributeName.equals(lastNameString))
        {
            if (sortAscending)
            {
                comparator = new UserAsset.LastNameAscendingComparator();
            }
            else
            {
                comparator = new UserAsset.LastNameDescendingComparator();
            }
        }
        else if (attributeName.equals(firstNameString))
        {
            if (sortAscending)
            {
                comparator = new UserAsset.FirstNameAscendingComparator();
            }
            else
            {
                comparator = new UserAsset.FirstNameDescendingComparator();
            }
        }
        else
        {
            if (sortAscending)
            {
                comparator = new UserAsset.UserNameAscendingComparator();
            }
            else
            {
                comparator = new UserAsset.UserNameDescendingComparator();
            }
        }

        // The TreeSet orders assets by the chosen comparator and keeps only one of any pair it
        // ranks equal. Every comparator ends with the user id cell, so an asset is merged into
        // another only when both its sort column and its user id cell compare equal.
        TreeSet sortedUsers = new TreeSet(comparator);
        sortedUsers.addAll(Arrays.asList(users));

        return (UserAsset[])sortedUsers.toArray(new UserAsset[] {});
    }

    private class ContainerAuthorizer extends AuthorizedAsset
    {
        public ContainerAuthorizer()
        {
            super(null);
        }
    }
}
