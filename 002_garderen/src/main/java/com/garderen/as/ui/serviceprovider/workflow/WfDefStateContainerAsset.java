/*
 * A workflow container lists the process bundles of one object in one workflow state. The
 * constructor takes the object id and the state from the first value of the WF_SELECTED_IDS and
 * WF_STATE filter criteria. getNonContainerChildren fetches matching bundles, wraps each in a
 * WfProcessAsset through WorkflowProcessAssetPagingList, sorts them by the request's sort settings
 * and returns an array paging list. getAllChildren and getChildById delegate to the non-container
 * variants. getDescendantById loads a single process by id, and getId depends on the state only.
 */
package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.workflow.struts.logic.WorkflowLogic;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class WfDefStateContainerAsset extends ServiceProviderContainerAssetBase {

	/**
	 * Creates a new WfDefStateContainerAsset with the passed in parent and request parameters.
	 * 
	 * @param parent the parent of the returned IServiceProviderAsset.
	 * @param requestParameters the RequestParameters used to make the request.
	 */
	public WfDefStateContainerAsset(IHierarchicalObject parent, RequestParameters requestParameters) {
		super(parent);

		Filter filter = requestParameters.getFilter();
		//Determine object id
		ObjectId objectId = null;
		// Only the first value of the criterion is used. If the criterion is absent or has no
		// values, objectId stays null, and later listing returns an empty list.
		FilterCriterion objectIdFilter = filter .getFilterCriterion("WF_SELECTED_IDS");
		if(objectIdFilter != null){
			String[] objectIdValues = objectIdFilter.getValues();
			if(objectIdValues.length > 0){
				String objectIdStr = objectIdValues[0];
				objectId = new ObjectId(objectIdStr); 
			}
		}
		setObjectId(objectId);
		
		//Determine state
		WfState state = null;
		// The state follows the same first-value rule and is left null when WF_STATE is missing or
		// empty.
		FilterCriterion stateFilter = filter .getFilterCriterion("WF_STATE");
		if(stateFilter != null){
			String[] stateIdValues = stateFilter.getValues();
			if(stateIdValues.length > 0){
				String stateStr = stateIdValues[0];
				state = WfState.getInstance(stateStr); 
			}
		}
		setState(state);
		
	}

	public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters) throws SPFException {
		return getNonContainerChildById(assetId, requestParameters);
	}

	public IPagingList getAllChildren(RequestParameters requestParameters) throws SPFException {
		return getNonContainerChildren(requestParameters);
	}

	public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
	
		String attribute = requestParameters.getSortCriterion();
		boolean ascending = requestParameters.isSortAscending();
		Locale locale = requestParameters.getLocale();
				
		// With no object id, an empty list is returned without calling the workflow backend or
		// reading the sort settings.
		if(getObjectId() == null){
			return new ArrayPagingList(new WfProcessBundle[0]);
		}
		try {
			WfOps wfOps = ConfigUtil.getWfOps();
			WfState wfState = getState();
			CMSObjectType objType = getObjectId().getObjectType();
			WfProcessBundle[] processBundle = null;
			// The shared flag set from WfProcessAsset makes the fetched bundles carry the fields
			// that WfProcessAsset reads, such as name, state, priority and times.
			WfProcessBundleFlags processBundleFlags = WfProcessAsset.getProcessBundleFlags();
			
			// Workflow definitions are queried through WorkflowLogic. Any other object type goes
			// straight to WfOps, which takes the state and flags in a different argument order.
			if (objType.isInstanceOf(CMSConstants.WfDefinition.TYPE)) {
				processBundle = WorkflowLogic.getProcessBundlesInState(getObjectId(), processBundleFlags, wfState);
			}else{
				processBundle = wfOps.getProcessBundlesInState(getObjectId(), wfState, processBundleFlags);
			}
			IPagingList bList = new ArrayPagingList(processBundle);
			IPagingList wpaList = new WorkflowProcessAssetPagingList(bList, this);
	      
			// Sorting happens here in memory on the wrapped assets, using the requested attribute,
			// direction and locale. The cast into WfProcessAsset[] assumes the wrapper list yields
			// only WfProcessAsset elements.
			Comparator comparator = new WfListViewComparator(attribute, ascending, locale);
			List sortedProcesses = wpaList.asList();
			Collections.sort(sortedProcesses, comparator);
			WfProcessAsset[] wfProcessAssetArray = (WfProcessAsset[]) sortedProcesses.toArray(new WfProcessAsset[0]);
			return new ArrayPagingList(wfProcessAssetArray);
			
		} catch (ConfigException ce) {
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR,
			 	this, ServiceProviderWorkflowMsg.getMsgObject("109") , ce);
		} catch (ApplicationException ae) {
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
					ServiceProviderWorkflowMsg.getMsgObject("109"), ae);
		} catch (CMSException cmse) {
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
					ServiceProviderWorkflowMsg.getMsgObject("109"), cmse);
		} catch (RemoteException re) {
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
					ServiceProviderWorkflowMsg.getMsgObject("109") , re);
		}
	}

	/**
	 * For example, a null state gives "VgnProcesses_", and a state gives "VgnProcesses_" followed
	 * by that state's toString().
	 */
	public String getId() throws SPFException {
		String stateString = "";
		if (getState() != null) {
			stateString = getState().toString();
		}
		return "VgnProcesses_" + stateString;
	}

	public ObjectId getObjectId() {
		return objectId;
	}

	/**
	 * The lookup goes by process id alone and does not check the container's object or state. The
	 * resulting asset still gets this container as its parent.
	 */
	public IServiceProviderAsset getDescendantById(String assetId, RequestParameters requestParameters) throws SPFException {
		WfProcessAsset asset = null;
		try {
			WfOps wfOps = ConfigUtil.getWfOps();
			WfProcess process = wfOps.getProcess(new WfId (assetId));
			WfProcessBundleFlags processBundleFlags = WfProcessAsset.getProcessBundleFlags();
			// The bundle is fetched with the same shared flags used by the listing, so a single
			// lookup and a listed entry expose the same fields.
			WfProcessBundle bundle = (WfProcessBundle) process.getBundle(processBundleFlags);
			asset = new WfProcessAsset(this, bundle);
			return asset;
		} catch (ConfigException ce) {
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
			 	ServiceProviderWorkflowMsg.getMsgObject("109") , ce);
		} catch (CMSException cmse) {
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
			 	ServiceProviderWorkflowMsg.getMsgObject("109") , cmse);
		} catch (RemoteException re) {
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
					ServiceProviderWorkflowMsg.getMsgObject("109") , re);
		}
	}
	public void setObjectId(ObjectId objectId) {
		this.objectId = objectId;
	}

	public WfState getState() {
		return state;
	}
	public void setState(WfState state) {
		this.state = state;
	}

	/**
	 * Both fields are set once by the constructor from the request filter; a null objectId makes
	 * the container empty.
	 */
	private ObjectId objectId;
	private WfState state;
}
