package com.garderen.as.ui.accesscontrol;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.accesscontrol.struts.logic.ACGroupLogic;
import com.garderen.as.ui.serviceprovider.role.GroupAsset;
import com.garderen.as.ui.serviceprovider.role.GroupContainerAsset;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.AuthzGroupBundle;

import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * Group container under ACServiceProvider. Its children are found by a group-name filter and
 * always include the all-users asset.
 */
public class ACGroupContainerAsset extends GroupContainerAsset
{

  /**
   * Constructor for the <code>ACGroupContainerAsset</code>
   * @param parent the parent <code>AuthServiceProvider</code>
   */
  public ACGroupContainerAsset(IHierarchicalObject parent)
  {
    super(parent);
  }

  /**
   * get container children
   * @param requestParameters the <code>RequestParameters</code>
   *                          encapsulating the additional parameters which may be
   *                          needed to process the request
   * @return a paging list of children assets.
   * @exception SPFException whenever an unexpected exception occurs.
   */
  public IPagingList getNonContainerChildren(RequestParameters requestParameters)
    throws SPFException
  {
    // Stays empty unless the lookup runs, and the result array is sized from it.
    AuthzGroupBundle[] groups = new AuthzGroupBundle[0];
    // With no parameters, no filter or no GroupName value, an empty paging list comes back. This
    // case does not even include the all-users asset.
    if (requestParameters == null)
      return new ArrayPagingList(null);
    Filter filter = requestParameters.getFilter();
    if (filter == null)
      return new ArrayPagingList(null);
    FilterCriterion fcGroupName = filter.getFilterCriterion("GroupName");
    String groupName = null;
    if (fcGroupName != null)
    {
      // Only the first value of the criterion is used, so the criterion must carry at least one
      // value.
      groupName = fcGroupName.getValues()[0];
    }
    if (groupName == null)
      return new ArrayPagingList(null);
    if (groupName != null)
    {
      try
      {
        // Lookup failures surface as a fatal SPFException with message key "63", with the cause
        // attached.
        groups = ACGroupLogic.findGroups(groupName);
      }
      catch (ApplicationException ae)
      {
        throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, AccessControlMsg.getMsgObject("63"), ae);
      }

    }

    // the "all users" group always comes first, ahead of the found groups
    ACGroupAsset[] groupAssets = new ACGroupAsset[groups.length + 1];
    groupAssets[0] = ACGroupAsset.getAllUsersACGroupAsset(this, requestParameters);
    for (int i = 0; i < groups.length; ++i)
    {
      groupAssets[(i + 1)] = new ACGroupAsset(this, groups[i], requestParameters);
    }

    if (requestParameters != null)
    {
      // Sorting reorders the whole array. The all-users asset is therefore first only before this
      // step, not necessarily in the returned list.
      boolean sortAscending = requestParameters.isSortAscending();
      groupAssets = sortGroupAssets(groupAssets, sortAscending);
    }

    return new ArrayPagingList(groupAssets);
  }

  /**
   * sort and return the array of the <code>ACGroupAsset</code>
   * @param groups array of the <code>ACGroupAsset</code>
   *                  to sort
   * @param sortAscending flag indicating the direction of the sort
   * @return sorted array of the <code>ACGroupAsset</code>
   */
  protected ACGroupAsset[] sortGroupAssets(ACGroupAsset[] groups, boolean sortAscending)
  {
    // The TreeSet keeps only one of any assets the comparator ranks equal, so the returned array
    // can be shorter than the input. The input array itself is not reordered.
    Comparator comparator;
    if (sortAscending)
      comparator = new GroupAsset.AscendingComparator();
    else
    {
      comparator = new GroupAsset.DescendingComparator();
    }
    TreeSet sortedGroups = new TreeSet(comparator);
    sortedGroups.addAll(Arrays.asList(groups));
    return (ACGroupAsset[])sortedGroups.toArray(new ACGroupAsset[0]);
  }

  /**
   * get the child given the <code>IServiceProviderAsset</code>
   * @param assetId the id uniquely identifying the asset
   * @param requestParameters the <code>RequestParameter</code>
   *                          encapsulating the additional parameters which may be
   *                          needed to process the request
   * @return the child asset with the specified id
   * @exception SPFException whenever an unexpected exception occurs.
   */
  public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters)
    throws SPFException
  {
    // The asset id is reduced to the authorization object id before the lookup. Unlike
    // AdvancedGroupContainerAsset, this method does not handle the all-users id separately.
    String groupId = ACServiceProvider.getAuthObjectId(assetId);
    IServiceProviderAsset asset = null;
    AuthzGroupBundle group = null;
    try
    {
      group = ACGroupLogic.getGroup(groupId);
    }
    catch (ApplicationException ae)
    {
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, AccessControlMsg.getMsgObject("63"), ae);
    }

    asset = new ACGroupAsset(this, group, requestParameters);
    return asset;
  }
}
