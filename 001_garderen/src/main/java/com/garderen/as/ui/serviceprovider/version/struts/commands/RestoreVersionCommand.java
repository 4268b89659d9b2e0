/*
 * Restores a content item to a chosen earlier version and then refreshes the property page through
 * the inherited refresh handling. The version number comes from the first selected row, and the
 * item comes from the vcmId request parameter. After the restore, the item is reloaded and placed
 * on both the request and the page, so the refresh shows the restored state. Application and
 * authorization failures become global errors instead of ending the request, so the refresh still
 * runs and shows them.
 */
package com.garderen.as.ui.serviceprovider.version.struts.commands;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.VgnLocale;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RestoreVersionCommand extends RefreshCommand 
{
    //
    // Public method(s)
    //
    public ActionForward handle(String urlClientContext,
                                ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response,
                                ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException
    {
        String[] selectedIDs = URLAction.getSelectedIdsFromRequest(request);
        // Only the first selected id is used and any further selections are ignored. An empty
        // selection skips the restore and only refreshes the page.
        if (selectedIDs.length == 0) {
            return super.handle(urlClientContext, mapping, form, request, response, errors);
        }
        String verId = selectedIDs[0];
        String vcmId = request.getParameter("vcmId");
        
        try 
        {
            ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
            // The selected row id is the version number itself, so an id of "3" restores version
            // 3.
            int selectedVersionNumber = new Integer(verId).intValue(); 
            
            // The lookup below runs after the restore, so the object placed on the request and on
            // the page reflects the restored version.
            ContentManagementOps.restoreVersion(vcmRef, selectedVersionNumber);

            ManagedObject mo = ManagedObject.findByContentManagementId(vcmRef);
            request.setAttribute("vignette.viewer.mObj", mo);
            PropertyPage page = (PropertyPage) form;
            page.setAttribute("vignette.coe.ContentInstance", mo);
            
            Locale locale = VgnLocale.getLocale(request);
            ObjectEditorSheet objectSheet = (ObjectEditorSheet) page.getSheet
                                                                 (ObjectEditorSheet.class);
            // Pages without an object editor sheet skip the title refresh.
            if (objectSheet != null) {
                objectSheet.refreshTitlesInPage(false, locale);
            }
        } 
        catch (ApplicationException ae) 
        {
            errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(ae));
        }
        catch (AuthorizationException se) 
        {
            errors.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(se));
        }
        
        // This runs after success and after a caught failure, so the page is refreshed with any
        // errors added above. A ValidationException is not caught, so it skips this refresh and
        // goes to the caller.
        ActionForward aFwd = super.handle(
                                    urlClientContext, mapping, form, request, response, errors);
        
        return (aFwd);
    }

}
