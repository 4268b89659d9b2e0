/*
 * Turns the CpsType request parameter into a console-redirector URL built from localized path
 * segments. doPerform stores a ForwardingActionForward for that URL in a request attribute, and
 * getActionForward later takes it out and returns it. The two methods share only that attribute,
 * so doPerform must run earlier in the same request for getActionForward to return anything.
 */
package com.garderen.as.ui.console;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ForwardingActionForward;

/*
 * Redirects through the console redirector either to the 'Template' folder or to the logical path 
 * containing the content component type definitions, depending on the CpsType request parameter.
 */
public class PresentationServicesAction extends SPFAction implements Serializable {

    /**
     * Request attribute key that carries the forward from doPerform to getActionForward.
     */
    private static final String PRESENTATIONSERVICES_FORWARD = "PresentationServicesActionForward";

	public static final String CPS_TYPE = "CpsType";
	public static final String CPS_TYPE_TMPL = "Template";
	public static final String CPS_TYPE_COMP = "ComponentType";

    public static final String CONSOLE_REDIRECTOR  = "/secure/consoleRedirector.do";
    public static final String CPS_COMP_TYPES_LOGICAL_PATH_SUFFIX = "/VgnExtTemplating/ContentComponentTypes";
    /**
     * Every built URL starts with the redirector and a path query that begins at "/".
     */
    public static String CPS_URL_PREFIX    = CONSOLE_REDIRECTOR+"?path=/";

    public static MsgObject CONTENT_TYPE_DEFINITIONS = ServiceProviderManagedObjectMsg.getMsgObject("37");
    public static MsgObject TEMPLATE_PATH_MSG        = ServiceProviderManagedObjectMsg.getMsgObject("126");
    public static MsgObject WORKBENCH_PATH_MSG       = ServiceProviderCommonMsg.getMsgObject("59");

    public void doPerform( ActionMapping mapping,
                           ActionForm form,
                           HttpServletRequest request,
                           HttpServletResponse response,
                           ActionErrors errors )
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        
		String  selectedRedirectionURL      = null;
		Locale  locale                      = request.getLocale();
		String  cpsObjectType               = request.getParameter(CPS_TYPE);
			
		// With no CpsType, no forward is stored, so getActionForward returns null.
		if(cpsObjectType == null) {
			return;
		} else if (CPS_TYPE_TMPL.equals(cpsObjectType)) {
			// Built as prefix, workbench segment, "/", template segment. For example, workbench
			// "W" and template "T" give "/secure/consoleRedirector.do?path=/W/T".
			selectedRedirectionURL = CPS_URL_PREFIX + 
									 WORKBENCH_PATH_MSG.localize(locale)+"/"+
									 TEMPLATE_PATH_MSG.localize(locale);
		} else if (CPS_TYPE_COMP.equals(cpsObjectType)) {
			// The definitions segment follows the workbench segment after a "/", and then the
			// fixed suffix is added. The suffix supplies its own leading slash.
			selectedRedirectionURL = CPS_URL_PREFIX + 
									 WORKBENCH_PATH_MSG.localize(locale)+"/"+
									 CONTENT_TYPE_DEFINITIONS.localize (request.getLocale()) +
									 CPS_COMP_TYPES_LOGICAL_PATH_SUFFIX;
		}
	 
        // For a CpsType that is neither value, the URL stays null and a forward with that null
        // path is still stored.
        request.setAttribute(PRESENTATIONSERVICES_FORWARD, new ForwardingActionForward(selectedRedirectionURL));
    }
    
    
    public ActionForward getActionForward(
		ActionMapping mapping, ActionForm form, 
		HttpServletRequest request, HttpServletResponse response) {

        ActionForward forward = (ActionForward) request.getAttribute(PRESENTATIONSERVICES_FORWARD);
        // The attribute is removed as it is read, so a second call in the same request returns
        // null.
        request.removeAttribute(PRESENTATIONSERVICES_FORWARD);
		
        return forward;
    }
}
