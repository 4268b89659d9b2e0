/*
 * Struts action that maps the CpsType request parameter to a console redirector URL whose path is
 * built from localized messages. The path is the workbench segment followed by either the template
 * segment or the content type definitions segment plus a fixed logical suffix. doPerform stores
 * the resulting forward as a request attribute, and getActionForward takes it back out and removes
 * it, so the forward is handed over within one request.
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

public class PresentationServicesAction extends SPFAction implements Serializable
{

    /**
     * Request attribute key that passes the forward from doPerform to getActionForward.
     */
    private static final String PRESENTATIONSERVICES_FORWARD = "PresentationServicesActionForward";
    public static final String CPS_TYPE = "CpsType";
    public static final String CPS_TYPE_TMPL = "Template";
    public static final String CPS_TYPE_COMP = "ComponentType";
    public static final String CONSOLE_REDIRECTOR = "/secure/consoleRedirector.do";
    public static final String CPS_COMP_TYPES_LOGICAL_PATH_SUFFIX = "/VgnExtTemplating/ContentComponentTypes";
    /**
     * Prefix of every redirect URL; the path query value that follows is built from the localized
     * messages below.
     */
    public static String CPS_URL_PREFIX = CONSOLE_REDIRECTOR + "?path=/";
    public static MsgObject CONTENT_TYPE_DEFINITIONS = ServiceProviderManagedObjectMsg.getMsgObject( "37" );
    public static MsgObject TEMPLATE_PATH_MSG = ServiceProviderManagedObjectMsg.getMsgObject( "126" );
    public static MsgObject WORKBENCH_PATH_MSG = ServiceProviderCommonMsg.getMsgObject( "59" );

    public PresentationServicesAction() { }
    
    public void doPerform( ActionMapping mapping,
                           ActionForm form,
                           HttpServletRequest request,
                           HttpServletResponse response,
                           ActionErrors errors )
        throws ApplicationException, ValidationException, AuthorizationException,
        IOException, ServletException
    {
        // Example: for CpsType=Template the URL is CPS_URL_PREFIX, then the localized workbench
        // path, a slash and the localized template path.
        String selectedRedirectionURL = null;
        Locale locale = request.getLocale();
        String cpsObjectType = request.getParameter( CPS_TYPE );
        // Without CpsType no attribute is stored, so getActionForward then returns null. For
        // ComponentType the fixed suffix is appended after the localized content type definitions
        // segment.
        if ( cpsObjectType == null )
            return;
        else if ( CPS_TYPE_TMPL.equals( cpsObjectType ) )
            selectedRedirectionURL = new StringBuffer()
                .append( CPS_URL_PREFIX )
                .append( WORKBENCH_PATH_MSG.localize( locale ) ) 
                .append( "/" )        
                .append( TEMPLATE_PATH_MSG.localize( locale ) )
                .toString();
        else if ( CPS_TYPE_COMP.equals( cpsObjectType ) )
            selectedRedirectionURL = new StringBuffer()
                .append( CPS_URL_PREFIX )
                .append( WORKBENCH_PATH_MSG.localize( locale ) ) 
                .append( "/" )        
                .append( CONTENT_TYPE_DEFINITIONS.localize( request.getLocale() ) )
                .append( CPS_COMP_TYPES_LOGICAL_PATH_SUFFIX )
                .toString();
        
        // Kept in the request rather than in a field of the action, so the value belongs to this
        // request only.
        request.setAttribute( PRESENTATIONSERVICES_FORWARD,
                              new ForwardingActionForward( selectedRedirectionURL ) );

    }

    public ActionForward getActionForward( ActionMapping mapping,
                                           ActionForm form,
                                           HttpServletRequest request,
                                           HttpServletResponse response )
    {
        // Removing the attribute after reading makes the forward single use; a second call in the
        // same request returns null.
        ActionForward actionForward = (ActionForward)request.getAttribute( PRESENTATIONSERVICES_FORWARD );
        request.removeAttribute( PRESENTATIONSERVICES_FORWARD );
        
        return actionForward;
    }

}
