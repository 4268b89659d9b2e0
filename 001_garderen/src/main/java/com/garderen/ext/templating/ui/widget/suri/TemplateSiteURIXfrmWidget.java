/*
 * Builds the HTML select that lets a user pick a template site. renderSiteSelect fetches entries
 * from RequestUtil.getVAPSites and splits each into an app instance prefix and a DNS name. It
 * keeps only entries whose site exists and whose app instance display name matches the prefix,
 * writes one option for each kept entry, and preselects the one equal to initValue. A failure on
 * one entry is logged and skipped; a failure to fetch the list yields an error span instead.
 * Parameter initialization is not supported and throws.
 */
package com.garderen.ext.templating.ui.widget.suri;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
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

/**
 * Transforming widget that renders a select list of sites.
 */
public class TemplateSiteURIXfrmWidget extends TransformingWidget {
	private static final long serialVersionUID = -2187707494245862633L;
	private static ContextLogger LOG = LoggingManager
			.getContextLogger(TemplateSiteURIXfrmWidget.class);

	/**
	 * Constructor
	 * 
	 * @param attributeDef
	 */
	public TemplateSiteURIXfrmWidget(AttributeDefinitionData attributeDef) {
		super(attributeDef);
	}

	/**
	 * Renders an HTML select of the sites whose app instance display name
	 * matches the one in the site entry.
	 */
	public static String renderSiteSelect(String paramNameText,
			String initValue, Locale locale) {
		// All markup collects here, and the method returns it even after an error, so callers
		// always receive a string.
		StringWriter sout = new StringWriter();

		// Localized texts for the empty option and the error span are looked up before the try, so
		// a failed lookup propagates to the caller.
		String selectOptionText = SysUtil.getMessage(locale, "50");
		String errorMsgText = SysUtil.getMessage(locale, "36");
		String errorRetrievingVAPSites = SysUtil.getMessage(locale, "291");
		try {
			List sitesList = RequestUtil.getVAPSites();
			// paramNameText becomes the form parameter name under which the chosen DNS name is
			// submitted.
			sout.write("<select class=\"vign-formElementControl\" onChange=\"switchTo(0,0)\" name=\"");
			sout.write(paramNameText);
			sout.write("\">\r\n");

			// A first option with an empty value lets the user leave the field unset.
			sout.write("<option value=\"\">");
			sout.write(selectOptionText);
			sout.write(
					"</option>");
			// A non-string or malformed entry throws inside the inner try and is only logged, so
			// one bad entry never stops the loop.
			for (int i = 0; i < sitesList.size(); i++) {
				try {
					String combo = (String) sitesList.get(i);
					String title = combo;
					String dnsName = combo;
					String appInstanceDNSName = null;
					String appInstanceDisplayName = null;

					// Example: entry 'inst:host1/Home' gives appInstanceDNSName 'inst:host1',
					// dnsName 'host1', appInstanceDisplayName 'inst' and title 'Home'; without a
					// slash, or without a colon before it, appInstanceDisplayName stays null.
					int sep = combo.indexOf("/");
					boolean selected = false;
					if (sep > -1) {
						dnsName = combo.substring(0, sep);
						appInstanceDNSName = dnsName;
						int colonSeperator = dnsName.indexOf(":");
						if (colonSeperator > -1) {
							dnsName = dnsName.substring(colonSeperator + 1,
									dnsName.length());
							appInstanceDisplayName = appInstanceDNSName
									.substring(0, appInstanceDNSName
											.indexOf(":"));
						}
						title = combo.substring(sep + 1);
					}

					// The site is looked up by the bare DNS name, and SysUtil derives an app
					// instance name from it; the name 'default' serves as its own display name and
					// is not looked up.
					Site site = Site.findByName(dnsName);
					String appInstanceNameFromSite;
					appInstanceNameFromSite = SysUtil
							.getDefaultAppInstanceNameIfNull(site);

					String appInstanceDisplayNameFromSite = null;

					if (appInstanceNameFromSite.equals("default")) {
						appInstanceDisplayNameFromSite = "default";
					} else {

						appInstanceDisplayNameFromSite = SysUtil
								.getAppInstanceValue(appInstanceNameFromSite,
										"viewer.displayname");
					}

					// Unknown sites and sites whose display name differs from the prefix are
					// skipped; equals against a null prefix is false, so entries lacking a prefix
					// never reach the output.
					if (site != null) {
						if (!appInstanceDisplayNameFromSite
								.equals(appInstanceDisplayName)) {
							continue;
						}
					} else {
						continue;
					}

					// Preselection needs an exact, case-sensitive match of the DNS name against
					// initValue.
					if (dnsName.equals(initValue)) {
						selected = true;
					}

					sout.write("<option value=\"");
					sout.write(HTMLEncoder.encode(dnsName));

					sout.write("\"");

					if (selected) {
						sout.write(" selected=\"true\"");
					}

					// The option text reads like 'inst:host1 (host1)', with both parts HTML
					// encoded, while the value holds only the DNS name.
					sout.write(">");
					sout.write(HTMLEncoder.encode(appInstanceDNSName));
					sout.write(" (");
					sout.write(HTMLEncoder.encode(dnsName));
					sout.write(")");

					sout.write("</option>");
				} catch (Exception e) {
					LOG.error("Error getting VCM Site: " + e.getMessage());
				}
			}// for

			sout.write("</select>\r\n");
		} catch (ApplicationException ae) {
			sout.write("<span class=\"vign-formElementSubLabel\">");
			sout.write(errorMsgText + "(" + errorRetrievingVAPSites + ")");
			sout.write("</span>");
		} catch (Throwable ioEx) {
			sout.write("<span class=\"vign-formElementSubLabel\">");
			sout.write(errorMsgText + "(" + ioEx.getMessage() + ")");
			sout.write("</span>");
			StringWriter debugString = new StringWriter();
			ioEx.printStackTrace(new PrintWriter(debugString));
			LOG.error(debugString.toString());
		}

		return sout.toString();
	}

	@Override
	protected void initializeParameters(Map params, boolean head, Locale locale)
			throws AuthorizationException, ValidationException,
			ApplicationException {
		// Every call fails, so this widget cannot be initialized from a parameter map.
		throw new UnsupportedOperationException("Not Supported");
	}
}
