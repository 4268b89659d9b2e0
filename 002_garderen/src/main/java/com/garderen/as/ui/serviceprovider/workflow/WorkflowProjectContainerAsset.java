/*
 * Presents a repository project in the workflow tree: subprojects become container children and
 * the project's workflow definitions become non-container children, each wrapped by its own paging
 * list. Only an instance whose parent is not itself a workflow project container counts as top
 * level and shows a fixed localized label. getChildById tries container children first and falls
 * back to looking a definition up by object id in the CMS. Container buttons combine the
 * superclass buttons with the registry's new-instance button for workflow definitions, and they
 * are built once per instance and cached.
 */
package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.server.logic.repository.CRWfDefinition;
import com.garderen.as.ui.serviceprovider.common.ContainerAssetHelper;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.managedobject.ProjectContainerAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.as.ui.spf.ViewTemplateManager;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashSet;

public class WorkflowProjectContainerAsset extends ProjectContainerAsset
{

	/**
	 * Key used to look up the workflow-definition type in the asset type registry when building
	 * the new-instance button.
	 */
	public static final String OBJECT_TYPE_NAME = "WfDefinition";

	/**
	 * Cache filled on the first getContainerButtons call with that request's locale and returned
	 * unchanged for later requests, whatever their locale.
	 */
	private ButtonURLAction[] containerButtons = null;

	public WorkflowProjectContainerAsset(IHierarchicalObject parent,
			CRProject crProject)
	{
		super(parent, crProject);
	}

	/**
	 * Nesting is decided by the parent's class only; a nested project container falls back to the
	 * superclass label.
	 */
	public boolean isTopLevelContainer()
	{
		if (getParent() instanceof WorkflowProjectContainerAsset)
		{
			return false;
		}
		return true;

	}

	@Override
	public synchronized ExtendedAttribute getLabelAttribute(
			RequestParameters requestParameters) throws SPFException
	{
		if (!isTopLevelContainer())
			return super.getLabelAttribute(requestParameters);

		ExtendedAttribute nameAttr = new ExtendedAttribute(
				ServiceProviderCommonMsg
						.getMsgObject("24"
								).localize(
								requestParameters
										.getLocale()),
				ServiceProviderWorkflowMsg
						.getMsgObject("70"
								).localize(
								requestParameters
										.getLocale()));
		// The top-level label column can be sorted.
		nameAttr.setSortable(true);
		return nameAttr;

	}

	public com.garderen.as.client.javabean.IPagingList getContainerChildren(
			RequestParameters reqParms) throws SPFException
	{
		try
		{
			// The requested sort criterion is rewritten in place to a locale-independent form, so
			// the caller's request object is changed.
			String sortCrit = reqParms
					.getSortCriterion();
			String newSortCrit = ContainerAssetHelper.
					getLocaleIndependentSortCriterion(sortCrit, reqParms
							.getLocale());
			reqParms.setSortCriterion(newSortCrit);
				IPagingList subProjects = getCRProject().getSubprojects();
	            IPagingList projects = new WorkflowProjectContainerAssetPagingList(	            		
	            		subProjects, this);
	            
	            return projects;
		}

		catch (ApplicationException e)
		{
			throw SPFException.getOne(
					SPFErrorCode.ASSET_NOT_FOUND_ERROR,
					this,
					ServiceProviderWorkflowMsg
							.getMsgObject("108"
									), e);

		} catch (AuthorizationException ae)
		{
			throw SPFException.getOne(
					SPFErrorCode.AUTHORIZATION_ERROR,
					this,
					ae.getMsgObject()			
					, ae);
		}
	}


	@Override
	public IServiceProviderAsset getNonContainerChildById(String assetId,
			RequestParameters requestParameters) throws SPFException
	{
		WfDefinitionBundle bundle = null;
		// Ids of the wrong length return null without a CMS query, so getChildById then also
		// yields null.
		if (assetId.length() != ObjectId.ID_LENGTH)
		{
			return null;
		}
		try
		{
			// Assumes the object with this id is a WfDefinition; another object type fails with a
			// ClassCastException.
			WfDefinition definition = (WfDefinition) ConfigUtil.getCMS()
					.findObjectById(new ObjectId(assetId));

			bundle = (WfDefinitionBundle) definition
					.getBundle(CRWfDefinition.BUNDLE_FLAGS);
		}
		catch (ConfigException ce)
		{
			// Configuration, CMS and remote failures all become a fatal error with no message
			// object.
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, null, ce);
		}
		catch (CMSException cmse)
		{
			throw SPFException
					.getOne(SPFErrorCode.FATAL_ERROR, this, null, cmse);
		}
		catch (RemoteException re)
		{
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, null, re);
		}

		return new WfDefinitionAsset(this, bundle);
	}
	
	 @Override
	 public IServiceProviderAsset getChildById(String assetId, RequestParameters
	 requestParameters) throws SPFException
	 {
		
		    // Container children are searched first; only when that returns null is the id tried
		    // as a workflow definition.
		    IServiceProviderAsset asset =  this.getContainerChildById( assetId, requestParameters); 
		    if (asset==null)
		    {
		    	asset = this.getNonContainerChildById(assetId, requestParameters);
		    }
		    return asset;
	 }

	@Override
	public IPagingList getNonContainerChildren(
			RequestParameters requestParameters) throws SPFException
	{
		IPagingList wfDefs = null;

		try
		{
			// With no request, definitions are listed unsorted by criterion and ascending.
			String sortCriterion = (requestParameters != null) ? requestParameters
					.getSortCriterion()
					: null;
			boolean sortAscending = (requestParameters != null) ? requestParameters
					.isSortAscending()
					: true;
			wfDefs = new WfDefinitionAssetPagingList(getCRProject()
					.getWfDefinitions(sortCriterion, sortAscending), this);
		}
		catch (ApplicationException e)
		{
			throw SPFException.getOne(
					SPFErrorCode.ASSET_NOT_FOUND_ERROR,
					this,
					ServiceProviderWorkflowMsg
							.getMsgObject("108"
									), e);
		}
		return wfDefs;
	}

	@Override
	public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters) throws SPFException
	{
	
			ViewTemplateSpecification workflowView = ViewTemplateManager
					.getInstance().getTemplate(
							SpfMsg.getMsgObject("18"
									).localize(requestParameters.getLocale()),
							requestParameters.getLocale());


			ViewTemplateSpecification itemView = ViewTemplateManager.getInstance()
					.getTemplate(
							SpfMsg.getMsgObject("20"
									).localize(requestParameters.getLocale()),
							requestParameters.getLocale());

			ViewTemplateSpecification propertyView = ViewTemplateManager
					.getInstance()
					.getTemplate(
							SpfMsg.getMsgObject("25"
									).localize(requestParameters.getLocale()),
							requestParameters.getLocale());

			// Template order is workflow, item, then property view.
			return new ViewTemplateSpecification[]
			{ workflowView, itemView, propertyView };
	}
	

	@Override
	public synchronized ButtonURLAction[] getContainerButtons(
			RequestParameters requestParameters) throws SPFException
	{
		if (containerButtons == null)
		{
			// Gathered in a HashSet, so buttons equal to one another appear once and the array
			// order is not the insertion order.
			HashSet containerButtonSet = new HashSet();

			containerButtonSet.addAll(Arrays.asList(super
					.getContainerButtons(requestParameters)));

			ButtonURLAction nib = ServiceProviderAssetTypeRegistry
					.getInstance().get(OBJECT_TYPE_NAME,
							requestParameters.getLocale())
					.getNewInstanceButton();

			// The registry may supply no new-instance button, in which case only the superclass
			// buttons are used.
			if (nib != null)
			{
				containerButtonSet.add(nib);
			}

			containerButtons = (ButtonURLAction[]) containerButtonSet
					.toArray(new ButtonURLAction[0]);
		}
		return containerButtons;
	}
}
