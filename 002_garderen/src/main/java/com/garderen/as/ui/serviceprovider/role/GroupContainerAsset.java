package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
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
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.AuthzGroupBundle;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * A container asset representing all the groups.
 */
public class GroupContainerAsset extends ServiceProviderContainerAssetBase
{
   /**
    * Name of the group name filter criteria
    */
   public static final String GROUP_NAME_FILTER_KEY = "GroupName";
   
   /**
    * Authorization is delegated here because this class already extends the container base and
    * cannot also extend AuthorizedAsset.
    */
   private ContainerAuthorizer authorizer = new ContainerAuthorizer();
   
   public GroupContainerAsset(IHierarchicalObject parent)
   {
      super(parent);
   }
   
   /**
    * Returns a unique id for this group container.
    * @see com.garderen.as.ui.spf.IServiceProviderAsset#getId()
    */
   public String getId() throws SPFException
   {
      // A fixed id, because there is a single group container.
      return "groups";
   }

   /**
    * Returns a label for the group container.
    * @see com.garderen.as.ui.spf.IServiceProviderAsset#getLabelAttribute(RequestParameters)
    */
   public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException
   {
      MsgObject mo = RoleMsg.getMsgObject("31");
      ExtendedAttribute label =
         new ExtendedAttribute(LABEL_ATTRIBUTE_NAME.localize(requestParameters.getLocale()),
                               mo.localize(requestParameters.getLocale()));
      
      label.setSortable(true);
      return label;
   }

   /**
    * Returns all the children of the group container.
    * @see com.garderen.as.ui.spf.ServiceProviderContainerAssetBase#getNonContainerChildren(RequestParameters)
    */
   public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException
   {
      AuthzGroupBundle[] groups = new AuthzGroupBundle[0];
      
      // With no request there is no source of groups, so the list is empty.
      if (requestParameters == null)
      {
         return new ArrayPagingList(null);
      }
      /**
       * If there is a user object, it is assumed to be an ArrayList of AuthzGroupBundle
       * objects rather than the result of a filter.
       */
      Object userObject = requestParameters.getUserObject();
      // A user object takes precedence over any filter. It must be an ArrayList of
      // AuthzGroupBundle, or the cast fails.
      if (userObject != null)
      {
         ArrayList groupList = (ArrayList)userObject;
         // The zero-length typed array makes toArray return a new AuthzGroupBundle array of the
         // list's size.
         groups = (AuthzGroupBundle[])(AuthzGroupBundle[]) groupList.toArray(groups);
      }
      // No user object, make sure there is a search filter present
      else
      {
         Filter filter = requestParameters.getFilter();
         
         // Without a filter no search runs and the list is empty, so an unfiltered view never
         // lists all groups.
         if (filter == null)
         {
            return new ArrayPagingList(null);
         }
         
         // Try to get the filter criterion by name
         FilterCriterion fcGroupName =
            filter.getFilterCriterion(GROUP_NAME_FILTER_KEY);
         
         // Extract the expected search criteria
         String groupName = null;
       
         // The criterion is looked up by GROUP_NAME_FILTER_KEY, and only its first value is used.
         if (fcGroupName != null)
         {
            groupName = fcGroupName.getValues()[0];
         }

         // A criterion that is missing or has a null value gives an empty list instead of a
         // search.
         if (groupName == null)
         {
            return new ArrayPagingList(null);
         }
         // Use the Service Logic to find matching groups
         if (groupName != null)
         {
            groups = doGroupSearch(groupName);
         }
      }
      // One GroupAsset per bundle, in the order the bundles arrived. Sorting happens after this.
      GroupAsset[] groupAssets = new GroupAsset[groups.length];
      for (int i = 0; i < groupAssets.length; i++)
      {
         groupAssets[i] = new GroupAsset(this, groups[i], requestParameters);
      }
      
      if (requestParameters != null)
      {
         boolean sortAscending = requestParameters.isSortAscending();      
         // Sorting goes through a TreeSet, so assets whose names compare equal collapse into one
         // row.
         groupAssets = sortGroupAssets(groupAssets, sortAscending);
      }
      
      return new ArrayPagingList(groupAssets);
   }

   /**
    * Returns a button for the user to add a group.
    * @see com.garderen.as.ui.spf.ServiceProviderContainerAssetBase#getContainerButtons(RequestParameters)
    */
   public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException
   {
      // Exactly one button, used to add groups.
      ButtonURLAction[] retValue = new ButtonURLAction[1];
      
      // The select window is named "selectGroupWindow" and sized 500 by 500.
      TargetWindow selectWindow = new TargetWindow("selectGroupWindow", 500, 500, true);
      // Adding needs the same two capabilities as removing a group in GroupAsset.
      AuthzButtonURLAction add = new AuthzButtonURLAction(
         RoleMsg.getMsgObject("36").localize(requestParameters.getLocale()),
         RoleMsg.getMsgObject("35").localize(requestParameters.getLocale()),
         "/secure/select/group.do",
         selectWindow,
         new String[] {
            CapabilityLogic.ROLE_WRITE.toString(),
            AuthzCapabilities.MANAGE_ROLES.toString() }, null);
         
      
      add.setLocation(RoleMsg.getMsgObject("45").localize(requestParameters.getLocale()));
      // Zero means the button stays enabled with nothing selected.
      add.setMinSelectionRequired(0);
      add.setRolloverImageURL(RoleMsg.getMsgObject("37").localize(requestParameters.getLocale()));
      add.setDisabledImageURL(RoleMsg.getMsgObject("38").localize(requestParameters.getLocale()));
      
      retValue[0] = add;
      
      return retValue;
   }
   
   /**
    * Returns the group name filter criterion.
    * @see com.garderen.as.ui.spf.ServiceProviderContainerAssetBase#getFilterCriteria(RequestParameters)
    */
   public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters)
   {
      FilterCriterion[] criteria = new FilterCriterion[1]; 
      
      // The criterion is named by message "32", localized without a request locale.
      String groupNameKey = RoleMsg.getMsgObject("32").localize();
      criteria[0] = new FilterCriterion(groupNameKey);
      
      return criteria;
   }
   
   /**
    * Returns a child of the group container based on its id.
    * @see com.garderen.as.ui.spf.ServiceProviderContainerAssetBase#getChildById(String, RequestParameters)
    */
   public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters) throws SPFException
   {
      // Ids that are not group ids belong to other containers, so this one returns null for them.
      if (!AuthServiceProvider.isGroupId(assetId))
      {
         return null;
      }
      
      String groupId = AuthServiceProvider.getAuthObjectId(assetId);
      IServiceProviderAsset asset = null;
      
      GroupLogic groupLogic = new GroupLogic();
      AuthzGroupBundle group = null;
      
      try
      {
         // Any ApplicationException from the lookup becomes a fatal SPFException with message
         // "50".
         group = groupLogic.getGroup(groupId);
      }
      catch (ApplicationException ae)
      {
         // A failure to retrieve a known group from the role logic tier is a fatal error
         throw SPFException.getOne(
            SPFErrorCode.FATAL_ERROR,
            this,
            RoleMsg.getMsgObject("50"),
            ae);
      }

      asset = new GroupAsset(this, group, requestParameters);
      
      return asset;
   }

   /**
    * Perform a group search based on the specified criteria.
    * @param searchCriteria The search criteria for the group search.
    * @return An array of AuthzGroupBundle objects discovered via the search operation.
    * @throws SPFException If the search operation generated an error.
    */
   private AuthzGroupBundle[] doGroupSearch(String searchCriteria) throws SPFException
   {
      AuthzGroupBundle[] groups = new AuthzGroupBundle[0];
      GroupLogic groupLogic = new GroupLogic();

      try
      {
         // The search string is passed to GroupLogic unchanged. Errors become a fatal SPFException
         // with message "50".
         groups = groupLogic.findGroups(searchCriteria);
      }
      catch (ApplicationException ae)
      {
         // A failure to search groups in the role logic tier is a fatal error
         throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, RoleMsg.getMsgObject("50"), ae);
      }
      
      return groups;
   }
   
   /**
    * Returns false so that no property page button is shown for this container.
    * @see com.garderen.as.ui.spf.ServiceProviderContainerAssetBase#isPropertyPageButtonVisible()
    */
   public boolean isPropertyPageButtonVisible() throws SPFException
   {
      // This container has no property page of its own.
      return false;
   }
   
   /**
    * Use simple authorization logic to authorize the user for containers.
    * @see com.garderen.as.ui.spf.IServiceProviderAsset#isAuthorized(URLAction[])
    */
   public boolean[] isAuthorized(URLAction[] actions) throws SPFException
   {
      // Authorization goes through ContainerAuthorizer, so it follows the AuthorizedAsset rules.
      return authorizer.isAuthorized(actions);
   }

   /**
    * Uses the AuthorizedAsset logic to authorize actions on this container.
    */
   private class ContainerAuthorizer extends AuthorizedAsset
   {
      /**
       * It has no parent because it exists only to lend AuthorizedAsset's authorization to the
       * container.
       */
      public ContainerAuthorizer()
      {
         super(null);
      }
   }
   
   protected GroupAsset[] sortGroupAssets(GroupAsset[] groups, boolean sortAscending)
   {
      Comparator comparator;
      if (sortAscending)
         comparator = new GroupAsset.AscendingComparator();
      else
         comparator = new GroupAsset.DescendingComparator();
      
      // The TreeSet both sorts and removes duplicates under the comparator. Two bundles named
      // "Editors" yield one asset.
      TreeSet sortedGroups = new TreeSet(comparator);
      sortedGroups.addAll(Arrays.asList(groups));

      // The zero-length typed array makes toArray return a GroupAsset array sized to the set.
      return (GroupAsset[])(GroupAsset[])sortedGroups.toArray(new GroupAsset[0]);
   }
   
}
