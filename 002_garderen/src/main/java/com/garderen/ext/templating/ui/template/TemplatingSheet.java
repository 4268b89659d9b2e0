/*
 * Holds a sheet's caching form fields (a time-to-live value, its unit and a stale-page policy).
 * When the page is populated, it writes them onto the content instance kept in the page attribute
 * vignette.coe.ContentInstance. The static saveCachingDetails does the writing: it finds this
 * sheet on the page, acts only if the sheet changed, and then either clears both the TTL and
 * StalePagePolicy attributes or stores the TTL as XML together with the policy. Failures while
 * setting attributes go into the page's ActionErrors rather than being thrown.
 */
package com.garderen.ext.templating.ui.template;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.Capability;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class TemplatingSheet extends BasePropertySheet {

    /**
     * One static logger is shared by every instance and by the static saveCachingDetails.
     */
    private static ContextLogger log = LoggingManager.getContextLogger(TemplatingSheet.class.getName());

    /**
     * Raw form string; "0" and "-1" get special handling in saveCachingDetails.
     */
    private String               ttlValue;

    public void setTtlValue(String v) {
        ttlValue = v;
    }

    public String getTtlValue() {
        return ttlValue;
    }

    /**
     * A numeric string, parsed with Integer.parseInt when the details are saved.
     */
    private String ttlUnits;

    public void setTtlUnits(String ttlU) {
        ttlUnits = ttlU;
    }

    public String getTtlUnits() {
        return ttlUnits;
    }

    public String getStalePageValue() {
        return stalePageValue;
    }

    public Capability[] getRequiredCapabilities() {
        // The capabilities returned differ for new and existing objects, as reported by
        // _page.isNewObject().
        return CapabilityLogic.buildObjectCapabilities(1,
                                                       (_page.isNewObject()));
    }

    public void setStalePageValue(String v) {
        stalePageValue = v;
    }

    private String stalePageValue;

    /*
     * Initialization
     * @see com.garderen.as.ui.common.property.PropertySheet#doInit(org.apache.struts.action.ActionMapping, com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest, org.apache.struts.action.ActionErrors)
     */
    public void doInit(ActionMapping mapping,
                       PropertyPage page,
                       HttpServletRequest request,
                       ActionErrors errors) throws ApplicationException,
                                                   AuthorizationException,
                                                   ValidationException {
        if (log.isDebugEnabled()) {
            log.debug("Loading CachingSheet");
        }
        super.doInit(mapping,
                     page,
                     request,
                     errors);
    }

    /*
     * Commit.
     * @see com.garderen.as.ui.common.property.PropertySheet#doPopulate(com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest, org.apache.struts.action.ActionErrors)
     */
    public void doPopulate(PropertyPage page, HttpServletRequest request,
            ActionErrors errors) throws ApplicationException,
            AuthorizationException, ValidationException {

        // The base population runs first, and then the caching details are copied to the content
        // instance.
        super.doPopulate(page, request, errors);
        ContentInstance ci = (ContentInstance) page
                .getAttribute("vignette.coe.ContentInstance");
        saveCachingDetails(ci, page, errors);

    }

    /*
     * Writes the caching details of the sheet on the page to the content instance.
     */
    public static void saveCachingDetails(ContentInstance ci,
                                          PropertyPage page,
                                          ActionErrors errors) {

        if (log.isDebugEnabled()) {
            log.debug("Saving Caching Details.");
        }

        // Being static, this reads the values from whatever TemplatingSheet the page holds; if
        // none is registered, nothing is written.
        TemplatingSheet cs = (TemplatingSheet) page.getSheet(TemplatingSheet.class);
        // An unchanged sheet leaves the content instance attributes as they were.
        if (cs != null && cs.isDirty()) {
            try {
                String ttl = cs.getTtlValue();
                String ttlUnit = cs.getTtlUnits();
                String stalePagePolicy = cs.getStalePageValue();

                // if TTL set to "never expire" or disabled caching
                if (("0".equals(ttl)) || ("-1".equals(ttl))){
                    // Forcing unit 1 here keeps the blank-unit check below from clearing these
                    // values. For example, ttl "0" with an empty unit still stores a TTL with unit
                    // 1.
                    ttlUnit = String.valueOf(1);
                }

                // A blank value or unit clears both attributes. For example, ttl "" clears them,
                // and so does ttl "5" with unit " ".
                if (ttl == null || ttl.trim().equals("") || ttlUnit == null || ttlUnit.trim().equals("") ) {
                    ci.setAttributeValue("TTL",
                                         null);
                    ci.setAttributeValue("StalePagePolicy",
                                         null);
                } else {
                    // Set the Time to Live values
                    CachingDetail.TTL ttlObj = new CachingDetail.TTL(ttl,
                                                                     Integer.parseInt(ttlUnit));
                    // Integer.parseInt throws NumberFormatException for a non-numeric unit, and
                    // only ApplicationException is caught below.
                    ci.setAttributeValue("TTL",
                                         ttlObj.toXML());

                    ci.setAttributeValue("StalePagePolicy",
                                         stalePagePolicy);
                }
            } catch (ApplicationException ae) {
                // Every such failure is keyed by ApplicationException's class name, so they all
                // share one error key.
                errors.add(ApplicationException.class.getName(),
                           new VgnActionError(ae));
            }

            if (log.isDebugEnabled()) {
                log.debug("Finished updating caching details.");
            }

        } else {
            if (log.isDebugEnabled()) {
                log.debug("Nothing to do, caching sheet wasn't updated.");
            }
        }
    }

}
