/*
 * Sets the request context's page-localized-references flag to true, doing nothing when the
 * context is null.
 */
package com.garderen.ext.templating.commonlib;

import com.garderen.ext.templating.util.RequestContext;

public class PageLocalizeReferencesTagSupport {

	// Enables localized references for the page
	public static void localizeReferences(RequestContext pRequestContext) {
		if (pRequestContext != null) {
			pRequestContext.setEnablePageLocalizedReferences(true);
		}
	}

}
