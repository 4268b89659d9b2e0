/*
 * Property sheet for the attribute and relation nodes of a content type. It checks attribute names
 * when the user switches away or submits, and saves pending changes before switching away. It
 * loads the content type's backing data during pre-init. That type comes from a request attribute
 * when one is present, and otherwise from the page's object id.
 */
package com.garderen.as.ui.cm.ctm.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.ctm.struts.logic.SaveChangesLogic;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 *  The property page for the attributes and relation nodes
 */

public class AttributeSheet extends BasePropertySheet {
    private static ContextLogger log = LoggingManager.getContextLogger(AttributeSheet.class.getName());

    // System wide IDs
    public static final String vgnIsSystemType = "isSystemType";

    public Capability[] getRequiredCapabilities() {
        // The capability set requested depends only on whether the page holds a new object.
        return CapabilityLogic.buildObjectCapabilities(0,
                _page.isNewObject());
    }

    //  overrides validateSwitch and validateSubmit for specific logic to validate ContentType attribute
    public ActionErrors validateSwitch(ActionMapping mapping,
            HttpServletRequest request) {
        // Switching and submitting run the same attribute-name checks, both through
        // validateRequest.
        if (log.isDebugEnabled())
            log.debug("Validating AttributeSheet on switch");
        return validateRequest(mapping, request);
    }


    public ActionErrors validateSubmit(ActionMapping mapping,
            HttpServletRequest request) {
        if (log.isDebugEnabled())
            log.debug("Validating AttributeSheet on submit");
        return validateRequest(mapping, request);
    }


     /* AttributeSheet specific logic for Validation. */

    protected ActionErrors validateRequest(ActionMapping mapping, HttpServletRequest request) {

        if (log.isDebugEnabled())
            log.debug("Validating AttributeSheet request elements");
        // A fresh list on each call, so the returned errors reflect only this request's attribute
        // names.
        ActionErrors errors = new ActionErrors();
        FormUtils.validateContentTypeAttributeNames(request,getPropertyPage(),errors);

        if (log.isDebugEnabled())
            log.debug("Exiting AttributeSheet validation with " +
                    errors.size() + " errors.");

        return errors;
    }


    public void doSwitchFrom(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
            throws AuthorizationException, ValidationException,
            ApplicationException {
        // persist any changes made
        SaveChangesLogic.saveChanges(request, page);

        // do default implementation
        super.doSwitchFrom(mapping, page, request, response,
            errors);
    }


    public void doPreInit(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, ActionErrors errors)
            throws ValidationException, ApplicationException,
            AuthorizationException {
        super.doPreInit(mapping, page, request, errors);

        // Every pre-init resets the flag to false before any backing data is loaded.
        boolean isSystemType = false;
        PropertyUtils.setAttribute(page, vgnIsSystemType, new Boolean(
                isSystemType));

        String vcmId = page.getObjectId();

        ContentType ct = (ContentType) request
                .getAttribute("vgnTargetContentType");
        // A content type passed in the request takes priority and is loaded even if the page
        // already has one.
        if (ct != null) {
            FormUtils.setupBackingData(ct, mapping, page, request, errors);
            //otherwise load the content type by its id if the page has none yet
        } else if (vcmId != null && vcmId.trim().length() > 0
                && PropertyUtils.getAttribute(page, "vgnASContentType") == null) {
            // The id is trimmed before loading, so an id of " 42 " loads as "42"; a blank or
            // whitespace-only id loads nothing.
            FormUtils.setupBackingData(vcmId.trim(), mapping, page, request, errors);
        }
    }

    protected boolean needsKeepAlive() {
        return true;
    }

    public void doPopulate(PropertyPage page, HttpServletRequest request,
            ActionErrors errors) throws AuthorizationException,
            ValidationException, ApplicationException {

        // Adds nothing to the inherited population step.
        super.doPopulate(page, request, errors);
    }

}
