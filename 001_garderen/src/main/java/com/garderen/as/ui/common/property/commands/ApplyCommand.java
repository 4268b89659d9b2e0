package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.spf.AssetBrowser;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.util.VgnLocale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 *  ApplyCommand class is responsible for applying the changes done by the user
 *  on the page. Typically, this updates the actual object with the new values
 *  selected by the user. ApplyCommand forwards the request to the
 *  'doApply' logical forward. The destination of the forward must be defined
 *  in the page mapping XML file for the actual page class.
 *
 *  After handling the command, a new transaction is started for the page
 *  token.
 *
 *  By default, on a successfull apply, the command sets the isNewObject flag
 *  to false and refreshes the object name of the page.
 *
 */
public class ApplyCommand extends SubmitCommand {
	
    /**
     *  Constructor for this class
     */
    public ApplyCommand() {
        super();
    }

    /**
     *  Submits the changes on the page and returns the doApply logical
     *  forward.
     */
    public ActionForward handleTransaction(String command,
                                              ActionMapping mapping,
                                              ActionForm form,
                                              HttpServletRequest request,
                                              HttpServletResponse response,
                                              ActionErrors errors)
        throws AuthorizationException,
               ValidationException,
               ApplicationException {
        // The form must be a PropertyPage; any other form type fails here with a
        // ClassCastException before anything is submitted.
        PropertyPage    page = (PropertyPage) form;

        // default implementation simply calls the doSubmit method
        // declared in the superclass
        doSubmit(command, mapping, form, request, response, errors);

        // if there are no errors
        if (errors.empty()) {
            // indicate that this is no longer a new object
            page.setIsNewObject(false);                      
                       
            // The calling window is set up for refresh only when the submit left no errors. With
            // isPropertiesClose, the calling window gets the "refresh" properties command instead
            // of a full reload.
            if( page.isRefreshCallingWindow() ) {
	            // Set up the WindowControlBean to refresh the calling page
	            WindowControlBean   wc = WindowControlBean.createReloadBean(request, true);
	            if( page.isPropertiesClose() ) {
	               wc.setPropertiesCommand("refresh");
	               wc.setReload(false);
	            }
	            wc.setCheckDirtyOnParent( page.isCheckDirtyOnParent() );
           }                  
                       
            // The object name is re-read only after a successful submit. A PPF or SPF failure
            // during the lookup is rethrown as ApplicationException, so the sheet reinit and the
            // doApply forward are skipped.
            try {	         
		   //  Refresh ObjectName after the apply changes
                RequestParameters requestParameters = new RequestParameters();
                requestParameters.setLocale(VgnLocale.getLocale(request));
                // get the asset
                IServiceProviderAsset   asset = PropertyUtils.getPropertyPageObjectAsset(page, requestParameters);                
                // With no asset for the page object, the previous object name is kept.
                if( asset != null ) {
                    page.setObjectName( AssetBrowser.getLabel(asset, requestParameters) );
                }
            }
            catch( PPFException ppfe ) {
                throw ApplicationException.getOne(this, ppfe);
            }
            catch( SPFException spfe ) {
                throw ApplicationException.getOne(this, spfe);
            }
        }
        
        // reinitialize the selected sheet so that the user can continue
        // editing
        CommandUtils.initSheet(mapping, page, request, errors);
        
        // doApply is returned whether or not the submit failed, so the page must show the
        // collected errors itself. This is null if the mapping defines no doApply forward.
        return forward(mapping, "doApply");
    }

    /**
     *  Calls the superclass handler and then starts a new transaction
     *  for the page token.
     */
    public ActionForward handle(String command,
                                ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response,
                                ActionErrors errors)
        throws AuthorizationException,
               ValidationException,
               ApplicationException {
        // note the order      
        ActionForward   fw = super.handle(command, mapping, form, request, response, errors);
        // The form must be a PropertyPage, as in handleTransaction.
        PropertyPage    page = (PropertyPage) form;

        // The new transaction starts only after super.handle returns normally. If it throws, no
        // transaction is recorded for the token.
        startTransaction(request, page.getToken());
        return fw;
    }
}
