package com.garderen.as.ui.console;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.cm.coe.struts.action.NewInstanceSelectionAction;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.spf.URLAction;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * After a content type is picked, redirects to the project browser in the console context,
 * carrying the selection and any task id.
 */
public class ContentItemCreatorAction extends NewInstanceSelectionAction 
{
    private static final String FORWARDING_ACTION = "/secure/contentItemCreatorProjectBrowser.do";
    private static final String FORWARDING_CONTEXT = ConsoleConstants.APP_CONSOLE_CONTEXT;


    /**
     * Verifies the selected content type and redirects to the forwarding action with the selection.
     */
    public ActionForward performAfterHierarchyBrowser(
        ActionMapping mapping,
        ActionForm actionForm,
        HttpServletRequest request,
        HttpServletResponse  response,
        String hbId,
        ActionErrors errors)
        throws ApplicationException, AuthorizationException, ValidationException
    {
          //get the selected id
        String strSelectionId = URLAction.getSelectedIdFromRequest(request);

        // throws validation exception if invalid...just let the framework handle this properly
        verifyContentType( strSelectionId );

        // Selection "42" with taskId "t1" gives
        // "/secure/contentItemCreatorProjectBrowser.do?spfSOs=42&taskId=t1". Values are appended
        // without URL encoding.
        String path = getForwardingAction() + "?" + "spfSOs" + "=" + strSelectionId;

        // Add in any task id if necessary
        String taskId = (String) request.getAttribute( "taskId" );
        // Read from a request attribute, not a request parameter.
        if( taskId != null ) {
            path += "&taskId=" + taskId;
        }

        VgnActionForward af = new VgnActionForward();
        af.setContext(getForwardingContext());
        af.setPath(path);
        // A redirect makes the browser send a new request, so request attributes do not reach the
        // forwarding action; only the query string does.
        af.setRedirect(true);

        return af;
    }

    /**
     * Return the title of the project navigator (or other destination)
     *  to return to when selecting from this action.
     * @param request
     * @param locale
     * @return the localized title
     */
    protected String getTitle( HttpServletRequest request, Locale locale ) {
        return CoeActionMsg.getMsgObject( "4" ).localize(locale);
    }
    
    /** 
     * Return the action to forward to when project navigator builds this selection action back up.
     * @return the forwarding action path
     */
    protected String getForwardingAction() {
        // Subclasses override this and getForwardingContext() to redirect elsewhere; both are read
        // by performAfterHierarchyBrowser.
        return FORWARDING_ACTION;
    }

    /** 
     * Return the context to forward to (after getForwardingAction()) when project navigator builds this selection action back up.
     * @return the forwarding context
     */
    protected String getForwardingContext() {
        return FORWARDING_CONTEXT;
    }

}
