/*
 * Acts as the container node for the current user's tasks: its id is a localized label, and its
 * non-container children are TaskAssets built from the task list TaskLogic returns for the request
 * locale. When request parameters are given, the children are sorted with WfListViewComparator by
 * the request's sort criterion and direction, then repackaged in an array-backed paging list. Any
 * failure while listing is rethrown as an asset-not-found SPFException. The properties button is
 * hidden, and the toolbar comes from a single view template.
 */
package com.garderen.as.ui.serviceprovider.task;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskListForm;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.serviceprovider.workflow.WfListViewComparator;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.util.MsgObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class TaskContainer extends ServiceProviderContainerAssetBase {

    /**
     * Constructor, creates a new instance of this class.
     *
     *
     * @param parent
     */
    public TaskContainer(IHierarchicalObject parent) {
        super(parent);
    }

    public String getId()
        throws SPFException
    {
    	// Uses the no-argument localize, so the id does not follow the request's locale.
    	MsgObject mo = ServiceProviderTaskMsg.getMsgObject(
    			ServiceProviderTaskMsg.TXT_LBL_TOOLBAR_MY_TASK);
        return mo.localize();
    }

    public IPagingList getNonContainerChildren(RequestParameters requestParameters)
        throws SPFException
      {
        try
          {
    		TaskListForm[] taskFormArray = 
    			TaskLogic.getTaskListForUser(requestParameters.getLocale());

            // The forms are wrapped twice: first in an array list, then in an adapter that turns
            // each form into a TaskAsset.
            IPagingList pagingList = new ArrayPagingList(taskFormArray);
            IPagingList taskAssetList = new TaskAssetPagingList( pagingList, this);
          
            if (requestParameters != null) {
              String attribute = requestParameters.getSortCriterion();
              boolean ascending = requestParameters.isSortAscending();
              Locale locale = requestParameters.getLocale();
              Comparator comparator = new WfListViewComparator(attribute, ascending, locale);
              // asList turns every task into an asset so the sort covers the whole list, not one
              // page.
              List sortedTasks = taskAssetList.asList();

              Collections.sort(sortedTasks, comparator);
              // Copies the sorted assets into an array so the result is a fresh array-backed
              // paging list in sorted order.
              TaskAsset[] taskAssetArray = (TaskAsset[])sortedTasks.toArray(new TaskAsset[0]);
              taskAssetList = new ArrayPagingList(taskAssetArray);
            }

    		return taskAssetList;
          }
        catch(Exception e)
          {
            // Every exception, runtime ones included, is rethrown as an asset-not-found error with
            // the finding-children message and the cause attached.
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, 
                    ServiceProviderTaskMsg.getMsgObject( ServiceProviderTaskMsg.ERR_FINDING_CHILDREN ), e);
          }
      }

    /**
     * Determines if the 'properties' button is visible for this asset type.
     * @return false
     */
    public boolean isPropertyPageButtonVisible()
      throws SPFException
    {
      return false;
    }

    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(
        RequestParameters requestParameters)
        throws SPFException
      {
        // A single template, named by a localized SpfMsg entry and looked up in the request
        // locale.
        return new ViewTemplateSpecification[] {
            ViewTemplateManager.getInstance().getTemplate(
                SpfMsg.getMsgObject("19")
                    .localize(requestParameters.getLocale()),
                requestParameters.getLocale())
          };
      }

}
