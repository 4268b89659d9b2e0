package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.WorkbenchContainerAsset;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.util.Locale;

/**
 * Provides access to taxonomy objects wrapped in a service provider.
 */
 
public class TaxonomyServiceProvider extends ServiceProviderBase {

	/**
	 * Constructor for TaxonomyServiceProvider.
	 * @param parent
	 */
	public TaxonomyServiceProvider(
		IHierarchicalObject parent)
	{
		super(parent);
	}

	/**
	 * Constructor for TaxonomyServiceProvider.
	 */
	public TaxonomyServiceProvider()
	{
		// No parent, so this provider sits at the top of the hierarchy.
		this(null);
	}

	/**
	 * @see com.garderen.as.ui.spf.ServiceProviderBase#initialize(ServiceProviderAuthn, Locale)
	 */
	public void initialize(ServiceProviderAuthn authn, Locale locale) {
		super.initialize(authn, locale);
	}

	/**
	 * Overridden from superclass.
	 * @see com.garderen.as.ui.spf.ServiceProviderBase#getVersion()
	 */
	public String getVersion() {
		MsgObject mo = ServiceProviderTaxonomyMsg.getMsgObject("2");
		return mo.localize();
	}

    /**
     * Always visible.
     */
    public boolean isVisible() {
        // Stays visible even without read rights. The container list is then empty.
        return true;
    }

	/**
	 * Returns the taxonomy container, or an empty list when the caller
	 * may not read categories.
	 */
	public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException {

		try
		{
			// CATEGORY_READ is required. Without it the provider shows no children instead of
			// throwing.
			if (!Authorization.isAuthorized(new Capability[] { Capabilities.CATEGORY_READ })) {
				return new ArrayPagingList(null);
			}
		}
		catch (ASException ase)
		{
			// A failed authorization check is treated the same as a denial: an empty list.
			return new ArrayPagingList(null);
		}
		
		WorkbenchContainerAsset workbenchContainer = new WorkbenchContainerAsset(this);
		// One synthetic container is wrapped in a workbench container. Its children are the root
		// categories.
		workbenchContainer.addContainerAsset(new TaxonomyCategoryContainerAsset(this), requestParameters);

		return new ArrayPagingList(workbenchContainer.getAssets());
	}
}

/* END-OF-FILE */
