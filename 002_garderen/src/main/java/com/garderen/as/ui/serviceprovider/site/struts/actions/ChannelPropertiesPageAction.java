/*
 * Property page action whose layout comes from /WEB-INF/channel-properties-config.xml, loaded
 * through the servlet context of the running web application.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyPageAction;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.InputStream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class ChannelPropertiesPageAction extends PropertyPageAction
{

    private static ContextLogger log = LoggingManager.getContextLogger(ChannelPropertiesPageAction.class.getName());

    public ChannelPropertiesPageAction()
    {
        super();
    }

    public InputStream getConfigurationResource(PropertyPage page, HttpServletRequest request)
            throws PPFException
    {
        ServletContext cxt = servlet.getServletContext();
        // The stream is returned open; by the servlet API, getResourceAsStream gives null if the
        // file is absent.
        InputStream is = cxt.getResourceAsStream("/WEB-INF/channel-properties-config.xml");
        return is;
    }
}
