package com.garderen.as.ui.serviceprovider.task;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskListForm;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.serviceprovider.workflow.WfListViewComparator;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.cms.client.common.WfState;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The WfProcessTaskContainer is a TaskContainer that returns all
 * the workflow tasks for a workflow process.
 */
public class WfProcessTaskContainer extends TaskContainer{
	/**
	 * ID portion of the root ID of the workflow process task container object.
	 */
	public static final String CONTAINER_ID_ROOT = "TasksForProcess";

	/**
	 * The Process ID we're searching
	 */
	private String processId;
	
	/**
	 * @param parent com.garderen.as.ui.spf.IHierarchicalObject
	 * @param processId id of the workflow process
	 */
	public WfProcessTaskContainer(IHierarchicalObject parent, String processId) {
		super(parent);
		this.processId = processId;
	}
	
	/**
	 * Overridden. 
	 * Returns the ID of this WfProcessTaskContainer. Uses the root ID when a
	 * process id is set, otherwise the inherited ID.
	 * 
	 * @return String containing portion of ID for this asset
	 *         (the prepend method added by the SPF has not
	 *         been applied yet to this part of the id).
	 */
	public String getId() throws SPFException{
		// Null or empty ids use the inherited ID. For example, the "" set when PROCESS_ID has no
		// value gives super.getId().
		if(processId != null && processId.length() >= 1){
			return CONTAINER_ID_ROOT;
		}else{
			return super.getId();
		}
	}	
	
	/**
	 * This method returns only the asset items that are LEAF NODES.
	 * 
	 * @param requestParameters -
	 *            URL request information.
	 * @return IPagingList
	 */
	public IPagingList getNonContainerChildren(
			RequestParameters requestParameters) throws SPFException {
		IPagingList pagingList;
		IPagingList taskAssetList;

		// These filter reads sit outside the try. A missing PROCESS_ID or TASK_STATE criterion, or
		// an empty value array, propagates unwrapped instead of as an SPFException. Only the first
		// value of each criterion is used, and the processId field is not consulted.
		Filter f = requestParameters.getFilter();
		FilterCriterion fc = f.getFilterCriterion("PROCESS_ID");
		String processId = fc.getValues()[0];

		// The NEW_PROCESS id yields an empty list
		if((processId.equals("NEW_PROCESS"))) {
			return new ArrayPagingList(new Object[]{});
		}

		// Get the tasks we're searching by (open or all)
		fc = f.getFilterCriterion("TASK_STATE");
		String taskState = fc.getValues()[0];
		// They want open tasks only, always retrieve only OPENED task state
		boolean onlyCurrent = taskState.equals("CURRENT_TASKS");
		WfState state = null;
		if(onlyCurrent) {
			state = WfState.OPEN;
		}
		// Retrieve workflow tasks by instance specified by workflow instance
		try {
			TaskListForm [] tlf = TaskLogic.getTaskListForProcess(processId, state, requestParameters.getLocale());
			pagingList = new ArrayPagingList(tlf);
			// The same flag decides whether each asset shows the completed-time column.
			taskAssetList = new WfTaskAssetPagingList(pagingList, this, onlyCurrent);
		
			// Sort the list by the requested column
			String sortCriterion = requestParameters.getSortCriterion();
			if (sortCriterion == null || sortCriterion.length() == 0)
				// Need to always have a sort key, defaulting to a fixed column
				sortCriterion = ServiceProviderWorkflowMsg.getMsgObject("72").localize(requestParameters.getLocale());
			
			Comparator comparator =
				new WfListViewComparator(
					sortCriterion,
					requestParameters.isSortAscending(),
					requestParameters.getLocale());
			// The assets are sorted and copied into a new ArrayPagingList, so paging follows the
			// requested order.
			List sortedTasks = taskAssetList.asList();
			Collections.sort(sortedTasks, comparator);
			// The cast holds because WfTaskAssetPagingList.adapt only produces WfTaskAsset.
			WfTaskAsset [] taskAssetArray = (WfTaskAsset[])sortedTasks.toArray(new WfTaskAsset[0]); 
			taskAssetList = new ArrayPagingList(taskAssetArray);
		
		} catch (Exception e) {
			// Failures from the lookup, adapting or sorting all become ASSET_NOT_FOUND_ERROR.
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
					ServiceProviderWorkflowMsg.getMsgObject("107"),e);
		}
		return taskAssetList;
	}

	/**
	 * This method returns the toolbar view templates of this container.
	 * 
	 * @param requestParameters -
	 *            URL request information.
	 * @return ViewTemplateSpecification[] - array of view templates
	 */
	public com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters)
			throws SPFException {
		// Return the toolbar view template for the request locale
		return new ViewTemplateSpecification[] { ViewTemplateManager
				.getInstance().getTemplate(
						SpfMsg.getMsgObject("35")
								.localize(requestParameters.getLocale()),requestParameters.getLocale()) };
}

}
