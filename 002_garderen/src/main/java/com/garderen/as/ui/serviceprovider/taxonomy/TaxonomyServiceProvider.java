package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.serviceprovider.common.WorkbenchContainerAsset;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.util.Locale;

/**
 * Service provider whose only top-level container is a TaxonomyCategoryContainerAsset, shown only
 * to users holding CATEGORY_READ.
 */
public class TaxonomyServiceProvider extends ServiceProviderBase {
	public TaxonomyServiceProvider(IHierarchicalObject parent) {
		super(parent);		
	}
	
	public TaxonomyServiceProvider() {
		// Passes null as the parent.
		this(null);	
	}

	@Override
	public void initialize(ServiceProviderAuthn authn, Locale locale) {
		super.initialize(authn, locale);
	}
	
	@Override
	public String getVersion() {
		final MsgObject mo = ServiceProviderTaxonomyMsg.getMsgObject("2");
		return mo.localize();
	}
	
	@Override
	public boolean isVisible() {
		return true;	
	}
	
	/**
	 * Returns the top level containers that are to be displayed in the tree 
	 * view of the taz, or an empty list if the user may not read categories.
	 * @param requestParameters The request parameters for this call
	 * @return The top level container assets.
	 * @exception SPFException
	 */
	@Override
	public IPagingList getContainerChildren(RequestParameters requestParameters)
		throws SPFException {
			try {
				// Users lacking CATEGORY_READ get an empty list rather than an error, and so does
				// any check that throws ASException.
				if (!Authorization.isAuthorized(new Capability[]{TaxonomyOpsLogic.CATEGORY_READ})) {
					return new ArrayPagingList(null);
				}
			} catch (ASException ase) {
				return new ArrayPagingList(null);				
			}				
			WorkbenchContainerAsset workbenchContainer = 
			new WorkbenchContainerAsset(this);

			workbenchContainer.addContainerAsset(
				new TaxonomyCategoryContainerAsset(this),
				requestParameters);
			return new ArrayPagingList(workbenchContainer.getAssets());
		}
}
