/*
 * Property page action for sites that reads its layout from the web application resource
 * "/WEB-INF/site-properties-config.xml" and uses "0" as the page token on every request.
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

public class SitePropertiesPageAction extends PropertyPageAction {
  private static ContextLogger log = LoggingManager.getContextLogger(SitePropertiesPageAction.class.getName());

  public SitePropertiesPageAction() {
  }

  public InputStream getConfigurationResource(PropertyPage page, HttpServletRequest request) throws PPFException {
    ServletContext cxt = servlet.getServletContext();
    // getResourceAsStream returns null when the resource is missing; that null goes straight back
    // to the caller.
    InputStream is = cxt.getResourceAsStream("/WEB-INF/site-properties-config.xml");
    return is;
  }

  // always uses page token "0"
  protected String findPageToken(PropertyPage page, HttpServletRequest request) {
    String tok = "0";

    return tok;
  }

}
