/*
 * Defines the version property sheet, which requires both the modify and the snapshot capability.
 * On initialization it publishes a request-parameter object that carries the request locale and
 * the owning page.
 */
package com.garderen.as.ui.serviceprovider.version.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.logging.Category;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class VersionSheet extends BasePropertySheet
{
    private static Category log = Category.getInstance(VersionSheet.class.getName());
    
    //
    // Overridden Method(s)
    //
    public Capability[] getRequiredCapabilities()
    {
        // Both entries are filled, MODIFY first and SNAPSHOT_CONTENT second, and a new array is
        // built on each call.
        Capability[] requiredCapabilities = new Capability[2];
        requiredCapabilities[0] = CMSCapabilities.MODIFY;
        requiredCapabilities[1] = CMSCapabilities.SNAPSHOT_CONTENT;
        return requiredCapabilities;
    }
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.common.property.BasePropertySheet#doInit(org.apache.struts.action.ActionMapping, com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest, org.apache.struts.action.ActionErrors)
     */
    public void doInit(ActionMapping mapping,
                       PropertyPage page,
                       HttpServletRequest request,
                       ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
    {
        // Base initialization runs before the request attribute below is set.
        super.doInit(mapping, page, request, errors);
        
        RequestParameters reqParams = new RequestParameters();
        reqParams.setLocale(request.getLocale());
        reqParams.setUserObject(page);
        
        // It is stored under "reqParams", the same request attribute name that the payload browser
        // action uses for its own parameter object.
        request.setAttribute("reqParams", reqParams);
    }
}
