package com.garderen.as.ui.serviceprovider.site.struts.form;

import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.authz.client.Capability;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Caching sheet for a site. It loads the TTL and stale-page policy once, then writes them back
 * into the site data on populate.
 */
public class SiteCachingForm extends BasePropertySheet implements Serializable {
	private static ContextLogger log = LoggingManager.getContextLogger(SiteCachingForm.class.getName());
	private String ttl; //TIme To Live for pages.
	private String ttlUnits; // TIme Units in which TTL is to be specified
	private String stalePageValue; //Stale pages setting value
	private boolean beenInitialized = false; //A Flag to keep track of previous call to doInit().

	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
		throws ApplicationException, AuthorizationException, ValidationException {
		super.doInit(mapping, page, request, errors);
		Site site = (Site) page.getAttribute("VgnSite");
		SiteData data = null;
		// The flag stops later doInit calls from overwriting values the user entered on this
		// sheet.
		if (!beenInitialized) {
			beenInitialized = true;
			// A new site has nothing to load, so the fields stay null.
			if (!page.isNewObject()) {
				data = site.getData();
			}
			if (data != null) {
				// The stored TTL value and its units are shown as stored, so saving them unchanged
				// keeps the same TTL.
				CachingDetail.TTL storedTtl = data.getCachingDetail().getTtl();
				String ttlValue = storedTtl == null ? null : storedTtl.getTtlValue();
				setTtl(ttlValue);
				if (ttlValue != null) {
					setTtlUnits(String.valueOf(storedTtl.getUnits()));
				}
				setStalePageValue(data.getStalePagePolicy());
			}
		}
	}

	//Setter and getter methods.

	public String getTtl() {
		return ttl;
	}

	public void setTtl(String ttl) {
		this.ttl = ttl;
	}

	public String getTtlUnits() {
		return ttlUnits;
	}

	public void setTtlUnits(String ttlUnits) {
		this.ttlUnits = ttlUnits;
	}

	public String getStalePageValue() {
		return stalePageValue;
	}

	public void setStalePageValue(String stalePageValue) {
		this.stalePageValue = stalePageValue;
	}

	public Capability[] getRequiredCapabilities() {
		return CapabilityLogic.buildObjectCapabilities(2, _page.isNewObject());
	}

	public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
		throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
		super.doPopulate(page, request, errors);

		Site site = (Site) page.getAttribute("VgnSite");

		// Without a VgnSite attribute, nothing is written.
		if (site != null) {
			setCachingData(site, page);
		}

	}

	/**
	   * Applies the caching settings of the caching sheet, or defaults for a new site, to the site data.
	   */
	public static void setCachingData(Site site, PropertyPage page)
		throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
		SiteCachingForm scf = (SiteCachingForm) page.getSheet(SiteCachingForm.class);
		String stalePageValue = null;
		String ttlValue = null;
		String ttlUnits = null;
		if (scf != null) {
			stalePageValue = scf.getStalePageValue();
			ttlValue = scf.getTtl();
			ttlUnits = scf.getTtlUnits();
		}
		// if ttl == -1 or 0, force the unit to 1
		if ("0".equals(ttlValue) || "-1".equals(ttlValue)) {
			ttlUnits = String.valueOf(1);
		}

		boolean nonNullValuesFromBrowser =
			!(
				stalePageValue == null
					|| stalePageValue.equals("")
					|| ttlValue == null
					|| ttlValue.equals("")
					|| ttlUnits == null
					|| ttlUnits.equals(""));
		if (nonNullValuesFromBrowser) {
			// we've got values to set; go ahead and set
			CachingDetail.TTL ttl = new CachingDetail.TTL(ttlValue, Integer.parseInt(ttlUnits));
			site.getData().setStalePagePolicy(stalePageValue);
			site.getData().setTtl(ttl.toXML());
		} else {
			// we didn't receive values from browser; try to set defaults (only if site
			// is being created)
			if (page.isNewObject()) {
				// Defaults apply only if the user holds MODIFY_HPD_CACHING_INFO, HPD is enabled
				// and CPS is configured. Otherwise both values are cleared to null.
				boolean isUserAuthorized =
					Authorization.isAuthorized(
						new Capability[] {
							new Capability("VCM", "MODIFY_HPD_CACHING_INFO") });
				// get Config information on default values
				try {
					if (isUserAuthorized
						&& ConfigUtil.isHpdEnabled()
						&& SysUtil.isCPSConfigured()) {
						stalePageValue = "1";
					} else {
						stalePageValue = null;
					}
					if (ConfigUtil.isHpdEnabled() && isUserAuthorized && SysUtil.isCPSConfigured()) {
						// The config value is in ms, falling back to 86400000, which gives 86400
						// after dividing by 1000. A non-integer config value throws
						// NumberFormatException, which is not caught here.
						int defaultTTL =
							Integer.parseInt(
								SysUtil.getConfigVal(
									"object.cache.cacheLifeTime",
									String.valueOf(86400000L)))
									/ 1000; // Config data is in millisecs
						ttlValue = String.valueOf(defaultTTL);
					} else {
						ttlValue = null;
					}
				} catch (ConfigException ce) {
					// Config failures are logged and rethrown as ApplicationException "222".
					MsgObject msg = ServiceProviderSiteMsg.getMsgObject("222");
					log.error(msg, ce);
					throw ApplicationException.getOne("222", msg, ce);
				}

				// don't set a TTL value if there's no TTL value
				site.getData().setStalePagePolicy(stalePageValue);
				if (ttlValue != null) {
					// The default TTL always uses unit 1, the same unit forced for 0 and -1.
					CachingDetail.TTL ttl = new CachingDetail.TTL(ttlValue, 1);
					site.getData().setTtl(ttl.toXML());
				} else {
					site.getData().setTtl(null);
				}
			}
		}
	}
}
