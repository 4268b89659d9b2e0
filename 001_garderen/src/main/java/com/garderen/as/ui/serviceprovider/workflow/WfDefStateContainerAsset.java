/*
 * Groups the workflow processes that are in one state under one object, taking both from the
 * request filter. The constructor reads WF_SELECTED_IDS and WF_STATE into objectId and state.
 * getNonContainerChildren fetches process bundles for that pair, wraps them as WfProcessAsset
 * children of this container, sorts them for the list view and returns them in a new list.
 * getDescendantById looks up a single process by its id through WfOps. Checked backend exceptions
 * are rethrown as SPFException with message "109".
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
import com.garderen.cms.client.common.CMSConstantsBase;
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
	private ObjectId objectId;
	private WfState state;

    public WfDefStateContainerAsset(IHierarchicalObject parent, RequestParameters parms)
    {
        super(parent);
        // The filter is dereferenced without a check, so the request must always carry one.
        Filter filter = parms.getFilter();

        //setup the objectId from the filter
        ObjectId existingObjId = null;
        // Only the first value is used and any others are ignored. If the criterion is missing or
        // has no values, objectId stays null and the children list is empty.
        FilterCriterion fc = filter.getFilterCriterion("WF_SELECTED_IDS");
        if (fc != null)
        {
        	String[] values = fc.getValues();
        	if (values.length > 0)
			{
            	String objId = values[0];
        		existingObjId = new ObjectId(objId);
        	}
        }

        setObjectId(existingObjId);


        //setup WfState from the filter
        WfState existingWfState = null;
        // The same first-value rule applies here. When no state is given, state stays null and is
        // passed on as null.
        fc = filter.getFilterCriterion("WF_STATE");
        if (fc != null)
        {
        	String[] values = fc.getValues();
        	if (values.length > 0)
			{
        		String wfstate = values[0];
        		existingWfState = WfState.getInstance(wfstate);
        	}
    	}


        setState(existingWfState);
    }

	/**
	 * getChildById implementation
	 */
    public IServiceProviderAsset getChildById(String assetId, RequestParameters parms) throws SPFException {
		// Every child lookup goes through the non-container path, so this container never returns
		// sub-containers.
		return getNonContainerChildById(assetId, parms);
	}


	/**
	 * getAllChildren implementation
	 */
    public IPagingList getAllChildren(RequestParameters parms) throws SPFException {
			return getNonContainerChildren(parms);
	}


	/**
	 * getNonContainerChildren implementation
	 */
    public IPagingList getNonContainerChildren(RequestParameters parms) throws SPFException {

    	// Sort criterion, direction and locale are read up front to build the WfListViewComparator
    	// below.
    	String sortCriterion = parms.getSortCriterion();

		boolean sortAscending  = parms.isSortAscending();

		Locale locale = parms.getLocale();

		// if objId is null, returns empty paging list
		if (getObjectId() == null){
			// Without an object id the backend is never called. A missing state does not take this
			// shortcut.
			return new ArrayPagingList(new WfProcessBundle[0]);
		}

        try {

	 	 	WfOps wfOps = ConfigUtil.getWfOps();

	 	 	WfState wfState = getState();

	 	 	CMSObjectType objType = getObjectId().getObjectType();

			WfProcessBundle[] processBundleList = null;
	 	 	// These are the same flags that getDescendantById uses, so listed and looked-up
	 	 	// processes carry the same bundle data.
	 	 	WfProcessBundleFlags flags = WfProcessAsset.getProcessBundleFlags();

	 	 	// For a WfDefinition the process bundles are fetched through WorkflowLogic
	 	 	if (objType.isInstanceOf(CMSConstantsBase.WfDefinition.TYPE))
	 	 	{
	 	 		// The argument order here is (id, flags, state), while the WfOps call below takes
	 	 		// (id, state, flags).
	 	 		processBundleList = WorkflowLogic.getProcessBundlesInState(getObjectId(), flags, wfState);
	 	 	}
	 	 	else
	 	 	{
			processBundleList = wfOps.getProcessBundlesInState(getObjectId(), wfState, flags);
	 	 	}

			IPagingList bundleList = new ArrayPagingList(processBundleList);
           	// Each bundle is adapted into a process asset with this container as its parent.
           	IPagingList wfProcessList = new WorkflowProcessAssetPagingList(bundleList, this);

            // sort the contained workflow processes for the list view
            Comparator comparator = new WfListViewComparator(sortCriterion, sortAscending, locale);
            List sortedProcesses = wfProcessList.asList();
            // The list returned by asList is sorted in place. The cast below works only if every
            // adapted element is a WfProcessAsset; any other element type makes toArray fail.
            Collections.sort(sortedProcesses, comparator);
            WfProcessAsset[] wfProcessAssetArray = (WfProcessAsset[])sortedProcesses.toArray(new WfProcessAsset[0]);
            return new ArrayPagingList(wfProcessAssetArray);
		}
		catch (ConfigException ce)
		{
			// ConfigException and CMSException map to ASSET_NOT_FOUND_ERROR, and
			// ApplicationException and RemoteException map to FATAL_ERROR. All of them use message
			// "109" and keep the original exception as the cause.
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("109"), ce);
		}
		catch (ApplicationException ae)
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("109"), ae);
		}
		catch (CMSException cmse)
		{
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("109"), cmse);
		}
		catch (RemoteException re)
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("109"), re);
		}

	}

    /**
     * This asset represents a dummy container for all processes in a state, with id "VgnProcesses_[state]"
     */
    public String getId() throws SPFException {
    	// With a null state the id is just "VgnProcesses_". With a state whose toString is "X" it
    	// is "VgnProcesses_X".
    	String stateStr = "";
    	if (getState() != null)
    		stateStr = getState().toString();
        return "VgnProcesses_" + stateStr;
    }


    public ObjectId getObjectId()
    {
        return objectId;
    }

	/**
	 * Neither objectId nor state is consulted here. Any process id is resolved and wrapped with
	 * this container as parent, even one that is not in this state.
	 */
	public IServiceProviderAsset getDescendantById(String id, RequestParameters parms) throws SPFException
	{
		WfProcessAsset asset = null;
        try {

			WfOps wfOps = ConfigUtil.getWfOps();
			WfProcess wfProcess = wfOps.getProcess(new WfId(id));
			WfProcessBundleFlags flags =  WfProcessAsset.getProcessBundleFlags();
			WfProcessBundle pbundle = wfProcess.getBundle(flags);

        	asset = new WfProcessAsset(this, pbundle);

		}
		catch (ConfigException ce)
		{
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("109"), ce);
		}
		catch (CMSException cmse)
		{
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("109"), cmse);
		}
		catch (RemoteException re)
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("109"), re);
		}

        return asset;
    }


	/**
	 * The constructor sets this value, and changing it later changes what the next
	 * getNonContainerChildren call fetches.
	 */
	public void setObjectId(ObjectId objectId)
	{
		this.objectId = objectId;
	}

	/**
	 * Returns the state.
	 * @return WfState
	 */
	public WfState getState()
	{
		return state;
	}


	/**
	 * Sets the state.
	 * @param state The state to set
	 */
	public void setState(WfState state)
	{
		this.state = state;
	}

}
