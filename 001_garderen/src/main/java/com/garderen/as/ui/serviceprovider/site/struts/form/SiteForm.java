/*
 * Backs the Struts property sheet for a site. doInit runs once per form instance: it loads an
 * existing site and its content type into page attributes and copies the site's fields into this
 * form, or, for a new object, sets a localized object name. validateSubmit finds the site property
 * page in the session by a request parameter and runs the name and description checks against that
 * page's SiteForm sheet. getRequiredCapabilities and getObject supply what the sheet framework
 * needs.
 */
package com.garderen.as.ui.serviceprovider.site.struts.form;

import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.site.struts.logic.SiteLogic;
import com.garderen.authz.client.Capability;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class SiteForm extends BasePropertySheet 
implements Serializable, ObjectBasedSheet {
    private static Category log = 
        Category.getInstance(SiteForm.class.getName()); 
    /**
     * These fields start as empty strings, so the getters return "" when no site is loaded.
     * appInstanceName starts as null, which lets doInit tell that no value came from a site.
     */
    private String siteName = "";
    private String id = "";
    private String siteDescription = "";
    private String siteUrl = "";
    private String appInstanceName;
    private boolean template = false;
    /**
     * Name length must be between MIN_NAME and MAX_NAME inclusive, so 1 to 75 characters. A
     * description may have at most MAX_DESCRIPTION characters, so 255.
     */
    private static int MIN_NAME = 1;
    private static int MAX_NAME = 75;
    private static int MAX_DESCRIPTION = 255;
    /**
     * Set before any loading is done, so later doInit calls on the same form keep any edited
     * values and do not repeat a load that failed.
     */
    private boolean beenInitialized = false;

    public void doInit(ActionMapping mapping, PropertyPage page,
        HttpServletRequest request, ActionErrors errors)
        throws ApplicationException, AuthorizationException,
        ValidationException {

        super.doInit(mapping, page, request, errors);
        if (!beenInitialized) {
            beenInitialized = true;
            // A fresh content type is stored first, so the attribute exists even for new objects
            // or when the site lookup returns null.
            SiteContentType siteContentType = new SiteContentType();
            page.setAttribute("SiteContentType", siteContentType);

            // For an existing site this id is later replaced by the loaded site's own id.
            id = (String) page.getAttribute("consolePropertyObjectId");
            SiteData data = null;

            try {
                if (!page.isNewObject()) {
                    SiteLogic slogic = new SiteLogic();
                    // errors is passed into the lookup. A null site leaves "VgnSite" unset and the
                    // fields at their defaults.
                    Site site = slogic.findSiteByCMId(id, errors);

                    if (site != null) {
                    	// look up the content type, or bind the new one to this site
                    	siteContentType = SiteContentType.findBySite(new SiteRef(site));
                    	if (siteContentType == null) {
                    		// findBySite returned null, so the fresh instance stored above is
                    		// fetched back from the page and then tied to this site through its
                    		// data.
                    		siteContentType = (SiteContentType) page.getAttribute("SiteContentType");
                    		SiteContentTypeData sctData = siteContentType.getData();
                    		sctData.setSiteId(new SiteRef(site));
                    	}
                        //put the vgnsite in the page
                        data = site.getData();
                        page.setAttribute("VgnSite", site);
                        page.setAttribute("SiteContentType", siteContentType);
                    }
                } else {
                    // A new object has no stored name, so the page shows message "8", localized to
                    // the request's locale.
                    MsgObject tmp = ServiceProviderSiteFormMsg.getMsgObject(
                            "8");

                    page.setObjectName(tmp.localize(request.getLocale()));
                }

                // data stays null for new objects and for sites that were not found. Every field
                // copy is skipped in those cases.
                if (data != null) {
                    siteName = data.getName();
                    siteDescription = data.getDescription();
                    siteUrl = data.getSiteUrl();
                    appInstanceName = data.getAppInstanceName();
                    template = data.getTemplate();
                    id = data.getId().toString();
                }

                // only allow the appinstance to be set to default if the resource exists.
                try {
                    // Applies to new objects and to sites with no app instance name. Without the
                    // templating resource the value stays null. A ConfigException is swallowed and
                    // also leaves it null.
                    if (appInstanceName == null && ConfigUtil.getGenericResourceValue("Properties", "VgnExtTemplating Resource") != null) {
                        appInstanceName = "default";
                    }
                } catch (ConfigException ce) {
                    // ignore the error
                }
            } catch (RemoteException e) {
                // A RemoteException from any step above adds error "32" under the
                // ApplicationException key. The guard flag is already true, so the load is not
                // retried.
                MsgObject tmp = ServiceProviderSiteMsg.getMsgObject("32");

                errors.add("com.garderen.as.client.exception.ApplicationException",
                    new VgnActionError(tmp));

                if (log.isInfoEnabled()) {
                    log.debug("Error Remote Exception: " + tmp.localize());
                }
            }
        }
    }

    /**
     * Checks the SiteForm sheet held by the session page named in "sitePropertyBeanName", not this
     * instance's fields. If the parameter, the session or the page is null, an empty ActionErrors
     * is returned and the submit passes.
     */
    public ActionErrors validateSubmit(ActionMapping mapping,
        HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();

        // grab references to the site property sheet
        String siteBeanName = request.getParameter("sitePropertyBeanName");

        if (siteBeanName != null) {
            VgnSession session = VgnSessionMgr.getSession(request,
                    false);

            if (session != null) {
                PropertyPage sitePropertyPage = (PropertyPage) session.getAttribute(siteBeanName);

                if (sitePropertyPage != null) {
                    validateName(sitePropertyPage, errors);
                    validateDescription(sitePropertyPage, errors);
                }
            }
        }

        return errors;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String aName) {
        siteName = aName;
    }

    protected void validateName(PropertyPage sitePropertyPage,
        ActionErrors errors) {
        // The three checks are independent, so one name can add several errors. A null or "" name
        // adds only "1", and 76 characters also adds "1". "a/b" adds "12". " a\\b" adds both "12"
        // and "9".
        SiteForm sf = (SiteForm) sitePropertyPage.getSheet(SiteForm.class);
        String tempName = sf.getSiteName();

        if ((tempName == null) || (tempName.length() < MIN_NAME) ||
                (tempName.length() > MAX_NAME)) {
            // name error
            MsgObject tmp = ServiceProviderSiteFormMsg.getMsgObject("1");

            errors.add("com.garderen.as.client.exception.ValidationException",
                new VgnActionError(tmp));

            if (log.isInfoEnabled()) {
                log.debug(
                        "Site Name failed validation with error: " +
                        tmp.localize());
            }
        }

        if ((tempName != null) &&
                ((tempName.indexOf("/") != -1) || (tempName.indexOf("\\") != -1))) {
            // illegal character
            MsgObject tmp = ServiceProviderSiteFormMsg.getMsgObject("12");

            errors.add("com.garderen.as.client.exception.ValidationException",
                new VgnActionError(tmp));

            if (log.isInfoEnabled()) {
                log.debug(
                        "Site Name failed validation with error: " +
                        tmp.localize());
            }
        }

        // Trimming changes the length only when there are leading or trailing whitespace
        // characters, for example " Main" (5 characters) trims to 4.
        if ((tempName != null) && (tempName.length() != tempName.trim().length())) {
            // name contained leading or trailing spaces
            MsgObject tmp = ServiceProviderSiteFormMsg.getMsgObject("9");

            errors.add("com.garderen.as.client.exception.ValidationException",
                new VgnActionError(tmp));

            if (log.isInfoEnabled()) {
                log.debug(
                        "Site Name failed validation with error: " +
                        tmp.localize());
            }
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getTemplate() {
        return template;
    }

    public void setTemplate(boolean atemplate) {
        template = atemplate;
    }

    /**
     * Gives the two boolean choices as strings for a selection list.
     */
    public String[] getActiveValues() {
        return new String[] { "true", "false" };
    }

    public String getSiteDescription() {
        return siteDescription;
    }

    public void setSiteDescription(String desc) {
        siteDescription = desc;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String s) {
        siteUrl = s;
    }

    public String getAppInstanceName() {
        return appInstanceName;
    }

    public void setAppInstanceName(String appInstanceName) {
        this.appInstanceName = appInstanceName;
    }

    protected void validateDescription(PropertyPage sitePropertyPage,
        ActionErrors errors) {
        SiteForm sf = (SiteForm) sitePropertyPage.getSheet(SiteForm.class);
        String tempDescription = sf.getSiteDescription();

        // A null description passes. A 256-character one adds error "2".
        if ((tempDescription != null) &&
                (tempDescription.length() > MAX_DESCRIPTION)) {
            // description error
            MsgObject tmp = ServiceProviderSiteFormMsg.getMsgObject("2");

            errors.add("com.garderen.as.client.exception.ValidationException",
                new VgnActionError(tmp));

            if (log.isInfoEnabled()) {
                log.debug(
                        "Site description failed validation with error: " +
                        tmp.localize());
            }
        }
    }

    public Capability[] getRequiredCapabilities() {
        // Uses the page held by the base sheet, so this must run after doInit has bound that page.
        // Whether the object is new changes which capabilities are built.
        return CapabilityLogic.buildObjectCapabilities(2, _page.isNewObject());
    }

    public Object getObject()
        throws ApplicationException, ValidationException, AuthorizationException {
        // Always returns a new, empty Site, not the one stored in the "VgnSite" page attribute.
        return new Site();
    }
}
