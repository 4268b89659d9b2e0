package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.logging.Category;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 *  OKCommand class is responsible for saving the data entered by the user.
 *  On success, OKCommand closes the page session if requested and forwards
 *  the request to the 'doOK' logical forward. The destination of the forward
 *  must be defined in the page mapping XML file for the actual page class.
 *
 *  If there is an error storing the changes, the OKCommand reinitializes
 *  the selected sheet and forwards to 'refresh'. 'refresh' must
 *  be defined in the correct page mapping xml file.
 *
 */
public class OKCommand extends SubmitCommand {
    private static final Category log = Category.getInstance
        (OKCommand.class.getName());

    /**
     *  Constructor for this class
     */
    public OKCommand() {
        super();
    }

    /**
     *  Submits the changes on the page. Returns the doOK logical forward
     *  on success, the refresh forward otherwise.
     */
    protected ActionForward handleTransaction(String command,
                                              ActionMapping mapping,
                                              ActionForm form,
                                              HttpServletRequest request,
                                              HttpServletResponse response,
                                              ActionErrors errors)
        throws AuthorizationException,
               ValidationException,
               ApplicationException {
        // default implementation simply calls the doSubmit method
        // declared in the superclass
        doSubmit(command, mapping, form, request, response, errors);

        // The form must be a PropertyPage. The cast happens after doSubmit, so a wrong form type
        // fails only after the submit has run.
        PropertyPage page = (PropertyPage) form;        

        // if there are no errors
        if (errors.empty()) {
        		
	      // The page session is closed only on success, so a failed OK keeps the session for the
	      // redisplayed page.
	      CommandUtils.closePageSession(request, page);            
                                    
            // This follows the same calling-window rules as ApplyCommand. Reload happens unless
            // isPropertiesClose requests the "refresh" properties command instead.
            if( page.isRefreshCallingWindow() ) {
	            // Set up the WindowControlBean to refresh the calling page
	            WindowControlBean   wc = WindowControlBean.createReloadBean(request, true);
	            if( page.isPropertiesClose() ) {
	               wc.setPropertiesCommand("refresh");
	               wc.setReload(false);
	            }
	            wc.setCheckDirtyOnParent( page.isCheckDirtyOnParent() );
            }                                      

            if( log.isDebugEnabled() ) {
                // This logs the command name, not the forward name.
                log.debug("Forwarding to " + command);
            }

            return forward(mapping, "doOK");
        }

        // if there are errors, redisplay the page so that
        // the user can continue editing
        CommandUtils.initSheet(mapping, page, request, errors);
        
        // The refresh forward must exist in the page mapping, or null is returned.
        return forward(mapping, "refresh");
    }
}
