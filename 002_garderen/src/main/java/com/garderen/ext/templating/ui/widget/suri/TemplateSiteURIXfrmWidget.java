/*
 * Renders a template's site URI attribute as a drop-down of sites and prepares the parameters its
 * view uses. renderSiteSelect builds the select's HTML from the list RequestUtil returns. It keeps
 * only entries whose site exists and whose application instance display name matches the one named
 * in the entry, and it marks the current value as selected. A failure while fetching the list
 * turns into an error span in place of the select. initializeParameters puts the locale, session
 * and page keys, the attribute name and the template's type into the map, then lets the parent add
 * its own entries.
 */
package com.garderen.ext.templating.ui.widget.suri;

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
import com.garderen.util.HTMLEncoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class TemplateSiteURIXfrmWidget extends TransformingWidget {

	private static final long serialVersionUID = -2187707494245862633L;

	private static ContextLogger LOG = LoggingManager.getContextLogger(TemplateSiteURIXfrmWidget.class);
	public TemplateSiteURIXfrmWidget(AttributeDefinitionData attrDefData) {
		super(attrDefData);
	}

	/**
	 * sName becomes the select's field name and sValue is the DNS name to preselect. A string is
	 * returned on every handled path, since both catch blocks write a message instead.
	 */
	public static String renderSiteSelect(String sName, String sValue, Locale locale) {
		StringWriter sout = new StringWriter();
		// The three texts are resolved for the locale before any lookup, so the error paths below
		// can use them.
		String selectOptionText = SysUtil.getMessage(locale, "50");
		String errorMsgText = SysUtil.getMessage(locale, "36");
		String errorRetrievingVAPSites = SysUtil.getMessage(locale, "291");
		try {
			// get all VAP application instance dns's and display names
			List sitesList = RequestUtil.getVAPSites();
			// Any change of the selection calls the page script switchTo with both arguments zero.
			sout.write("<select class=\"vign-formElementControl\" onChange=\"switchTo(0,0)\" name=\"");
			sout.write(sName);
			sout.write("\">\r\n");


			// now insert the default one (the special "no site selected" value)
			sout.write("<option value=\"\">");
			// The empty value stands for no site chosen. It is written first, so the select has
			// one entry even when the list is empty.
			sout.write(selectOptionText);
			sout.write("</option>");
			
			for (int i = 0; i < sitesList.size(); i++) {
				// A failure on one entry is logged and skipped, so the remaining sites still
				// render.
				try 
				{
					String combo = (String) sitesList.get(i);
					// entries come back as
					// "appInstanceDisplayName:siteDNSName/siteDisplayName"
					// split combo string

					String title = combo;
					String dnsName = combo;
					String appInstanceDNSName = null;
					String appInstanceDisplayName = null;
					
					// For "app1:news.example/News", dnsName becomes "news.example",
					// appInstanceDNSName keeps "app1:news.example", appInstanceDisplayName becomes
					// "app1" and title becomes "News". Without a slash, dnsName and title are the
					// whole string and both instance names stay null.
					int sep = combo.indexOf("/");
					boolean selected = false;
					
					if (sep > -1) { // no sep implies a dnsName with no
						// displayName

						// here we parse the app instance name and site name
						dnsName = combo.substring(0, sep);
						appInstanceDNSName = dnsName;
						int colonSeperator = dnsName.indexOf(":");
						if(colonSeperator > -1)
						{
							dnsName = dnsName.substring(colonSeperator+1,dnsName.length());
							appInstanceDisplayName = appInstanceDNSName.substring(0, appInstanceDNSName.indexOf(":"));
						}
						// here we parse the site display name
						title = combo.substring(sep + 1);
					}
					// The site is looked up by the DNS name with the instance prefix removed. Its
					// instance name then decides the display name compared below.
					Site site = Site.findByName(dnsName);
					String appInstanceNameFromSite = SysUtil.getDefaultAppInstanceNameIfNull(site);
					String appInstanceDisplayNameFromSite = null;
					
					// The name "default" serves as its own display name; any other name is mapped
					// through that instance's "viewer.displayname" value.
					if(appInstanceNameFromSite.equals("default"))
						appInstanceDisplayNameFromSite = "default";
					else
						appInstanceDisplayNameFromSite = SysUtil.getAppInstanceValue(appInstanceNameFromSite, "viewer.displayname");
					
					// handle bad sites
					if (site != null && appInstanceDisplayNameFromSite.equals(appInstanceDisplayName)) {
						// Reached only for an existing site whose instance display name equals the
						// parsed one. Because equals(null) is false, an entry without a colon
						// never gets here.
						if (dnsName.equals(sValue))
							selected = true;
						
						sout.write("<option value=\"");
						sout.write(dnsName);				
						sout.write("\"");
		
						if (selected) {
							sout.write(" selected=\"true\"");
						}
							sout.write(">");
							// The label shows the HTML-encoded part before the slash, followed by
							// the DNS name in parentheses, e.g. "app1:news.example
							// (news.example)".
							sout.write(HTMLEncoder.encode(appInstanceDNSName));
							sout.write(" (");
							sout.write(dnsName);
							sout.write(")");
						sout.write("</option>");
					}
				} catch (Exception e) {
					LOG.error("Error getting VCM Site: " + e.getMessage());
				}
			}
			
			sout.write("</select>\r\n");
		} catch (ApplicationException ae) {
			// An ApplicationException while fetching the sites shows the localized retrieval
			// message in place of the whole select.
			sout.write("<span class=\"vign-formElementSubLabel\">");
			sout.write(errorMsgText + "(" + errorRetrievingVAPSites + ")");
			sout.write("</span>");
		} catch (Throwable ioEx) {
			// Any other failure shows its own message and logs the full stack trace.
			sout.write("<span class=\"vign-formElementSubLabel\">");
			sout.write(errorMsgText + "(" + ioEx.getMessage() + ")");
			sout.write("</span>");
			StringWriter debugString = new StringWriter();
			ioEx.printStackTrace(new PrintWriter(debugString));
			LOG.error(debugString.toString());
		}
		return sout.toString();
	}

	protected void initializeParameters(Map map, boolean flag, Locale locale) throws AuthorizationException, ValidationException, ApplicationException
	{
		// Any failure, including one from the parent call, is logged. Declared exceptions are then
		// rethrown; any other failure leaves the map holding only the keys put before it.
		try{
			HttpServletRequest request = getRequest();
			map.put("locale", locale);
			map.put("sessionKey", VgnSessionMgr.getSessionKey(request));
			PropertyPage propertyPage = PropertyUtils.getPropertyPage(request);
			map.put("pageKey", propertyPage.getSessionKey());
			AttributeDefinitionData attrDef = getAttributeDefinitionData();
			map.put("attributeName", attrDef.getName());
			// The page's base object is cast to a ContentInstance. It can be null when the page is
			// in an error state, which the check below allows for.
			ContentInstance template = (ContentInstance)propertyPage.getBaseObject();
			// The default is "101" when there is no template or it has no Type attribute.
			String templateType = String.valueOf(101);
			//when error condition occurs, 'template' is null. NPE protection.
			if(template != null && template.getAttributeValue("Type")  != null)
				templateType = template.getAttributeValue("Type") .toString();
			map.put("templateType", templateType);
			super.initializeParameters(map, flag, locale);
		}catch(Throwable e)
		{
			StringWriter s = new StringWriter();
			e.printStackTrace(new PrintWriter(s));
			LOG.error(s.toString());
			// Each declared exception is rethrown with its own type, after it has been logged.
			if (e instanceof AuthorizationException) throw (AuthorizationException) e;
			if (e instanceof ValidationException) throw (ValidationException) e;
			if (e instanceof ApplicationException) throw (ApplicationException) e;
		}
	}
}
