/*
 * Lists Authorization Service groups in the access control tree. A group name taken from the
 * request filter is searched through ACGroupLogic, and the hits plus an all-users entry are
 * wrapped as ACGroupAssets and sorted. Single groups are fetched by asset id. Lookup failures
 * surface as fatal SPFExceptions carrying message 63.
 */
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
 * This is the ACGroupContainerAsset class.
 * This class is used in the Access Control UI, as a Hierarchical Asset in the Role 
 * tab of the Admin UI. 
 * Used to list groups from Authorization Service. Derives from GroupContainerAsset.
 */
public class ACGroupContainerAsset extends GroupContainerAsset
{
 
  public ACGroupContainerAsset(IHierarchicalObject parent)
  {
    super(parent);
  }

  @Override
  public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException
  {
    AuthzGroupBundle[] groups = new AuthzGroupBundle[0];
    
    // A missing request, filter or GroupName value yields an empty paging list rather than all
    // groups, so nothing is listed until a name is supplied.
    if (requestParameters == null)
    {
      return new ArrayPagingList((IServiceProviderAsset[])null);
    }
    Filter filter = requestParameters.getFilter();
    if (filter == null)
    {
      return new ArrayPagingList((IServiceProviderAsset[])null);
    }
    FilterCriterion fcGroupName = filter.getFilterCriterion("GroupName");
    String groupName = null;
    if (fcGroupName!=null)
    {
      // Only the first value of the criterion is used, and the criterion must carry at least one
      // value.
      groupName = fcGroupName.getValues()[0];
    }
    if (groupName == null)
    {
      return new ArrayPagingList((IServiceProviderAsset[])null);
    }

    if (groupName != null)
    {
      try
      {
        groups = ACGroupLogic.findGroups(groupName);
      }
      catch (ApplicationException ae)
      {
        throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, AccessControlMsg.getMsgObject("63"), ae);
      }      
    }
    // One extra slot holds the all-users entry at index 0; for example, three found groups give an
    // array of four before sorting.
    ACGroupAsset[] groupAssets = new ACGroupAsset[groups.length+1];
    groupAssets[0] = ACGroupAsset.getAllUsersACGroupAsset(this, requestParameters);
    for (int i = 0; i < groups.length; i++) 
    {
      groupAssets[i+1] = new ACGroupAsset(this, groups[i], requestParameters);
    }
    
    if (requestParameters != null)
    {
      boolean sortAscending = requestParameters.isSortAscending();
      groupAssets = sortGroupAssets(groupAssets, sortAscending);  
    }                                     

    return new ArrayPagingList(groupAssets); 
       
  }
  
  /**
   * Sorts through a TreeSet using GroupAsset's ascending or descending comparator, so assets that
   * the comparator rates equal collapse into one; the result is a new array.
   */
  protected ACGroupAsset[] sortGroupAssets(ACGroupAsset[] groups, boolean sortAscending)
  {
    Comparator comparator;
    if (sortAscending)
    {
      comparator = new GroupAsset.AscendingComparator();
    }
    else
    {
      comparator = new GroupAsset.DescendingComparator();
    }
    TreeSet sortedGroups = new TreeSet(comparator);
    sortedGroups.addAll(Arrays.asList(groups));
    return (ACGroupAsset[])sortedGroups.toArray(new ACGroupAsset[0]);
  }

  @Override
  public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters) throws SPFException
  {
    // The asset id is reduced to a group id by ACServiceProvider.getAuthObjectId, and each call
    // fetches the group anew through ACGroupLogic.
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
