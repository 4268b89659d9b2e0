/*
 * Builds the HTML and XSL inputs for a widget that picks a menu item of a site.
 * initializeParameters fills the XSL parameter map from the request, the property page and the
 * edited content instance, then hands off to the superclass. renderMenuItemSelect resolves the
 * site's app instance name, fetches option markup through RequestUtil.getVAPInfo and wraps it in a
 * select element. Both methods catch Throwable inside their try blocks and log it, so those
 * failures reach callers only as error markup or missing parameters.
 */
package com.garderen.ext.templating.ui.widget.turi;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class TemplateURIXfrmWidget extends TransformingWidget {

	private static final long serialVersionUID = 5439907145370746403L;

	public static final String METHOD_GET_SITES = "getSites";
	/**
	 * Passed to RequestUtil.getVAPInfo as the method name that fills the buffer with the site's
	 * menu items.
	 */
	public static final String METHOD_GET_MENU_ITEMS_BY_SITE = "getMenuItemsBySite";
	private static ContextLogger LOG = LoggingManager.getContextLogger(TemplateURIXfrmWidget.class);

	public TemplateURIXfrmWidget(AttributeDefinitionData data) {
		super(data);
	}
	/* Renders a select of the menu items of the given VAP site, or an error message on failure */
	public static String renderMenuItemSelect(String name, String value, Locale locale, String vapSiteName)
	throws ApplicationException {
		StringWriter sout = new StringWriter();
		/* Lookup info from resource bundle here...*/
		String selectOptionText = SysUtil.getMessage(locale, "35");
		// Both texts are read before the try, so a failure here goes to the caller instead of
		// becoming error markup.
		String errorMsgText = SysUtil.getMessage(locale, "36");
		try {
			if (LOG.isDebugEnabled()) {
				LOG.debug("Calling web service to get menu items with site "+vapSiteName);
			}
			// The current value comes first and the site name second, and the array is passed
			// unchanged to getVAPInfo.
			String[] args = {value, vapSiteName};
			StringWriter outputBuffer = new StringWriter();
			String appInstanceName = null;
			// A null or blank site name, or a site that is not found, leaves appInstanceName null.
			// No call is made then, and the select holds only the placeholder option.
			if (vapSiteName != null && !vapSiteName.trim().equals("")) {
				Site site = Site.findByName(vapSiteName);				
				if (site != null) {
					appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
				}
			}
			
			if (appInstanceName != null) {
				try { 
					RequestUtil.getVAPInfo(METHOD_GET_MENU_ITEMS_BY_SITE, args, outputBuffer, appInstanceName);
				} catch (FileNotFoundException fnfe) {
					if (LOG.isDebugEnabled()) {
						LOG.error("Failed to get vap info.  Remember to create at least one Region portlet.  Displaying error: ", fnfe);
					}
				}
			}

			// The buffer text is inserted verbatim between the placeholder option and the closing
			// tag.
			String menuItems = outputBuffer.toString();
			sout.write("<select class=\"vign-formElementControl\" name=\"");
			sout.write(name);
			sout.write("\">\r\n");
			// The placeholder has an empty value, so choosing it submits an empty string.
			sout.write("<option value=\"\">");
			sout.write(selectOptionText);
			sout.write("</option>");
			sout.write(menuItems);
			sout.write("</select>\r\n");
		} catch (Throwable ioEx) {
			sout.write("<span class=\"vign-formElementSubLabel\">");
			// For a throwable with no message this writes the error text followed by "(null)".
			sout.write(errorMsgText + "("+ioEx.getMessage()+")");
			sout.write("</span>");
			sout.write("<br>");
			StringWriter debugString = new StringWriter();
			ioEx.printStackTrace(new PrintWriter(debugString));
			LOG.error(debugString.toString());
		}

		return sout.toString();
	}
	
	/**
	 * Add/override setting appropriate info to the the xsl/perform additional calculations/lookups before rendering xsl
	 * @param params
	 * @param head
	 * @param locale
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	protected void initializeParameters(Map params, boolean head, Locale locale)
	throws AuthorizationException, ValidationException, ApplicationException {
		// Any failure below is caught at the end. In that case super.initializeParameters is
		// skipped if the failure comes before it.
		try {
			HttpServletRequest request = getRequest();
			params.put("locale", locale);
			params.put("sessionKey", VgnSessionMgr.getSessionKey(request));
			/* The edited content instance is taken from the property page */
			PropertyPage propertyPage = PropertyUtils.getPropertyPage(request);
			params.put("pageKey", propertyPage.getSessionKey());
			AttributeDefinitionData attrDef = getAttributeDefinitionData();
			params.put("attributeName", attrDef.getName());
			// A base object that is not a ContentInstance throws ClassCastException, which the
			// outer catch logs.
			ContentInstance template = (ContentInstance) (propertyPage.getBaseObject());
			// Defaults to "2" when there is no template or no Type attribute. A Type value of 5
			// gives "5".
			String templateType = String.valueOf(2);
			// Starts empty so the XSL gets a non-null site name even without a template.
			String vapSiteName="";
			if (template != null && template.getAttributeValue("Type") != null) {
				templateType = template.getAttributeValue("Type").toString();
			}
			if (template != null && template.getAttributeValue("VAPSiteName") != null) {
				vapSiteName = (String) template.getAttributeValue("VAPSiteName");
			}
			params.put("templateType", templateType);
			if (LOG.isDebugEnabled()) {
				LOG.debug("Setting "+vapSiteName+" for the XSL");
			}
			
			params.put("vapSiteName", vapSiteName);

			if (LOG.isDebugEnabled()) {
				LOG.debug("Done Setting "+vapSiteName+" for the XSL");
			}
			// Runs after this method's entries are put, so they are already in the map when the
			// superclass runs.
			super.initializeParameters(params, head, locale);
		} catch (Throwable e) {
			StringWriter s = new StringWriter();
			e.printStackTrace(new PrintWriter(s));			
			LOG.error(s.toString());
		}

	}

}
