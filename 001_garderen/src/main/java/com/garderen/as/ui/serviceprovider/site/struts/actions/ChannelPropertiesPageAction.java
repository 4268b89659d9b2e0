/*
 * Supplies the property-page framework with its configuration, read as a web application resource
 * from "/WEB-INF/channel-properties-config.xml" through the servlet context.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageAction;
import com.garderen.logging.Category;

import java.io.InputStream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class ChannelPropertiesPageAction extends PropertyPageAction {

	public InputStream getConfigurationResource(final PropertyPage page, HttpServletRequest request) throws PPFException {
		
		// The path is resolved against the web application root, and the page argument does not
		// affect which file is read. ServletContext returns null when the resource is absent, and
		// that null is returned unchanged.
		ServletContext cxt = getServlet().getServletContext();
		InputStream is = cxt.getResourceAsStream( "/WEB-INF/channel-properties-config.xml");
		return is;
		
	}

	private static Category log = Category.getInstance(ChannelPropertiesPageAction.class.getName());

}
