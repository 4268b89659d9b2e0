/*
 * Wraps a managed object as a container asset whose own child lists are empty, while every lookup
 * by id, label or path, plus the toolbar templates and the property-page flag, is forwarded to a
 * ContainerBase built from this asset and its parent. getAllChildren joins the container and
 * non-container lists through the overridable getters, so a subclass that overrides those getters
 * also changes what getAllChildren returns.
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

/**
 * A basic container asset for a managed object. Child lookups are delegated to a ContainerBase.
 */
public class ManagedObjectContainerAsset extends ManagedObjectAsset
implements IServiceProviderContainerAsset
{
	/**
	 * Constructor
	 * @param parent The parent
	 * @param mo The ManagedObject object
	 * @throws SPFException
	 */
	public ManagedObjectContainerAsset (IHierarchicalObject parent, ManagedObject mo)
		throws SPFException
	{
		super(parent, mo);
		
		// The field initializer for containerBase runs right after super returns and sets it to
		// null, so this assignment has to stay in the constructor body; until it runs, any
		// delegating method reached from the superclass constructor would find containerBase null.
		containerBase = new ContainerBase(this, parent);
	}
	/**
	 * Constructor
	 * @param parent The parent
	 * @param mo The ManagedObject object
	 * @param recordBundle Record bundle
	 * @throws SPFException
	 */
	public ManagedObjectContainerAsset (IHierarchicalObject parent,
			ManagedObject mo, RecordBundle recordBundle) throws SPFException
	{
		super(parent, mo, recordBundle);	
		// Same ContainerBase wiring as the other constructor; the record bundle is only handed to
		// the superclass.
		containerBase = new ContainerBase(this, parent);
	}
	
	/**
	 * @return An empty paging list
	 */
	public IPagingList getNonContainerChildren(
	    RequestParameters rp) throws SPFException
	{
		// Nothing is queried here; subclasses override this and getContainerChildren to supply
		// real children.
		return new ArrayPagingList(null);	
	}
	/**
	 * @return An empty paging list
	 */
	public IPagingList getContainerChildren(RequestParameters rp) throws SPFException
	{
		return new ArrayPagingList(null);	
	}
	
	public IPagingList getAllChildren(
	    RequestParameters rp) throws SPFException
	{
		// Both getters are called again on every call, not cached; container children are placed
		// first in the array, then non-container children.
		return new SpanningPagingList(new IPagingList[] {
			getContainerChildren(rp),
			getNonContainerChildren(rp) });
	}
	
	
	public FilterCriterion[] getFilterCriteria(RequestParameters rp)
	{
		// No filter criteria are offered: callers get null, not an empty array.
		return null;
	}

	private ContainerBase containerBase = null;
	
	public IServiceProviderContainerAsset getContainerChildById(String assetId,
		RequestParameters rp) throws SPFException
	{
		return containerBase.getContainerChildById(assetId, rp); 
	}
	
	public IServiceProviderAsset getNonContainerChildById(String assetId,
		RequestParameters rp) throws SPFException
	{
		return containerBase.getNonContainerChildById(assetId, rp);
	}
	
	public IServiceProviderAsset getChildById(String assetId,
		RequestParameters rp) throws SPFException
	{
		return containerBase.getChildById(assetId, rp);
	}

	public IServiceProviderAsset getChildByLabel(String assetLabel,
		RequestParameters rp) throws SPFException		
	{
		return containerBase.getChildByLabel(assetLabel, rp);
	}

	public IServiceProviderAsset getDescendantById(String assetId,
		RequestParameters rp) throws SPFException
	{
		return containerBase.getDescendantById(assetId, rp);
	}

	public String getDescendantIdPathFromLabelPath(String labelPath, RequestParameters rp) throws SPFException
	{
		return containerBase.getDescendantIdPathFromLabelPath(labelPath, rp);
	}
	
	public String[] getDefaultToolbarTemplates(RequestParameters rp) throws SPFException
	{
		return containerBase.getDefaultToolbarTemplates(rp);
	}
	
	public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters rp)
		throws SPFException
	{
		return containerBase.getToolbarTemplateSpecifications(rp);
	}
	
	public boolean isPropertyPageButtonVisible() throws SPFException
	{
		return containerBase.isPropertyPageButtonVisible();
	}

	
}
