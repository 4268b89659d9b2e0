/*
 * Exposes the content-management id of the site stored in the page under "VgnSite" to a Struts
 * property sheet. doInit runs the base initialisation, then copies that id into vcmId, which the
 * getter and setter expose. The required capabilities come from code 2 and from whether the page
 * holds a new object.
 */
package com.garderen.as.ui.serviceprovider.site.struts.form;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.Capability;
import com.garderen.logging.Category;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Property sheet for a site's content types.
 */
public class SiteContentTypesForm extends BasePropertySheet
    implements Serializable
{

    /**
     * The logger is named after the class, which is resolved through class$ and cached in the
     * static field below.
     */
    private static Category log = Category.getInstance((SiteContentTypesForm.class$com$vignette$as$ui$serviceprovider$site$struts$form$SiteContentTypesForm != null ? SiteContentTypesForm.class$com$vignette$as$ui$serviceprovider$site$struts$form$SiteContentTypesForm : (SiteContentTypesForm.class$com$vignette$as$ui$serviceprovider$site$struts$form$SiteContentTypesForm = class$("com.garderen.as.ui.serviceprovider.site.struts.form.SiteContentTypesForm")))
        .getName());

    private String vcmId;

    public SiteContentTypesForm()
    {
        // Starts empty rather than null, and stays empty unless doInit finds a site with an id and
        // a content-management reference.
        this.vcmId = "";
    }

    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        super.doInit(mapping, page, request, errors);
        Site site = (Site) page.getAttribute("VgnSite");
        // The site must already have an id; an unsaved site leaves vcmId unchanged.
        if(site != null && site.getData().getId() != null)
        {
            // A null reference also leaves vcmId unchanged.
            ManagedObjectVCMRef moVcmRef = site.getContentManagementId();
            if(moVcmRef != null)
                vcmId = moVcmRef.getId();
        }
    }

    public String getVcmId()
    {
        return vcmId;
    }

    public void setVcmId(String id)
    {
        vcmId = id;
    }

    public Capability[] getRequiredCapabilities()
    {
        return CapabilityLogic.buildObjectCapabilities(2, _page.isNewObject());
    }

    /* static class var init */
    static Class class$(String s)
    {
        // Converts ClassNotFoundException into NoClassDefFoundError, so a failure to resolve this
        // class aborts static initialisation.
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class class$com$vignette$as$ui$serviceprovider$site$struts$form$SiteContentTypesForm;
}
