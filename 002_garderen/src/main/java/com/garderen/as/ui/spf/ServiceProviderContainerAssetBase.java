package com.garderen.as.ui.spf;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;

/**
 * This class is a utility base class that implements the
 * com.garderen.as.ui.spf.IServiceProviderContainerAsset interface and provides default
 * behavior for all of its methods.  It is recommended that developers of new service providers base
 * their container asset implementations on this class rather than directly on the
 * com.garderen.as.ui.spf.IServiceProviderContainerAsset interface.  This class
 * inherits from com.garderen.as.ui.spf.ServiceProviderAssetBase and delegates the
 * container behavior to a ContainerBase.
 *
 *	<br><br>
 */
public class ServiceProviderContainerAssetBase extends ServiceProviderAssetBase
		implements IServiceProviderContainerAsset
{
	/**
	 * Delegate for all container behaviour. It is set in the constructor and never replaced.
	 */
	private ContainerBase containerBase;
	
	public ServiceProviderContainerAssetBase(IHierarchicalObject parent)
	{
		super(parent);
		// The delegate receives both this asset and its parent. It is created after super(parent)
		// has set up the asset itself.
		containerBase = new ContainerBase(this, parent);
	}
	
	/*************************************************************************
	 * Define some reasonable default image URLs adequately different from those
	 * of non-containers.
	 *************************************************************************/
	public String getDefaultImageURL(RequestParameters requestParameters)
	{
		// Folder images replace the generic list image. Unlike the base class, the open image here
		// does not fall back to the default image.
		return "/common/images/listview/folder_closed.gif";
	}

	public String getOpenImageURL(RequestParameters requestParameters)
	{
		return "/common/images/listview/folder_open.gif";
	}

	/*************************************************************************
	 * Delegates to the contained ContainerBase.
	 *************************************************************************/
	public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException
	{
		// Child listing and child lookup are answered by containerBase. Changing that behaviour
		// means overriding these methods or supplying it in ContainerBase.
		return containerBase.getContainerChildren(requestParameters);
	}

	public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException
	{
		return containerBase.getNonContainerChildren(requestParameters);
	}

	public IPagingList getAllChildren(RequestParameters requestParameters) throws SPFException
	{
		return containerBase.getAllChildren(requestParameters);
	}

	/************************************************************************
	 * Delegates to the contained ContainerBase.
	 ************************************************************************/
	public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters)
	{
		return containerBase.getFilterCriteria(requestParameters);
	}

	/************************************************************************
	 * Delegates to the contained ContainerBase.
	 ************************************************************************/
	public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters requestParameters)
			throws SPFException
	{
		return containerBase.getContainerChildById(assetId, requestParameters);
	}

	/************************************************************************
	 * Delegates to the contained ContainerBase.
	 ************************************************************************/
	public IServiceProviderAsset getNonContainerChildById(String assetId, RequestParameters requestParameters)
			throws SPFException
	{
		return containerBase.getNonContainerChildById(assetId, requestParameters);
	}

	public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters)
			throws SPFException
	{
		return containerBase.getChildById(assetId, requestParameters);
	}

	public IServiceProviderAsset getChildByLabel(String assetLabel, RequestParameters requestParameters)
			throws SPFException
	{
		return containerBase.getChildByLabel(assetLabel, requestParameters);
	}

	public IServiceProviderAsset getDescendantById(String assetId, RequestParameters requestParameters)
			throws SPFException
	{
		return containerBase.getDescendantById(assetId, requestParameters);
	}

	public String getDescendantIdPathFromLabelPath(String labelPath, RequestParameters requestParameters)
			throws SPFException
	{
		return containerBase.getDescendantIdPathFromLabelPath(labelPath, requestParameters);
	}

	/*************************************************************************
	 * Delegates to the contained ContainerBase.
	 *************************************************************************/
	public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException
	{
		return containerBase.getContainerButtons(requestParameters);
	}

	/**
	 * Determine which views will be displayed in the toolbar component on the asset's views.
	 *
	 * @param requestParameters
	 *
	 *	<br><br>
	 */
	public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException
	{
		// Replaces the empty default of ServiceProviderAssetBase with the templates of the
		// delegate.
		return containerBase.getDefaultToolbarTemplates(requestParameters);
	}

	/**
	 * How will the toolbar pieces render themselves on different views.
	 *
	 * @param requestParameters
	 *
	 *	<br><br>
	 */
	public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters)
			throws SPFException
	{
		// Replaces the empty default of ServiceProviderAssetBase with the specifications of the
		// delegate.
		return containerBase.getToolbarTemplateSpecifications(requestParameters);
	}

	/**
	 *	Delegates to the contained ContainerBase.
	 *
	 *	<br><br>
	 */
	public boolean isPropertyPageButtonVisible() throws SPFException
	{
		return containerBase.isPropertyPageButtonVisible();
	}

}
