package com.garderen.as.ui.serviceprovider.task;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskListForm;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;
import com.garderen.util.MsgObject;

import java.util.Locale;

/**
 * A service provider that routes requests that are relevant to tasks.
 */
public class TaskServiceProvider extends ServiceProviderBase {
	/**
	 * @param parent
	 *            IHierarchicalObject.
	 */
	public TaskServiceProvider(IHierarchicalObject parent) {
		super(parent);
	}

	public TaskServiceProvider() {
		// A parentless provider; the no-argument form passes a null parent to the main
		// constructor.
		this(null);
	}

	/**
	 * Initializes the service provider. The serviceProviderAuthn parameter can
	 * be null if the service provider does not need authentication information.
	 * 
	 * @param serviceProviderAuthn
	 *            The ServiceProviderAuthn parameter can contain authentication
	 *            information for use by the service provider.
	 * @param locale
	 *            The Locale parameter is set to an initialization locale.
	 */
	public void initialize(ServiceProviderAuthn serviceProviderAuthn,
			Locale locale) {
		super.initialize(serviceProviderAuthn, locale);
	}

	/**
	 * @return a string containing the version number of the service provider.
	 */
	public String getVersion() {
		MsgObject mo = ServiceProviderTaskMsg.getMsgObject("2");
		return mo.localize();
	}

	/**
	 * @return false because TaskServiceProvider is not a navigable provider.
	 */
	public boolean isVisible() {
		return false;
	}

	/**
	 * Override getContainerChildren() to return the TaskContainer. Because
	 * Tasks represent events, versus an object, the service provider is
	 * returning the TaskContainer which represents a collection of tasks.
	 * 
	 * @param requestParameters -
	 *            The URL request information.
	 * @return IPagingList
	 */
	public IPagingList getContainerChildren(
			RequestParameters requestParameters) throws SPFException {
		// Verify if this is an workflow task, otherwise return all the
		// task container.
		if (requestParameters != null) {
			// Only a PROCESS_ID filter criterion switches to the per-process workflow container.
			// Without one, the general task container is returned.
			if (requestParameters.getFilter().getFilterCriterion("PROCESS_ID") != null) {
				// Falls back to "" when the criterion has no values or a null first value.
				// WfProcessTaskContainer then reports the inherited ID, because an empty process
				// id fails its length check.
				String processId = "";
				String[] arr = requestParameters.getFilter().getFilterCriterion(
						"PROCESS_ID").getValues();
				if (arr != null && arr.length > 0 && arr[0] != null) {
					processId = arr[0];
				}
				WfProcessTaskContainer wfTaskContainer = new WfProcessTaskContainer(
						this, processId);
				// The result is always a one-element list holding the container, never the tasks
				// themselves.
				return new ArrayPagingList(new Object[] { wfTaskContainer });
			}
		}
		// Reached for null request parameters or a filter without PROCESS_ID.
		return new ArrayPagingList(
				new TaskContainer[] { new TaskContainer(this) });
	}

	/**
	 * @return IServiceProviderAsset
	 */
	public IServiceProviderAsset getDescendantById(String assetId,
			RequestParameters requestParameters) throws SPFException {
		// Call getChildById, since getChildById returns a descendant.
		return getChildById(assetId, requestParameters);
	}

	/**
	 * @param id
	 *            - Id of the <code>IServiceProviderAsset</code> to retrieve.
	 * @param requestParameters -
	 *            Parameters for request (type, view, etc.).
	 * @return IServiceProviderAsset - <code>IServiceProviderAsset</code>
	 *         corresponding to id (or null if id does not correspond to a
	 *         <code>IServiceProviderAsset</code> associated with this
	 *         <code>IServiceProvider</code>).
	 */
	public IServiceProviderAsset getChildById(String id,
			RequestParameters requestParameters) throws SPFException {
		IPagingList pagingList;
		TaskListForm tf = null;
		try {
			// GetTaskForm tries to find the corresponding Task object
			// for the
			// URL id. If there isn't one, getTaskForm returns null
			// and getChildById passes control and the URL id to the
			// parent
			// service provider to find the parent of this task.
			tf = TaskLogic.getTaskListForm(id, requestParameters.getLocale());
			if (tf == null) {
				// The parent lookup also runs inside the try, so its exceptions are rewrapped as
				// ASSET_NOT_FOUND_ERROR too.
				return super.getChildById(id, requestParameters);
			} else // Found a task
			{
				// Wrap TaskForm in an IPagingList
				pagingList = new ArrayPagingList(new TaskListForm[] { tf });
				// Wrap IPagingList with TaskAsset internal adapter
				IPagingList taskAssetList = new TaskAssetPagingList(pagingList,
						this);
				// Return first TaskAsset from IPagingList
				IServiceProviderAsset asset = (IServiceProviderAsset) taskAssetList
						.get(0);
				// The list always holds exactly one form here, so get(0) always has an element.
				return asset;
			}
		} catch (Exception e) {
			// Every failure in this method, whatever its cause, is reported as
			// ASSET_NOT_FOUND_ERROR, with the original exception attached.
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
					ServiceProviderTaskMsg.getMsgObject("37"),e);
		}

	}
}
