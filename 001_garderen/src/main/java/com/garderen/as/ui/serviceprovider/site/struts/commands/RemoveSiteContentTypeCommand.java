/*
 * Removes the selected content-type associations from a site property page stored in the session.
 * The RefreshCommand handling runs first and its forward is kept, then returned once removal is
 * done. The page is found by the "sitePropertyBeanName" request parameter. That same name is also
 * copied into the request attribute "siteBeanNameFromRemove". A missing session aborts the command
 * with INVALID_SESSION.
 */
package com.garderen.as.ui.serviceprovider.site.struts.commands;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.site.struts.logic.SiteContentTypesLogic;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveSiteContentTypeCommand extends RefreshCommand {

    /* (non-Javadoc)
     * @see com.garderen.as.ui.common.property.commands.Command#handle(java.lang.String, org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
     */
    public ActionForward handle(
            String command,
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response,
            ActionErrors errors)
            throws AuthorizationException, ValidationException, ApplicationException {
        // The superclass runs before the removal, the opposite order from
        // RemoveSiteStageAssociationCommand, which refreshes last. Whatever the refresh does
        // therefore sees the associations as they were before removal.
        final ActionForward aFwd = super.handle(command, mapping, form, request, response, errors);

        String[] selectedIds = URLAction.getSelectedIdsFromRequest(request);
        /* Find out the page name */
        String siteBeanName = request.getParameter("sitePropertyBeanName");
        // The attribute is set before the session check, so it is already on the request even when
        // the check below throws.
        request.setAttribute("siteBeanNameFromRemove", siteBeanName);
        VgnSession session = VgnSessionMgr.getSession(request, false);
        if (session == null) {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }
        // The page comes from the session, not from the form passed in, so the name in the request
        // decides which page is changed.
        PropertyPage sitePropertyPage = (PropertyPage) session.getAttribute(siteBeanName);
        // When no page is stored under that name, nothing is removed but the saved forward is
        // still returned.
        if (sitePropertyPage != null) {

            SiteContentTypesLogic sct = new SiteContentTypesLogic();
            // The selected ids are handed over unchecked, including a null array.
            sct.removeContentTypeAssociation(selectedIds, sitePropertyPage);
        }

        return aFwd;
    }

}
