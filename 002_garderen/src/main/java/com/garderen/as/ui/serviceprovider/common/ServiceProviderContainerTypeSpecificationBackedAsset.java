/*
 * Gives a specification-backed asset the behavior of a container by forwarding each container
 * operation to a ContainerBase helper. The constructor builds that helper from this asset and its
 * parent, so the helper holds a reference back to the asset it serves. Child listing, lookup by id
 * or label, descendant lookup, toolbar templates, filter criteria and the property page button
 * check all return whatever the helper returns, and any SPFException it throws passes straight
 * through. Subclasses supply only the type name and the parts they inherit from the superclass.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

/**
 * Subclass this class to easily utilize a specification class to build
 * a container asset. The container behavior is delegated to a
 * {@link ContainerBase}.
 */
public abstract class ServiceProviderContainerTypeSpecificationBackedAsset extends ServiceProviderAssetTypeSpecificationBackedAsset implements IServiceProviderContainerAsset {

	/**
	 * Assigned only in the constructor; every container method below reads it, so it stays null
	 * until the constructor body runs past the super call.
	 */
	private ContainerBase containerBase;

	//--------------------------------------------------------------------------
	public ServiceProviderContainerTypeSpecificationBackedAsset(IHierarchicalObject parent) {
		// The superclass is initialized first, while containerBase is still null, so no container
		// method may be reached from the superclass constructor.
		super(parent);
		// Passing this gives the helper a reference back to this asset, alongside the same parent
		// that was handed to super.
		containerBase = new ContainerBase(this, parent);
	}

	//--------------------------------------------------------------------------
	// toolbar used by containers
	public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters) throws SPFException {
		// The toolbar templates are chosen by the helper for the given request; this class adds
		// nothing to them.
		return containerBase.getToolbarTemplateSpecifications(requestParameters);
	}

	//--------------------------------------------------------------------------
	// returns the container children
	public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException {
		return containerBase.getContainerChildren(requestParameters);
	}

	//--------------------------------------------------------------------------
	// returns the non-container children
	public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
		return containerBase.getNonContainerChildren(requestParameters);
	}

	//--------------------------------------------------------------------------
	// returns all children (containers and non-containers)
	public IPagingList getAllChildren(RequestParameters requestParameters) throws SPFException {
		return containerBase.getAllChildren(requestParameters);
	}

	//--------------------------------------------------------------------------
	public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
		// Unlike the other delegates, this one declares no SPFException, so the helper's version
		// must not throw it either.
		return containerBase.getFilterCriteria(requestParameters);
	}

	//--------------------------------------------------------------------------
	public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters requestParameters) throws SPFException {
		// Same lookup as getChildById, but the result is typed as a container asset.
		return containerBase.getContainerChildById(assetId, requestParameters);
	}

	//--------------------------------------------------------------------------
	public IServiceProviderAsset getNonContainerChildById(String assetId, RequestParameters requestParameters) throws SPFException {
		// The result is typed as a plain asset, matching the non-container children list.
		return containerBase.getNonContainerChildById(assetId, requestParameters);
	}

	//--------------------------------------------------------------------------
	public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters) throws SPFException {
		return containerBase.getChildById(assetId, requestParameters);
	}

	//--------------------------------------------------------------------------
	public IServiceProviderAsset getChildByLabel(String assetLabel, RequestParameters requestParameters) throws SPFException {
		// Lookup by the displayed label rather than by id; how labels are matched is decided by
		// the helper.
		return containerBase.getChildByLabel(assetLabel, requestParameters);
	}

	//--------------------------------------------------------------------------
	public IServiceProviderAsset getDescendantById(String assetId, RequestParameters requestParameters) throws SPFException {
		return containerBase.getDescendantById(assetId, requestParameters);
	}

	//--------------------------------------------------------------------------
	public String getDescendantIdPathFromLabelPath(String labelPath, RequestParameters requestParameters) throws SPFException {
		// The conversion from a label path to an id path happens entirely in the helper, including
		// how the path is split.
		return containerBase.getDescendantIdPathFromLabelPath(labelPath, requestParameters);
	}


	//--------------------------------------------------------------------------
	/**
	 * Returns the type name of this container.
	 */
	protected abstract String getTypeName(RequestParameters requestParameters) throws SPFException;

	//--------------------------------------------------------------------------
	public boolean isPropertyPageButtonVisible() throws SPFException {
		// No request parameters reach the helper here, so the answer cannot depend on the current
		// request's parameters.
		return containerBase.isPropertyPageButtonVisible();
	}

	//--------------------------------------------------------------------------
}
