/*
 * Property sheet that, on load, reads a configuration flag for whether a site asset table shows
 * extra columns, and on init builds the request parameters for that table. doInit passes the
 * stored flag, the site and the site content type to the table user object. The two site values
 * come from the page attributes "VgnSite" and "SiteContentType". The result is exposed as the
 * "reqParams" request attribute. Until doLoad has run, the flag keeps its default of false, so
 * doLoad must come before doInit for the configured value to take effect.
 */
package com.garderen.as.ui.serviceprovider.site.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.site.struts.logic.CTXSiteAssetTableUserObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.config.client.common.ConfigException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class CTXSiteSheet extends BasePropertySheet {

	/**
	 * Set by doLoad and read by doInit; false unless the configuration variable holds exactly "1".
	 */
	private boolean showExtraColumns;

	protected static final String TRUE = "1";

	/**
	 * Created in the constructor so doInit always has a builder, unless a caller replaces it
	 * through the setter.
	 */
	private CTXSiteAssetTableUserObject userObject;

	public CTXSiteSheet() {
		super();
		userObject = new CTXSiteAssetTableUserObject();
	}

	public CTXSiteAssetTableUserObject getUserObject() {
		return userObject;
	}

	public void setUserObject(CTXSiteAssetTableUserObject userObject) {
		this.userObject = userObject;
	}

	public void doLoad(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
			throws ApplicationException, AuthorizationException, ValidationException {
		super.doLoad(mapping, page, request, errors);
		try {
			// Only the exact string "1" enables the columns; any other value, including null,
			// leaves them off.
			showExtraColumns = ((TRUE.equals(ConfigUtil.getVMCComponent().getVariableValue("SHOW_SITEXCT_EXTRA_COLUMNS"))) ? true : false);
		} catch (ConfigException cfgex) {
			//If the config is not found then we don't want to show the extra columns
			showExtraColumns = false;
		}
	}

	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
			throws ApplicationException, AuthorizationException, ValidationException {
		super.doInit(mapping, page, request, errors);
		Site site = (Site) page.getAttribute("VgnSite");
		SiteContentType siteContentType = (SiteContentType) page.getAttribute("SiteContentType");

		RequestParameters reqParams = new RequestParameters();
		reqParams.setLocale(request.getLocale());
		// The same request locale goes to the parameters and to the table builder, so the table is
		// built for the caller's locale.
		reqParams.setUserObject(this.userObject.getUserObject(site, siteContentType, this.showExtraColumns, request.getLocale()));

		// Stored under the fixed name "reqParams", which is where the rendering side must look for
		// it.
		request.setAttribute("reqParams", reqParams);

	}

}
