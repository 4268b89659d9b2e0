package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.serviceprovider.common.SyntheticAuthorizedContainerAsset;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;

/**
 * Represents a set of Taxonomy category objects.
 */
 
public class TaxonomyCategoryContainerAsset extends SyntheticAuthorizedContainerAsset	{

	/** Buttons to apply at this uri. */
	private ButtonURLAction[] containerButtons = null;

	/**
	 * Constructor for TaxonomyCategoryContainerAsset
	 * @param parent
	 */
	public TaxonomyCategoryContainerAsset(IHierarchicalObject parent) {
		super(parent);
	}

	/**
	 * Return all of the container children of this asset. <br/>
	 * Call out into the TaxonomyOpsLogic class
	 * to get the root taxonomy categories via the
	 * getRootCategories method.
	 * @see com.garderen.as.ui.spf.IServiceProviderAsset#getContainerChildren
	 */
	public IPagingList getContainerChildren(RequestParameters requestParameters)
		throws SPFException {
		TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();
		boolean asc = requestParameters.isSortAscending();
		IPagingList rootCategories;
		try {
			// Lists the same root categories as TaxonomyCategoryAsset, in the request's sort
			// order. A failure maps to message 67.
			rootCategories = taxOps.getRootCategories(asc);
		} catch (Exception e) {
			throw SPFException.getOne(
				SPFErrorCode.ASSET_NOT_FOUND_ERROR,
				this,
				ServiceProviderTaxonomyMsg.getMsgObject("67"),
				e);
		}
		return new TaxonomyCategoryPagingList(rootCategories, this);
	}
	
	/**
	 * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getContainerButtons(RequestParameters)
	 */
	public synchronized ButtonURLAction[] getContainerButtons(RequestParameters requestParameters)
		throws SPFException {
		// Built once per instance, on the first call, in that call's locale. Later calls get the
		// same array whatever their locale. The method is synchronized so concurrent first calls
		// build only one array.
		if (containerButtons == null) {
			containerButtons = new ButtonURLAction[] {
				ServiceProviderAssetTypeRegistry.getInstance().get(
					TaxonomyCategoryAsset.TYPE_NAME,
					requestParameters.getLocale()).getNewInstanceButton()
			};
		}
		return containerButtons;
	}
	/**
	 * @see com.garderen.as.ui.spf.IServiceProviderAsset#getId()
	 */
	public String getId() throws SPFException {
		// A fixed id, identical for every instance of this container.
		return "com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyCategoryAsset";
	}

	/**
	 * Returns a label attribute.
	 * @param requestParameters
	 * @return ExtendedAttribute
	 * @throws SPFException
	 */
	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters)
		throws SPFException {
		// The same label, message 9 over message 26, as TaxonomyCategoryAsset uses.
		ExtendedAttribute labelAttr = new ExtendedAttribute(
			ServiceProviderTaxonomyMsg.getMsgObject("9").localize(
				requestParameters.getLocale()),
				ServiceProviderTaxonomyMsg.getMsgObject("26").localize(
				requestParameters.getLocale()));
		labelAttr.setSortable(true);
		return labelAttr;
	}

	/**
	 * @see com.garderen.as.ui.spf.IServiceProviderAsset#getDefaultToolbarTemplates(RequestParameters)
	 */
	public String[] getDefaultToolbarTemplates(RequestParameters requestParameters)
		throws SPFException
	{
		return new String[] { SpfMsg.getMsgObject("23").localize(requestParameters.getLocale())};
	}

}

/* END-OF-FILE */
