package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageAction;
import com.garderen.logging.Category;

import java.io.InputStream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Used for site properties pages
 */
public class SitePropertiesPageAction extends PropertyPageAction {

	private static Category log =
		Category.getInstance(SitePropertiesPageAction.class.getName());

	/**
	 * The file name for the site properties page config file.
	 */
	private static final String SITE_PROPERTIES_CONFIG_FILE_NAME =
		"/WEB-INF/site-properties-config.xml";

	/**
	 * Gets the configuration resource.
	 * @see com.garderen.as.ui.common.property.PropertyPageAction#getConfigurationResource(PropertyPage,
	 * HttpServletRequest)
	 */
	public InputStream getConfigurationResource(
		PropertyPage page,
		HttpServletRequest request)
		throws PPFException {

		// servlet is the action servlet inherited from the Struts Action. Resource paths are
		// resolved from the web application root.
		final ServletContext cxt = servlet.getServletContext();

		// getResourceAsStream returns null when the file is absent, and that null is returned
		// unchanged.
		final InputStream is = cxt.getResourceAsStream(SITE_PROPERTIES_CONFIG_FILE_NAME);
		return is;
	}

	/**
	 * Returns the 0-based index number of the current sheet in the page;
	 * always the first sheet.
	 * @return the index number of the current sheet in the page.
	 */
	protected String findPageToken(PropertyPage page, HttpServletRequest request) {

		// Every request opens the first sheet, index 0. Neither the page nor the request is
		// consulted.
		String tok = "0";

		return tok;
	}
}
