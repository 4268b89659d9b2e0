/*
 * Turns a managed object into a container asset in the hierarchy. getAllChildren joins the
 * container children and the non-container children into one spanning list, and both child methods
 * as written build their lists from null. Lookups by id, label and path, the toolbar templates and
 * the property-page button are handed to a ContainerBase. Each constructor creates that
 * ContainerBase from this asset and its parent.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.RecordBundle;

import java.util.ArrayList;
import java.util.List;

public class ManagedObjectContainerAsset extends ManagedObjectAsset implements IServiceProviderContainerAsset
{
    // ------------------------------------------------------------------------
    // Variable declaration
    // ------------------------------------------------------------------------
	private ContainerBase containerBase = null;

	// ------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------
	public ManagedObjectContainerAsset(IHierarchicalObject parent, ManagedObject managedObject) throws SPFException
	{
		super(parent, managedObject);
	    containerBase = new ContainerBase(this, parent);
	}
	
	public ManagedObjectContainerAsset(IHierarchicalObject parent, ManagedObject managedObject, RecordBundle recordBundle) throws SPFException
	{
		super(parent, managedObject, recordBundle);
	    containerBase = new ContainerBase(this, parent);
	}

	@Override
	public IPagingList getAllChildren(RequestParameters parameters) throws SPFException {
	    // Container children are added first, so in the spanning list they come before the
	    // non-container children.
	    List<IPagingList> children = new ArrayList<IPagingList>();
	    children.add(getContainerChildren(parameters));
	    children.add(getNonContainerChildren(parameters));
	    return new SpanningPagingList(children.toArray(new IPagingList[0]));
	}

    @Override
    public IPagingList getNonContainerChildren(RequestParameters parameters)
            throws SPFException {
        // Built from null here, as is getContainerChildren below.
        return new ArrayPagingList(null);
    }
    
    @Override
    public IPagingList getContainerChildren(RequestParameters parameters)
            throws SPFException {
        return new ArrayPagingList(null);
    }
	
    // ------------------------------------------------------------------------
    // Dynamic drill down
    // ------------------------------------------------------------------------
    @Override
    public FilterCriterion[] getFilterCriteria(RequestParameters parameters) {
        // Returns null rather than an array, so this class offers no criteria of its own;
        // ManagedObjectServiceProvider returns its TypeName criterion instead.
        return null;
    }
    
    // ---------------------------------
    // Expand by ID related methods
    // ---------------------------------
	@Override
	public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters parameters) throws SPFException {
		// Every by-id, by-label and path lookup below is passed on unchanged to containerBase,
		// which holds this asset and its parent.
		return containerBase.getContainerChildById(assetId, parameters);
	}

	@Override
	public IServiceProviderAsset getNonContainerChildById(String assetId, RequestParameters parameters) throws SPFException {
		return containerBase.getNonContainerChildById(assetId, parameters);
	}

	@Override
	public IServiceProviderAsset getChildById(String assetId, RequestParameters parameters) throws SPFException {
		return containerBase.getChildById(assetId, parameters);
	}

	@Override
	public IServiceProviderAsset getChildByLabel(String assetLabel, RequestParameters parameters) throws SPFException {
		return containerBase.getChildByLabel(assetLabel, parameters);
	}

	@Override
	public IServiceProviderAsset getDescendantById(String assetId, RequestParameters parameters) throws SPFException {
		return containerBase.getDescendantById(assetId, parameters);
	}

	@Override
	public String getDescendantIdPathFromLabelPath(String assetLabelPath, RequestParameters parameters) throws SPFException {
		return containerBase.getDescendantIdPathFromLabelPath(assetLabelPath, parameters);
	}
	
	@Override
	public String[] getDefaultToolbarTemplates(RequestParameters parameters) throws SPFException {
		// Toolbar templates also come from containerBase, not from the managed object's type
		// specification.
		return containerBase.getDefaultToolbarTemplates(parameters);
	}
	
	@Override
	public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters parameters) throws SPFException {
		return containerBase.getToolbarTemplateSpecifications(parameters);
	}

    @Override
    public boolean isPropertyPageButtonVisible() throws SPFException {
        // The property-page button rule is likewise left to containerBase.
        return containerBase.isPropertyPageButtonVisible();
    }
}
