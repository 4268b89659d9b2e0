/*
 * Applies a property page. handleTransaction submits the form, and on success turns a new object
 * into an existing one and refreshes the window control bean and the page's display name. It then
 * reinitializes the sheets and forwards to "doApply". handle runs the inherited SubmitCommand
 * handling and then starts a transaction for the page token. listen hides the button on pages that
 * start a workflow process.
 */
package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.events.ButtonCommandEvent;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.StartProcess;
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

public class ApplyCommand extends SubmitCommand implements ExtensibleCommand {
    
    public ApplyCommand() {
    }
    
    @Override
    public ActionForward handleTransaction(String command, ActionMapping mapping, ActionForm form, 
                                            HttpServletRequest request, HttpServletResponse response, 
                                            ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
        PropertyPage page = (PropertyPage)form;
        // Captured before the submit because the flag is cleared once the submit succeeds, while
        // initWindowControlBean still needs to know the object was new.
        boolean objectWasNew = page.isNewObject(); 
        doSubmit(command, mapping, form, request, response, errors);
        // This block runs only when the submit added no errors. On failure the page stays new and
        // keeps its old name.
        if (errors.empty()) {
            page.setIsNewObject(false);
            initWindowControlBean(request, page, objectWasNew, "doApply");
            try {
            	RequestParameters requestParameters = new RequestParameters();
            	requestParameters.setLocale(VgnLocale.getLocale(request));
            	// Returns null when the page lacks a provider id, path or object id, and then the
            	// name is left alone. Lookup failures are rethrown below as ApplicationException.
            	IServiceProviderAsset asset = PropertyUtils.getPropertyPageObjectAsset(page, requestParameters);
            	if (asset != null) {
            		page.setObjectName(AssetBrowser.getLabel(asset, requestParameters));
            	}
            }
            catch (PPFException ppfe) {
            	throw ApplicationException.getOne(this, ppfe);
            }
            catch (SPFException spfe) {
            	throw ApplicationException.getOne(this, spfe);
            }
        }
        // Runs whether or not the submit failed, and initSheet also receives the errors. The
        // forward is null when the mapping has no "doApply".
        CommandUtils.initSheet(mapping, page, request, errors); 
		return forward(mapping, "doApply");
        
    }
    
    /**
     * Overrides handle, and starts a transaction for the page's token
     * after the command has been handled
     */
    @Override
    public ActionForward handle(String command, ActionMapping mapping, ActionForm form, 
                                 HttpServletRequest request, HttpServletResponse response,
                                 ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
        ActionForward fw = super.handle(command, mapping, form, request, response, errors);
        PropertyPage page = (PropertyPage)form; 
        // Runs even when handling reported errors. BaseCommand turns this call into a no-op when
        // no PropertyPageAction is set.
        startTransaction(request, page.getToken());
        return fw; 
    }

    public void listen(ButtonCommandEvent event) throws ValidationException, ApplicationException, AuthorizationException {
        PropertyPage page = event.getPropertyPage();
        PropertySheet sheet = page.getSheet(StartProcess.class);
        // Only pages with a StartProcess sheet are affected, and only on the pre-init pass. This
        // method never makes the button visible again.
        if (sheet != null) {
            if ("doPreInit".equals(event.getSourceCommandId())) {
                event.getThisButton().setVisible(false);
            }
        }
    }
}
