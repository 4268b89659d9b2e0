/*
 * Removes the stage associations whose ids are selected in the request from the deployment sheet
 * of the page being edited. It then hands off to RefreshCommand and returns that forward. The page
 * is the form passed in, not a session lookup.
 */
package com.garderen.as.ui.serviceprovider.site.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteDeploymentForm;
import com.garderen.as.ui.spf.URLAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveSiteStageAssociationCommand extends RefreshCommand {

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

        String[] selectedIds = URLAction.getSelectedIdsFromRequest(request);

        // The form itself is the property page here, unlike the session lookup used by the
        // content-type removal command.
        PropertyPage sitePropertyPage = (PropertyPage) form;

        if (sitePropertyPage != null) {

            SiteDeploymentForm sdf =
                    (SiteDeploymentForm) sitePropertyPage.getSheet(
                            com.garderen.as.ui.serviceprovider.site.struts.form.SiteDeploymentForm.class);
            // A null or empty selection removes nothing, but the refresh below still runs.
            if (selectedIds != null && selectedIds.length > 0) {
                for (int i = 0; i < selectedIds.length; i++) {
                    // Ids are removed one at a time in the order the request gave them.
                    sdf.removeStage(selectedIds[i]);
                }
            }
        }
        // The superclass is called only after all removals, so the refresh works on the already
        // reduced sheet.
        return super.handle(command, mapping, form, request, response, errors);
    }

}
