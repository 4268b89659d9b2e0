/*
 * Serves the StartWorkflow asset type. It reports a fixed type name and reuses the property page
 * built by the superclass, then removes one button from that page before handing it back. Only
 * getPropertyPage changes what the inherited behaviour produces.
 */
package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.spf.PropertyPage;
import com.garderen.as.ui.spf.PropertyPageButtonURLAction;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Locale;

public class StartWorkflowAsset extends ServiceProviderAssetTypeSpecificationBackedAsset {

	private static ContextLogger log = LoggingManager.getContextLogger(StartWorkflowAsset.class);
	public static final String TYPE_NAME = "StartWorkflow";

	public StartWorkflowAsset()
	{
		super(null);
	}

	// override getTypeName()
	protected String getTypeName(RequestParameters parms) throws SPFException
	{
		// Returned for every request; the parameters are not read.
		return TYPE_NAME;
	}

	// override getPropertyPage()
	public PropertyPage getPropertyPage(RequestParameters parms) throws SPFException
	{
		// The base page has to be built first so that the button can be taken off it. The button
		// to remove is rebuilt from the same two localized messages and the apply action label, so
		// the request locale is needed to match it.
		PropertyPage page = super.getPropertyPage(parms);
		Locale locale = parms.getLocale();

		// Remove this button from the StartWorkflow page
		page.removeButton(new PropertyPageButtonURLAction(
			SpfMsg.getMsgObject("2").localize(locale),
			SpfMsg.getMsgObject("9").localize(locale),
			PropertyPage.DO_APPLY.localize(locale)));

		return page;
	}

}
