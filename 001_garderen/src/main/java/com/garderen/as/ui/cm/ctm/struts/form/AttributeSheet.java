/*
 * Edits a content type's attribute definitions as one sheet of a property page. Switching away and
 * submitting both run the same attribute-name check, and switching away also saves the page's
 * changes before the base class continues. Pre-init always resets the system-type flag to false,
 * then loads backing data only when the request carries a non-blank spfAId. After each populate
 * the selected sheet is marked dirty, and the request context is kept alive while the sheet is
 * hidden.
 */
package com.garderen.as.ui.cm.ctm.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.struts.logic.SaveChangesLogic;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.authz.client.Capability;
import com.garderen.logging.Category;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Property Page that allows definition of attributes and attribute relations on a content type.
 */
public class AttributeSheet extends BasePropertySheet
{
    private static Category log = Category.getInstance(AttributeSheet.class.getName());
    
    /**
     * Page attribute key under which doPreInit stores the system-type flag as a Boolean.
     */
    public static final String vgnIsSystemType = "isSystemType";

    public Capability[] getRequiredCapabilities() 
    {
        // The first argument is always 0; only whether the page holds a new object changes the
        // capabilities returned.
        return CapabilityLogic.buildObjectCapabilities(0, _page.isNewObject());
    }
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.common.property.BasePropertySheet#validateSwitch(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
     */
    public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest req) 
    {
        if (log.isDebugEnabled())
            log.debug("Validating AttributeSheet on switch");
        // Switch and submit share this one check, so leaving the sheet is held to the same
        // attribute-name rules as submitting it.
        return validateRequest(mapping, req);
    }
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.common.property.BasePropertySheet#validateSubmit(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
     */
    public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest req) 
    {
        if (log.isDebugEnabled())
            log.debug("Validating AttributeSheet on submit");
        return validateRequest(mapping, req);
    }

    /**
     * Internal method to validate the request
     * @param mapping
     * @param req
     * @return
     */
    protected ActionErrors validateRequest(ActionMapping mapping, HttpServletRequest req) 
    {
        if (log.isDebugEnabled())
            log.debug("Validating AttributeSheet request elements");
        
        // A new, empty error list is built on each call, so an empty result means the request
        // passed.
        ActionErrors errors = new ActionErrors();
        // Any failures for the content type's attribute names are added to errors; nothing is
        // thrown here.
        FormUtils.validateContentTypeAttributeNames(req, getPropertyPage(), errors);

        if (log.isDebugEnabled())
            log.debug("Exiting AttributeSheet validation with " + errors.size() + " errors.");
        return errors;
    }    
    
    /**
     * @see com.garderen.as.ui.common.property.PropertySheet#doSwitchFrom(org.apache.struts.action.ActionMapping, com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
     */
    public void doSwitchFrom(ActionMapping mapping, PropertyPage page, HttpServletRequest req, HttpServletResponse res, ActionErrors errors) 
        throws AuthorizationException, ValidationException, ApplicationException 
    {
        // Changes are saved before the base switch logic runs; if saving throws, the base switch
        // is not reached.
        SaveChangesLogic.saveChanges(req, page);
        super.doSwitchFrom(mapping, page, req, res, errors);
    }
    
    /**
     * @see com.garderen.as.ui.common.property.BasePropertySheet#doPreInit(org.apache.struts.action.ActionMapping, com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest, org.apache.struts.action.ActionErrors)
     */
    public void doPreInit(ActionMapping mapping, PropertyPage page, HttpServletRequest req, ActionErrors errors) 
        throws ValidationException, ApplicationException, AuthorizationException 
    {
        // The base pre-init runs first, so the flag set below overrides any value it may have
        // stored under the same key.
        super.doPreInit(mapping, page, req, errors);
        
        // set the system type override
        boolean isSystemType = false;
        // The flag is always false here and is reset on every pre-init.
        PropertyUtils.setAttribute(page, vgnIsSystemType, new Boolean(isSystemType));
        
        String vcmId = req.getParameter("spfAId");
        // With no spfAId parameter there is nothing to load, and the sheet keeps what the base
        // pre-init set up.
        if (vcmId == null)
            return;        
        
        // A blank or whitespace-only id such as "  " is treated like a missing one, so only a
        // non-blank id loads backing data.
        if (vcmId.trim().length() == 0)
            return;

        // if there is something here, then we need to load the spec from refresh.
        FormUtils.setupBackingData(vcmId, mapping, page, req, errors);
    }
    
    /**
     * @see com.garderen.as.ui.common.property.BasePropertySheet#doPopulate(com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest, org.apache.struts.action.ActionErrors)
     */
    public void doPopulate(PropertyPage page, HttpServletRequest req, ActionErrors errors) 
        throws AuthorizationException, ValidationException, ApplicationException 
    {
        // The sheet is marked dirty only after the base populate returns, so the layout is rebuilt
        // after every populate.
        super.doPopulate(page, req, errors);
        // ensure that we regenerate the layout since it has changed.
        page.getSelectedSheet().setDirty(true);
    }
    
    /**
     * Control whether the request context needs to be kept alive when it's not visible.
     * 
     * @see com.garderen.as.ui.common.response.ResponseSupport#needsKeepAlive()
     */
    protected boolean needsKeepAlive() 
    {
        // Always true, so this sheet's request context stays alive even while another sheet is
        // shown.
        return true;
    }
}
