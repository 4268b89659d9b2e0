/*
 * Handles a property-page command that rolls a managed object back to the first selected version,
 * identified together with the "vcmId" request parameter. After restoreVersion it reloads the
 * object and places it in request and page attributes, then re-initializes the editor, channel and
 * static-file sheets so the page shows the restored state. Caught ApplicationException and
 * AuthorizationException become global ActionErrors instead of propagating. The forward always
 * comes from the inherited RefreshCommand.handle, which runs after the restore attempt whether or
 * not it failed.
 */
package com.garderen.as.ui.serviceprovider.version.struts.commands;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.cm.coe.struts.form.ChannelSheet;
import com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.StaticFileBasedGeneralSheet;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.VgnLocale;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  Command that restores a selected version of a managed object
 */
public class RestoreVersionCommand extends RefreshCommand
{
    public RestoreVersionCommand()
    {
    }

    public ActionForward
    handle( String command,
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response,
            ActionErrors errors )
            throws AuthorizationException, ValidationException, ApplicationException
    {
        // Only the first selected id is used; it must parse as a version number.
        String[] selectedIDs = URLAction.getSelectedIdsFromRequest( request );
        String verId = selectedIDs[0];
        String vcmId = request.getParameter("vcmId");
        try
        {
            ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef( vcmId );
            int selectedVersionNumber = new Integer(verId).intValue();
            ContentManagementOps.restoreVersion(vcmRef, selectedVersionNumber);

            //Retrieve the updated MO to be used by subsequent actions.
            ManagedObject mo = ManagedObject.findByContentManagementId(vcmRef);

            // The reloaded object replaces the pre-restore one for later actions that read this
            // request attribute.
            request.setAttribute( "vignette.viewer.mObj",
                        mo);

            // The form is expected to be a PropertyPage; any other form type makes this cast
            // throw.
            PropertyPage page = (PropertyPage)form;
            page.setAttribute(
                "vignette.coe.ContentInstance", mo);
            Locale locale = VgnLocale.getLocale( request );

            ObjectEditorSheet objectSheet =
                    (ObjectEditorSheet) page.getSheet( ObjectEditorSheet.class );
            // if objectSheet is null, don't try to initialize it
            if ( objectSheet != null )
            {

                // Refresh the page titles
                objectSheet.refreshTitlesInPage(false,locale);
                // After the titles are refreshed, the channel sheet is pre-initialized again
                // against the updated page.
                objectSheet.getPropertyPage().getSheet( ChannelSheet.class ).
                    doPreInit( mapping, page, request, errors);
            }

            // Static files get extra work: the object is stored under its own key, the window
            // title and object name take the restored name, and the general sheet is
            // re-initialized.
            if ( mo instanceof StaticFile )
            {
                page.setAttribute("sf.vignette.StaticFile", mo);
                StaticFileBasedGeneralSheet generalSheet =
                        (StaticFileBasedGeneralSheet) page.getSheet(StaticFileBasedGeneralSheet.class);

                page.setWindowTitle(mo.getName());
                page.setObjectName(mo.getName());
                generalSheet.doInit( mapping, page, request, errors );
                page.getSheet( ChannelSheet.class ).
                    doPreInit( mapping, page, request, errors);
            }

        }
        catch (ApplicationException ae)
        {
            // The error is recorded for display and processing continues to the refresh below; a
            // ValidationException is not caught here and propagates.
            errors.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,new VgnActionError(ae));
        }
        catch (AuthorizationException se)
        {
            errors.add(org.apache.struts.action.ActionErrors.GLOBAL_ERROR,new VgnActionError(se));
        }
        //refresh the segment
        ActionForward aFwd = super.handle(command,mapping,form,request,response,errors);
        // The returned forward is whatever the parent refresh produced, including when a backend
        // error was caught.
        return aFwd;
    }
}
